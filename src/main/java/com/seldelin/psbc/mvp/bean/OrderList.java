/*
 * Holds one order entry's identifiers, state and type codes, image string and link string. The
 * plain getters and setters neither convert nor check any value.
 */
package com.seldelin.psbc.mvp.bean;

public class OrderList {

    private int id;
    private int orderId;
    private int platformId;
    /**
     * goType and state are raw int codes; nothing here maps them to meanings.
     */
    private int goType;
    private int state;
    private String img;
    /**
     * Stored as an int, unlike the long time values in other beans, so it cannot hold anything
     * above Integer.MAX_VALUE (2147483647).
     */
    private int createTime;
    private String channelName;
    private String go_url;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getGoType() {
        return goType;
    }

    public int getState() {
        return state;
    }

    public String getImg() {
        return img;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getGo_url() {
        return go_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setGoType(int goType) {
        this.goType = goType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setGo_url(String go_url) {
        this.go_url = go_url;
    }
}
