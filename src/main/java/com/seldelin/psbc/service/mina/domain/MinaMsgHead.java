package com.seldelin.psbc.service.mina.domain;

/**
 * Header of a MINA socket message: three ints (event, user id, body length), 12 bytes, followed by
 * the JSON body.
 */
public class MinaMsgHead {
    public int event;
    public int userId;
    public int dataLength;

    @Override
    public String toString() {
        return "MinaMsgHead{event=" + event + ", userId=" + userId + ", dataLength=" + dataLength + "}";
    }
}
