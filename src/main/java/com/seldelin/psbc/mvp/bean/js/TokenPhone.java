package com.seldelin.psbc.mvp.bean.js;

public class TokenPhone {
}
