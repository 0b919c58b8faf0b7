/*
 * Record entry for a list. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose
 * multi-type adapters call getItemType to pick a layout for each entry. The type is fixed at
 * construction, with general and special as the two defined values, and all other fields are
 * filled afterwards through setters.
 */
package com.seldelin.psbc.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecordGoodsBean implements MultiItemEntity {
    /**
     * Values for the itemType constructor argument; the constructor does not check that the
     * argument is one of them.
     */
    public static final int general = 0;
    public static final int special = 1;
    private String account;
    private int accountType;
    private int amount;
    /**
     * expireTime is a long, while amount and the ids are ints; nothing converts or validates them.
     */
    private long expireTime;
    private int itemId;
    private String itemName;
    private int itemType;
    private String remark;
    private int scanCode;
    private String shopUrl;
    private String merchantUrl;
    private int userId;

    /**
     * This is the only constructor, and itemType has no setter, so an entry's layout type cannot
     * change after creation.
     */
    public RecordGoodsBean(int itemType) {
        this.itemType = itemType;
    }

    public String getAccount() {
        return this.account;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public int getAmount() {
        return this.amount;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public int getItemId() {
        return this.itemId;
    }

    public String getItemName() {
        return this.itemName;
    }

    /**
     * Returns the constructor argument unchanged.
     */
    @Override // MultiItemEntity
    public int getItemType() {
        return this.itemType;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getScanCode() {
        return this.scanCode;
    }

    public String getShopUrl() {
        return this.shopUrl;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
