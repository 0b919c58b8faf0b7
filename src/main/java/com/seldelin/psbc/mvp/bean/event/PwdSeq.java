package com.seldelin.psbc.mvp.bean.event;

/**
 * RxBus event of the account password screen (AccountSettingPwdActivity); it carries no data, its
 * arrival ends the screen's loading state.
 */
public class PwdSeq {
}
