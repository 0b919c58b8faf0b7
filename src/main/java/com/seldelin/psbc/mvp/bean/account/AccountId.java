package com.seldelin.psbc.mvp.bean.account;

public class AccountId {
}
