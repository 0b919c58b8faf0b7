/*
 * Integer event codes that MsgUtil writes as the first header int of each outgoing frame.
 */
package com.seldelin.psbc.service.mina;

public class Event {

    public static final int LOGIN_USER_SID = 101; //用户SID
    public static final int LOGIN_USER_ORDERID = 105; //191 编码标识
    public static final int LOGIN_USER_CODE = 102; //取号编码

}
