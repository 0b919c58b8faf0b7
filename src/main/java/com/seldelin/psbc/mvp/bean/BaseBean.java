/*
 * Generic response envelope; the JSON keys msg and code map to error and errorCode.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBean<T> {
    @SerializedName("cmd")
    public int cmd;
    @SerializedName("data")
    public T data;
    @SerializedName("msg")
    public String error;
    @SerializedName("code")
    public int errorCode;
    @SerializedName("realMsg")
    public String realMsg;
}
