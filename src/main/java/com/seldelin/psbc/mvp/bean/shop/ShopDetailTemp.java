/*
 * Holds a single ShopDetail, the store record nested under merchantData, with plain accessors.
 */
package com.seldelin.psbc.mvp.bean.shop;

public class ShopDetailTemp {
    private ShopDetail merchantData;

    public ShopDetail getMerchantData() {
        return merchantData;
    }

    public void setMerchantData(ShopDetail merchantData) {
        this.merchantData = merchantData;
    }
}
