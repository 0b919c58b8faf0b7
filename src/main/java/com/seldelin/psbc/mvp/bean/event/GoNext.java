/*
 * Holds an int from value plus url and name; the one-argument constructor leaves both strings
 * null.
 */
package com.seldelin.psbc.mvp.bean.event;

public class GoNext {

    public int from;

    public String url;

    public String name;

    public GoNext(int from) {
        this.from = from;
    }

    public GoNext(int from, String url, String name) {
        this.from = from;
        this.url = url;
        this.name = name;
    }
}
