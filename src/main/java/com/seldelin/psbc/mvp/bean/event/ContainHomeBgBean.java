/*
 * Bundles a home page background setup: an id, an image flag, an image URL, width and height, an
 * image type, a body color, and optional tabs. isBgImg is a String rather than a boolean, so
 * readers must compare its text.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.home.HomeItemDat;

import java.util.List;

public class ContainHomeBgBean {

    /**
     * Leaves tabs null, so code holding such an instance must null-check tabs before iterating.
     */
    public ContainHomeBgBean(String id, String isBgImg, String bgImg, int width, int height, String bgImgType, String bodyBgColor) {
        this.id = id;
        this.isBgImg = isBgImg;
        this.bgImg = bgImg;
        this.width = width;
        this.height = height;
        this.bgImgType = bgImgType;
        this.bodyBgColor = bodyBgColor;
    }

    /**
     * Stores the caller's tabs list reference itself, so later changes to that list show here.
     */
    public ContainHomeBgBean(String id, String isBgImg, String bgImg, int width, int height, String bgImgType, String bodyBgColor, List<HomeItemDat> tabs) {
        this.id = id;
        this.isBgImg = isBgImg;
        this.bgImg = bgImg;
        this.width = width;
        this.height = height;
        this.bgImgType = bgImgType;
        this.bodyBgColor = bodyBgColor;
        this.tabs = tabs;
    }

    public String id;
    public String isBgImg;
    public String bgImg;
    public int width;
    public int height;
    public String bgImgType;
    public String bodyBgColor;
    public List<HomeItemDat> tabs;
}
