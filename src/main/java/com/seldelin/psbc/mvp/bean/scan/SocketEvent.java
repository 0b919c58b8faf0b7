/*
 * Generic event pairing an int code with an optional message and a typed payload.
 */
package com.seldelin.psbc.mvp.bean.scan;

public class SocketEvent<T> {
    public T t;

    public String msg;

    public int event;

    /**
     * Sets only event; t and msg stay null until assigned directly.
     */
    public SocketEvent(int event) {
        this.event = event;
    }
}
