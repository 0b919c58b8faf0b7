package com.seldelin.psbc.mvp.bean;

/**
 * Points balance answer; the screens only receive it.
 */
public class Balance {
}
