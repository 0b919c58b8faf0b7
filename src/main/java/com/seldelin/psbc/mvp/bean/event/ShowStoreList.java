/*
 * Carries store-list parameters through four constructors, each setting a different subset of
 * public fields; any field a constructor skips stays null. The ShopSet-only constructor leaves id,
 * blackId and type null, and no constructor sets both shopSet and merchantBanner, so readers must
 * null-check whichever field they use.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.home.HomeItemDat;

public class ShowStoreList {
    public ShowStoreList(HomeItemDat.ShopSet shopSet) {
        this.shopSet = shopSet;
    }

    public ShowStoreList(String id, String blackId, String type) {
        this.id = id;
        this.type = type;
        this.blackId = blackId;
    }

    public ShowStoreList(String id, String blackId, String type, HomeItemDat merchantBanner) {
        this.id = id;
        this.type = type;
        this.blackId = blackId;
        this.merchantBanner = merchantBanner;
    }

    public ShowStoreList(String id, String blackId, String type, HomeItemDat.ShopSet shopSet) {
        this.id = id;
        this.type = type;
        this.blackId = blackId;
        this.shopSet = shopSet;
    }

    public String id;
    public String blackId;
    public String type;
    public HomeItemDat.ShopSet shopSet;
    public HomeItemDat merchantBanner;
}
