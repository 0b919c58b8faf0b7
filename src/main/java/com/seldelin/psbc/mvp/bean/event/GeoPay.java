/*
 * Carries one public boolean, success, given to the sole constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class GeoPay {

    public GeoPay(boolean success) {
        this.success = success;
    }

    public boolean success;
}
