/*
 * Wraps one public boolean set at construction and still writable afterwards.
 */
package com.seldelin.psbc.mvp.bean.event;

public class SignState {
     public    boolean isSign ;

    public SignState(boolean isSign) {
        this.isSign = isSign;
    }
}
