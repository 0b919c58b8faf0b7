/*
 * Groups a vendor's goods list under its id and name, with a checked flag for selection that
 * defaults to false. setChecked changes only that flag and leaves goodsInfos untouched, so code
 * that selects a vendor must update its goods itself.
 */
package com.seldelin.psbc.mvp.bean.market;

import java.util.List;

public class Vendor {
    private boolean checked;

    /**
     * Null until set; the setter stores the caller's list by reference.
     */
    private List<GoodsInfo> goodsInfos;

    private String vendorId;
    private String vendorName;

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
