/*
 * Fieldless class; an instance holds nothing beyond its type.
 */
package com.seldelin.psbc.mvp.bean.event;

public class millionLoginIn {

    //登录百万接口成功
}
