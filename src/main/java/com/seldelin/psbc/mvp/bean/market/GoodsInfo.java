package com.seldelin.psbc.mvp.bean.market;

public class GoodsInfo {
}
