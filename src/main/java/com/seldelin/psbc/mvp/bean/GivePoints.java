package com.seldelin.psbc.mvp.bean;

/**
 * Answer of the points-giving request; the screens only receive it.
 */
public class GivePoints {
}
