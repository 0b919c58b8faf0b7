package com.seldelin.psbc.mvp.bean.event;

/**
 * Marker event. It holds nothing beyond its own type.
 */
public class NotActivate {
    //卡开通状态 未激活
}
