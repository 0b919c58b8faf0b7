package com.seldelin.psbc.mvp.bean.shop;

public class ThirdMap {
}
