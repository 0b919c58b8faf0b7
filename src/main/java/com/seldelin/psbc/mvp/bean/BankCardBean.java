package com.seldelin.psbc.mvp.bean;

/**
 * Bound bank card and its face-sign state (0, 1, 2), read as public fields.
 */
public class BankCardBean {
    public String bankCardNo;
    public int faceSignStatus;
}
