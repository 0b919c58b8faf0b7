package com.seldelin.psbc.mvp.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomeDataTabV2 implements Serializable{

    /**
     * Unlike the other fields this one is public, so it can be changed without going through
     * setTopBgImg.
     */
    public String topBgImg;
    /**
     * Both sizes default to 0 when absent, so a 0 here may mean the size is unknown.
     */
    private int topBgImgWidth;
    private int topBgImgHeight;
    private List<String> advertIdList;
    private List<HomeItemDat> banner;
    /**
     * bannerSource, isBannerBg and isBalance are Strings, while isTabs is an int, so read each
     * switch with its own type.
     */
    private String bannerSource;
    private String isBannerBg;
    private List<HomeItemDat> tabs;
    private String tabTextColor;
    /**
     * A plain int switch set apart from tabs; a non-zero value does not ensure that tabs is
     * non-null.
     */
    private int isTabs;
    private String isBalance;

    public List<String> getAdvertIdList() {
        return advertIdList;
    }

    public void setAdvertIdList(List<String> advertIdList) {
        this.advertIdList = advertIdList;
    }

    public List<HomeItemDat> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeItemDat> banner) {
        this.banner = banner;
    }

    public String getBannerSource() {
        return bannerSource;
    }

    public void setBannerSource(String bannerSource) {
        this.bannerSource = bannerSource;
    }

    public String getIsBannerBg() {
        return isBannerBg;
    }

    public void setIsBannerBg(String isBannerBg) {
        this.isBannerBg = isBannerBg;
    }

    public List<HomeItemDat> getTabs() {
        return tabs;
    }

    public void setTabs(List<HomeItemDat> tabs) {
        this.tabs = tabs;
    }

    public String getTabTextColor() {
        return tabTextColor;
    }

    public void setTabTextColor(String tabTextColor) {
        this.tabTextColor = tabTextColor;
    }

    public int getIsTabs() {
        return isTabs;
    }

    public void setIsTabs(int isTabs) {
        this.isTabs = isTabs;
    }

    public String getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(String isBalance) {
        this.isBalance = isBalance;
    }

    public String getTopBgImg() {
        return topBgImg;
    }

    public void setTopBgImg(String topBgImg) {
        this.topBgImg = topBgImg;
    }

    public int getTopBgImgWidth() {
        return topBgImgWidth;
    }

    public void setTopBgImgWidth(int topBgImgWidth) {
        this.topBgImgWidth = topBgImgWidth;
    }

    public int getTopBgImgHeight() {
        return topBgImgHeight;
    }

    public void setTopBgImgHeight(int topBgImgHeight) {
        this.topBgImgHeight = topBgImgHeight;
    }
}
