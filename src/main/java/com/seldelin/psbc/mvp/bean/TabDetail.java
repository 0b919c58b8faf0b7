/*
 * Holds an id and a bottomDetail string whose contents are themselves JSON for a
 * BottomDetailEntity. That entity carries plain and vip-prefixed colour strings, an int status and
 * the list of TabItem entries. The string is kept raw and is decoded by getBottomDetailEntity
 * through GsonUtils.fromJson, so the nested structure is parsed in a second pass rather than
 * together with the outer object.
 */
package com.seldelin.psbc.mvp.bean;

import com.seldelin.psbc.util.GsonUtils;

import java.util.List;

public class TabDetail {

    private int id;
    private String bottomDetail;
    private BottomDetailEntity bottomDetailEntity;

    public String getBottomDetail() {
        return bottomDetail;
    }

    /**
     * Passes bottomDetail to GsonUtils.fromJson on every call and returns that result; the
     * bottomDetailEntity field is not read here.
     */
    public BottomDetailEntity getBottomDetailEntity() {
        return GsonUtils.fromJson(bottomDetail,BottomDetailEntity.class);
    }

    public int getId() {
        return id;
    }

    public void setBottomDetail(String bottomDetail) {
        this.bottomDetail = bottomDetail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class BottomDetailEntity {

        private String activeColor;
        private String bgColor;
        private String inactiveColor;
        private List<TabItem> list;

        /**
         * status is public and also has a getter and setter, so code may read or write it
         * directly. It is 0 when the JSON has no status key.
         */
        public int status;

        private String vipBgColor;
        private String vipActiveColor;
        private String vipInactiveColor;

        public String getActiveColor() {
            return activeColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getInactiveColor() {
            return inactiveColor;
        }

        public List<TabItem> getList() {
            return list;
        }

        public int getStatus() {
            return status;
        }

        public String getVipActiveColor() {
            return vipActiveColor;
        }

        public String getVipBgColor() {
            return vipBgColor;
        }

        public String getVipInactiveColor() {
            return vipInactiveColor;
        }

        public void setActiveColor(String activeColor) {
            this.activeColor = activeColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setInactiveColor(String inactiveColor) {
            this.inactiveColor = inactiveColor;
        }

        public void setList(List<TabItem> list) {
            this.list = list;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVipActiveColor(String vipActiveColor) {
            this.vipActiveColor = vipActiveColor;
        }

        public void setVipBgColor(String vipBgColor) {
            this.vipBgColor = vipBgColor;
        }

        public void setVipInactiveColor(String vipInactiveColor) {
            this.vipInactiveColor = vipInactiveColor;
        }
    }

}
