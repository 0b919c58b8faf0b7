/*
 * Wraps one int, update, passed at construction and stored unchanged.
 */
package com.seldelin.psbc.mvp.bean.event;

public class Update {
    public Update(int update) {
        this.update = update;
    }

    public int update;
}
