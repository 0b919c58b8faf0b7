/*
 * Bundles a VIP product summary with two decoration payloads. PlatformVip holds two prices, a date
 * type, an end time and a name. The two decoration classes each carry decorationData as one
 * unparsed string, so any structured use needs a further parse step. Accessors only store and
 * return.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import java.io.Serializable;

public class PlatFormVipDetails {


    /**
     * Package-private rather than private, so other classes in this package can read and write
     * these three fields without the accessors.
     */
    PlatformVip platformVip;
    EquityCenterDecoration equityCenterDecoration;
    /**
     * Gson matches the JSON key userCenterDecoration through this field name, whatever the type is
     * called.
     */
    UserCeterDecorate userCenterDecoration;


    public EquityCenterDecoration getEquityCenterDecoration() {
        return equityCenterDecoration;
    }

    public PlatformVip getPlatformVip() {
        return platformVip;
    }

    public UserCeterDecorate getUserCenterDecoration() {
        return userCenterDecoration;
    }

    public void setEquityCenterDecoration(EquityCenterDecoration equityCenterDecoration) {
        this.equityCenterDecoration = equityCenterDecoration;
    }

    public void setPlatformVip(PlatformVip platformVip) {
        this.platformVip = platformVip;
    }

    public void setUserCenterDecoration(UserCeterDecorate userCenterDecoration) {
        this.userCenterDecoration = userCenterDecoration;
    }

    /**
     * The only Serializable type here; its prices are boxed and may be null, while endTime
     * defaults to 0.
     */
    public static class PlatformVip implements Serializable {
        private Integer bidPrice;
        private Integer crossedPrice;
        private Integer dateType;
        private long endTime;
        private String name;


        public Integer getBidPrice() {
            return bidPrice;
        }

        public Integer getCrossedPrice() {
            return crossedPrice;
        }

        public Integer getDateType() {
            return dateType;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public void setBidPrice(Integer bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setCrossedPrice(Integer crossedPrice) {
            this.crossedPrice = crossedPrice;
        }

        public void setDateType(Integer dateType) {
            this.dateType = dateType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * EquityCenterDecoration and UserCeterDecorate have the same shape, a single decorationData
     * string, but are separate types, so they cannot be swapped in signatures.
     */
    public static class EquityCenterDecoration {
        public EquityCenterDecoration() {
        }

        private String decorationData;

        public String getDecorationData() {
            return decorationData;
        }

        public void setDecorationData(String decorationData) {
            this.decorationData = decorationData;
        }
    }

    public static class UserCeterDecorate {
        public UserCeterDecorate() {
        }

        private String decorationData;

        public String getDecorationData() {
            return decorationData;
        }

        public void setDecorationData(String decorationData) {
            this.decorationData = decorationData;
        }
    }
}
