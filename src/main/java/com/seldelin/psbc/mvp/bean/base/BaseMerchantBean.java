/*
 * Gson-mapped wrapper for msg, code and a data payload of type T.
 */
package com.seldelin.psbc.mvp.bean.base;

import com.google.gson.annotations.SerializedName;

public class BaseMerchantBean<T> {

    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int errorCode;

    @SerializedName("data")
    public T data;


}
