/*
 * Wraps one result string passed to the constructor and stored unchanged.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ScanResult {
    public ScanResult(String result) {
        this.result = result;
    }

    public String result;
}
