package com.seldelin.psbc.mvp.bean.search;

public class Suggestion {
}
