package com.seldelin.psbc.mvp.bean.event;

/**
 * Posted on the RxBus when a request finds no network.
 */
public class NoNet {
}
