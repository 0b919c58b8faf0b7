/*
 * Stateless type with no fields, methods or explicit constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class IdentityAuthSuccess {
    //身份认证成功
}
