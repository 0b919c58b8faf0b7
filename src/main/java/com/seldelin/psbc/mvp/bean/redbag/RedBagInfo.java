/*
 * Carries a total amount, a locked amount and a list of entries, each with an id, name, type,
 * amount, activity id, open and expiry times, and an instruction type and value. amount and
 * lockAmount are set independently of items; nothing here sums the entries or checks the totals
 * against them.
 */
package com.seldelin.psbc.mvp.bean.redbag;

import java.util.List;

public class RedBagInfo {
    private Integer amount;
    private List<ItemsDTO> items;
    /**
     * Boxed, so it is null when absent, unlike the primitive time fields of ItemsDTO, which
     * default to 0.
     */
    private Integer lockAmount;

    public Integer getAmount() {
        return this.amount;
    }

    public List<ItemsDTO> getItems() {
        return this.items;
    }

    public Integer getLockAmount() {
        return this.lockAmount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setLockAmount(Integer lockAmount) {
        this.lockAmount = lockAmount;
    }

    /**
     * One entry of items. expiryTime and openTime are longs and instructionsType and rpItemType
     * are ints, so an absent value reads as 0, whereas activityId, amount and rpItemId are Integer
     * and read as null.
     */
    public static class ItemsDTO {
        private Integer activityId;
        private Integer amount;
        /**
         * Stored as the number given; this class fixes no unit and never compares it with
         * openTime.
         */
        private long expiryTime;
        /**
         * Paired with instructionsVal; the class holds both without interpreting either.
         */
        private int instructionsType;
        private String instructionsVal;
        private long openTime;
        private Integer rpItemId;
        private String rpItemName;
        private int rpItemType;

        public Integer getActivityId() {
            return this.activityId;
        }

        public Integer getAmount() {
            return this.amount;
        }

        public long getExpiryTime() {
            return this.expiryTime;
        }

        public int getInstructionsType() {
            return this.instructionsType;
        }

        public String getInstructionsVal() {
            return this.instructionsVal;
        }

        public long getOpenTime() {
            return this.openTime;
        }

        public Integer getRpItemId() {
            return this.rpItemId;
        }

        public String getRpItemName() {
            return this.rpItemName;
        }

        public int getRpItemType() {
            return this.rpItemType;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setExpiryTime(long expiryTime) {
            this.expiryTime = expiryTime;
        }

        public void setInstructionsType(int instructionsType) {
            this.instructionsType = instructionsType;
        }

        public void setInstructionsVal(String instructionsVal) {
            this.instructionsVal = instructionsVal;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }

        public void setRpItemId(Integer rpItemId) {
            this.rpItemId = rpItemId;
        }

        public void setRpItemName(String rpItemName) {
            this.rpItemName = rpItemName;
        }

        public void setRpItemType(int rpItemType) {
            this.rpItemType = rpItemType;
        }
    }
}
