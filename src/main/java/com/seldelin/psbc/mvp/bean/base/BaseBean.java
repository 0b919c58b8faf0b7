/*
 * Generic wrapper whose Gson names map JSON msg to error and code to errorCode.
 */
package com.seldelin.psbc.mvp.bean.base;

import com.google.gson.annotations.SerializedName;

public class BaseBean<T> {

    @SerializedName("cmd")
    public int cmd;

    @SerializedName("msg")
    public String error;

    @SerializedName("code")
    public int errorCode;

    @SerializedName("data")
    public T data;


}
