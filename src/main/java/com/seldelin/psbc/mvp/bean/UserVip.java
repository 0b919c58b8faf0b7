/*
 * Serializable carrier for one VIP membership record, with seven private fields behind plain
 * getters and setters and no checks or derived values. The two expiry bounds are longs and the
 * rest are ints, so unset values read as zero rather than null, and nothing here keeps start
 * before end.
 */
package com.seldelin.psbc.mvp.bean;

/**
 * Implements Serializable without a serialVersionUID, so the runtime computes one from the class
 * shape, and adding or removing a field changes it.
 */
public class UserVip implements java.io.Serializable {

    private int companyId;
    private long expiryEnd;
    private long expiryStart;
    private int openPageId;
    private int platformVipId;
    private int status;
    private int totalAmountSaved;

    public int getCompanyId() {
        return companyId;
    }

    public long getExpiryEnd() {
        return expiryEnd;
    }

    public long getExpiryStart() {
        return expiryStart;
    }

    public int getOpenPageId() {
        return openPageId;
    }

    public int getPlatformVipId() {
        return platformVipId;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalAmountSaved() {
        return totalAmountSaved;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setExpiryEnd(long expiryEnd) {
        this.expiryEnd = expiryEnd;
    }

    public void setExpiryStart(long expiryStart) {
        this.expiryStart = expiryStart;
    }

    public void setOpenPageId(int openPageId) {
        this.openPageId = openPageId;
    }

    public void setPlatformVipId(int platformVipId) {
        this.platformVipId = platformVipId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmountSaved(int totalAmountSaved) {
        this.totalAmountSaved = totalAmountSaved;
    }
}
