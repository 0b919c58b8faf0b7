/*
 * No fields or constructors declared, so only the default constructor exists.
 */
package com.seldelin.psbc.mvp.bean.event;

public class BindCardSuccess {
}
