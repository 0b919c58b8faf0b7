/*
 * Stores one coupon entry: three int identifiers, a state code, three image URLs, the receive
 * image's width and height, a draw flag and a template code. Each value has a plain getter and
 * setter with no checks and no logic. It implements Serializable, and every field is a primitive
 * or a String, so Java serialization can write the whole object.
 */
package com.seldelin.psbc.mvp.bean.home;

import java.io.Serializable;

public class HomeCouponItemDat  implements Serializable{


    /**
     * activityId, couponId and id are separate ids, and nothing here links them to each other; an
     * id that was never set reads as 0.
     */
    private int activityId;
    private int couponId;
    /**
     * The state is an int code; an unset state reads as 0, the same as an explicit 0.
     */
    private int state;
    private int id;
    private String noReceiveImg;
    private String receiveImg;
    /**
     * Stored as ints in whatever unit the data uses; a size that was never set reads as 0, so
     * check for that before using either value as a divisor.
     */
    private int receiveImgWidth;
    private int receiveImgHeight;
    private String receiveOutImg;
    /**
     * Defaults to false, so "not drawn" and "never set" read the same.
     */
    private boolean draw;
    private String templateCode;

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public int getReceiveImgWidth() {
        return receiveImgWidth;
    }

    public void setReceiveImgWidth(int receiveImgWidth) {
        this.receiveImgWidth = receiveImgWidth;
    }

    public int getReceiveImgHeight() {
        return receiveImgHeight;
    }

    public void setReceiveImgHeight(int receiveImgHeight) {
        this.receiveImgHeight = receiveImgHeight;
    }

    /**
     * 活动id
     * @return
     */
    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * 礼券id
     *
     * @return
     */
    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    /**
     * 状态
     *
     * @return
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 礼券数据id
     *
     * @return
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNoReceiveImg() {
        return noReceiveImg;
    }

    public void setNoReceiveImg(String noReceiveImg) {
        this.noReceiveImg = noReceiveImg;
    }

    public String getReceiveImg() {
        return receiveImg;
    }

    public void setReceiveImg(String receiveImg) {
        this.receiveImg = receiveImg;
    }

    public String getReceiveOutImg() {
        return receiveOutImg;
    }

    public void setReceiveOutImg(String receiveOutImg) {
        this.receiveOutImg = receiveOutImg;
    }
}
