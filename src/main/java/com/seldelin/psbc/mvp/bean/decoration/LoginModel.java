package com.seldelin.psbc.mvp.bean.decoration;

public class LoginModel {
}
