/*
 * Holds one benefit: its name, picture, validity window, description, use record and shop link.
 * Description and link each have a type number, and everything is read-only.
 */
package com.seldelin.psbc.mvp.bean;

public class Equity {
    private String name;
    private String img;
    /**
     * Primitive long, like endTime, so a missing time reads as 0 rather than null.
     */
    private long startTime;
    private long endTime;
    private int descType;
    private String desc;
    private String useRecord;
    private int shopUrlType;
    private String shopUrl;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDescType() {
        return descType;
    }

    public String getDesc() {
        return desc;
    }

    public String getUseRecord() {
        return useRecord;
    }

    public int getShopUrlType() {
        return shopUrlType;
    }

    public String getShopUrl() {
        return shopUrl;
    }
}
