/*
 * Serializable holder for bannerList of HomeNewsItem and newType of HomeNewsType; both element
 * types implement Serializable too, so Java serialization can reach their contents.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class HomeNewsInfo implements Serializable {
    private List<HomeNewsItem> bannerList;

    private List<HomeNewsType> newType;

    public List<HomeNewsItem> getBannerList() {
        return bannerList;
    }

    public List<HomeNewsType> getNewType() {
        return newType;
    }

    public void setBannerList(List<HomeNewsItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setNewType(List<HomeNewsType> newType) {
        this.newType = newType;
    }
}
