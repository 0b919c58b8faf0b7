package com.seldelin.psbc.mvp.bean;

public class MerchantUser {
}
