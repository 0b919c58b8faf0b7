/*
 * Carries an int state given at construction; any value is accepted.
 */
package com.seldelin.psbc.mvp.bean.event;

public class NonPaySuccess {

    public NonPaySuccess(int state) {
        this.state = state;
    }

    public int state;
}
