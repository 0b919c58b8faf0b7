/*
 * Describes a floating bubble: a background image string, width and height in IntValueData
 * holders, placement in PaddingData and a link in HomeItemDatLink. Any of the holders may be null.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

public class FloatingBuddleV3 {
    private String bgImg;
    private IntValueData width;
    private IntValueData height;
    private PaddingData siteInfo;
    private HomeItemDatLink linkData;

    public String getBgImg() {
        return bgImg;
    }

    public IntValueData getWidth() {
        return width;
    }

    public IntValueData getHeight() {
        return height;
    }

    public PaddingData getSiteInfo() {
        return siteInfo;
    }

    public HomeItemDatLink getLinkData() {
        return linkData;
    }
}
