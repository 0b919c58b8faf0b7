/*
 * Wraps one page of merchant results from a JSON response: the "records" array becomes
 * merchantData, next to a count and two request identifiers.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopVoList {
    private int count;
    @SerializedName("records")
    private List<ShopVO> merchantData;
    private String requestId;
    private String resId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ShopVO> getMerchantData() {
        // Replaces a missing list with an empty ArrayList and stores it. Callers therefore never
        // get null, and items they add to the returned list stay in this object.
        if (merchantData == null) {
            merchantData = new ArrayList<>();
        }
        return merchantData;
    }

    public void setMerchantData(List<ShopVO> merchantData) {
        this.merchantData = merchantData;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
