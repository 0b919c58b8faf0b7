package com.seldelin.psbc.mvp.bean.scan;

public class Response {
    private String result;

    public String getResult() {
        return result;
    }
}
