package com.seldelin.psbc.mvp.bean.event;

/**
 * Marker event with no fields, so the type alone carries meaning.
 */
public class IsOpen {
    //卡开通状态 是
}
