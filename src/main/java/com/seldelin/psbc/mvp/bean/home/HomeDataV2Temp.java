package com.seldelin.psbc.mvp.bean.home;

public class HomeDataV2Temp {
}
