package com.seldelin.psbc.mvp.bean.home.datav3;

public class LinkData {
}
