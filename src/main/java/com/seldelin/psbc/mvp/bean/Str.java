package com.seldelin.psbc.mvp.bean;

/**
 * A text answer of the backend (travel page info): the page's address.
 */
public class Str {
    public String url;
}
