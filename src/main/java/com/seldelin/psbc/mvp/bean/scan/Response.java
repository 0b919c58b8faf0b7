package com.seldelin.psbc.mvp.bean.scan;

public class Response {
}
