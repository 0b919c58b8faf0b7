/*
 * Holds no fields; the class type itself is the only information.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ModifyLoginPwd {

    //修改登录密码后
}
