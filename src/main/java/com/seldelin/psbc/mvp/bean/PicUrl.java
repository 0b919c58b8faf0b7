/*
 * Pairs an image id, a long that reads 0 until set, with its image URL string.
 */
package com.seldelin.psbc.mvp.bean;

public class PicUrl {
    private long companyImageId;
    private String companyImageUrl;

    public long getCompanyImageId() {
        return companyImageId;
    }

    public String getCompanyImageUrl() {
        return companyImageUrl;
    }

    public void setCompanyImageId(long companyImageId) {
        this.companyImageId = companyImageId;
    }

    public void setCompanyImageUrl(String companyImageUrl) {
        this.companyImageUrl = companyImageUrl;
    }
}
