/*
 * Defines no state, so every instance is equivalent to every other.
 */
package com.seldelin.psbc.mvp.bean.event;

public class LoginInMini {

    // 小程序登录进入
}
