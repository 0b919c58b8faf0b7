/*
 * Carries one public agree flag, set at construction.
 */
package com.seldelin.psbc.mvp.bean.event;

public class AgreeProtocol {
    public boolean agree;

    public AgreeProtocol(boolean agree) {
        this.agree = agree;
    }
}
