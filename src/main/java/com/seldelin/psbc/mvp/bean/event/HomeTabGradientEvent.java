/*
 * Holds one float fraction; the constructor accepts any value without clamping.
 */
package com.seldelin.psbc.mvp.bean.event;

public class HomeTabGradientEvent {
    public HomeTabGradientEvent(float fraction) {
        this.fraction = fraction;
    }

    public float fraction;
}
