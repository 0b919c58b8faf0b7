/*
 * Wraps a list of Bank entries; getList returns the held list itself, null if nothing filled it.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class BankList {
    private List<Bank> list;

    public List<Bank> getList() {
        return list;
    }
}
