/*
 * Holds the payment details for a set of orders: a total, a platform amount, the funding types
 * that can be paid from, the red-bag items and the red-bag amount used. The fields are plain
 * values with no setter logic, so nothing here keeps the amounts consistent with the lists.
 */
package com.seldelin.psbc.mvp.bean.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayInfo implements Serializable {
    private List<AccountFundingTypes> accountFundingTypes;
    /**
     * amount and platformAmount default to 0 when absent, which cannot be told apart from a true
     * zero.
     */
    private int amount;
    private int platformAmount;
    private List<RedBagPayInfo> rpItems;
    /**
     * The JSON key rpAmount is read into useRpAmount, so a key named useRpAmount would be ignored.
     */
    @SerializedName("rpAmount")
    private int useRpAmount;//使用的红包金额


    public List<AccountFundingTypes> getAccountFundingTypes() {
        return accountFundingTypes;
    }

    public int getAmount() {
        return amount;
    }

    public int getPlatformAmount() {
        return platformAmount;
    }

    public List<RedBagPayInfo> getRpItems() {
        return rpItems;
    }

    public int getUseRpAmount() {
        return useRpAmount;
    }

    public void setAccountFundingTypes(List<AccountFundingTypes> accountFundingTypes) {
        this.accountFundingTypes = accountFundingTypes;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPlatformAmount(int platformAmount) {
        this.platformAmount = platformAmount;
    }

    public void setRpItems(List<RedBagPayInfo> rpItems) {
        this.rpItems = rpItems;
    }

    public void setUseRpAmount(int useRpAmount) {
        this.useRpAmount = useRpAmount;
    }

}
