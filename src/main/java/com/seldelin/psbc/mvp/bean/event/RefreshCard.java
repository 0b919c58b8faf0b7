package com.seldelin.psbc.mvp.bean.event;

/**
 * 刷新卡显示页面
 */
public class RefreshCard {
}
