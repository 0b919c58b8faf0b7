package com.seldelin.psbc.mvp.bean.decoration;

public class PersonSetting {
}
