/*
 * Memberless class; its default constructor is the only way to create one.
 */
package com.seldelin.psbc.mvp.bean.event;

public class LoginIn {

    //登录成功
}
