package com.seldelin.psbc.mvp.bean;

/**
 * A merchant notice as returned when it is marked read.
 */
public class ReadOneBean {
    private String content;

    public String getContent() {
        return content;
    }
}
