package com.seldelin.psbc.mvp.bean.pay;

/**
 * WeChat order answer of the old charge screen; it only receives it.
 */
public class NewOrderWechatBean {
}
