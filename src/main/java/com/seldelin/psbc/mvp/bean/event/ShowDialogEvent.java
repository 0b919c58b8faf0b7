/*
 * Wraps a message string; null is accepted since nothing checks it.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ShowDialogEvent {
    public ShowDialogEvent(String message) {
        this.message = message;
    }

    public String message;
}
