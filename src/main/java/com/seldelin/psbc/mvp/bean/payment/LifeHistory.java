/*
 * Holds one life-payment history record read from JSON through Gson. The @SerializedName keys map
 * the server's field names onto members with different names.
 */
package com.seldelin.psbc.mvp.bean.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LifeHistory implements Serializable{

    /**
     * getCardNum returns the value of the "billkey" key.
     */
    @SerializedName("billkey")
    String mCardNum;
    @SerializedName("money")
    float mMoney;
    /**
     * getName returns the "remark" key, so a record with no remark has a null name.
     */
    @SerializedName("remark")
    String mName;
    @SerializedName("status")
    int mStatus;
    /**
     * Keeps the raw create_time number as it arrives; no unit or time-zone conversion is applied
     * here.
     */
    @SerializedName("create_time")
    long mTime;

    public String getCardNum() {
        return mCardNum;
    }

    public float getMoney() {
        return mMoney;
    }

    public String getName() {
        return mName;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getTime() {
        return mTime;
    }

    public void setCardNum(String mCardNum) {
        this.mCardNum = mCardNum;
    }

    public void setMoney(float mMoney) {
        this.mMoney = mMoney;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }


}
