package com.seldelin.psbc.mvp.bean.event;

/**
 * Carries no fields, so listeners match on the class alone.
 */
public class NotOpen {
    //卡开通状态 否
}
