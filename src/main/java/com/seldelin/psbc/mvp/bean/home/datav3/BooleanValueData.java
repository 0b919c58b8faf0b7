/*
 * Wraps one boolean under data, which reads false when unset.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

public class BooleanValueData {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
