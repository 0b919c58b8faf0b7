/*
 * Holds one boolean show, supplied by the sole constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ShowProgress {
    public ShowProgress(boolean show) {
        this.show = show;
    }

    public boolean show;
}
