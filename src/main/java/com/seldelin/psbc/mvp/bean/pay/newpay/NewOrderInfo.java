package com.seldelin.psbc.mvp.bean.pay.newpay;

public class NewOrderInfo {
}
