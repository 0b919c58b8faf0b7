/*
 * Carries an error message string fixed at construction, with no setter.
 */
package com.seldelin.psbc.mvp.bean.event;

public class SeverError {
    private String errMsg;

    public SeverError(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
