/*
 * Groups the search bar settings: a background image, a background colour, placeholder text and a
 * link. Each sits in its own holder, and any holder may be null.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

public class SearchConfigV3 {
    private ImgUrlData bgImg;
    private ColorValueData bgColor;
    private StringValueData searchPlaceholder;
    private HomeItemDatLink linkData;

    public ImgUrlData getBgImg() {
        return bgImg;
    }

    public ColorValueData getBgColor() {
        return bgColor;
    }

    public StringValueData getSearchPlaceholder() {
        return searchPlaceholder;
    }

    public HomeItemDatLink getLinkData() {
        return linkData;
    }
}
