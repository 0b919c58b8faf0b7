/*
 * Describes one life-payment account deserialized by Gson. Its identity comes down to the numeric
 * id: equals and hashCode look only at id, so lists and sets match accounts by id even when their
 * money or names differ.
 */
package com.seldelin.psbc.mvp.bean.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LifePayAccount implements Serializable{

    @SerializedName("remark") String accountNickName;
    /**
     * This field has no annotation, so Gson reads it from the "id" key. It is 0 when the key is
     * absent, which makes all id-less accounts equal to each other.
     */
    private int id;
    private float money;
    @SerializedName("customerName") String payName;
    @SerializedName("billkey") String payNum;
    @SerializedName("company") String payeeName;
    /**
     * Kept as the String read from "ispay", unlike the int ispay in PhoneAddr.
     */
    @SerializedName("ispay") String status;

    @Override
    public boolean equals(Object obj) {
        if (obj == this)            // 判断内存地址是否相同
            return true;
        if(obj == null)
            return false;
        // Compares exact classes, so a subclass instance with the same id is never equal to a
        // LifePayAccount.
        if(this.getClass() != obj.getClass())    // 判断类型是否相同
            return false;
        LifePayAccount o = (LifePayAccount) obj;
        return o.id == this.id;
    }

    /**
     * Returns id directly, so equal accounts share a hash as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public int getId() {
        return id;
    }

    public float getMoney() {
        return money;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayNum() {
        return payNum;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountNickName(String accountNickName) {
        this.accountNickName = accountNickName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
