package com.seldelin.psbc.mvp.bean;

/**
 * RxBus event asking the web screens to finish.
 */
public class FinishAct {
}
