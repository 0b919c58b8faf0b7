/*
 * Carries a page of VIP orders as a count plus a list of VipOrder records, each a bag of order
 * fields behind getters and setters. No method derives or checks anything, and count is stored
 * apart from the list, so nothing keeps it equal to the list size. Numeric order fields are boxed
 * Integer and may be null, while the three time fields are long and default to zero.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class VipOrderList {

    /**
     * Stored independently of list, and setList does not update it, so read the list size when the
     * number of held entries matters.
     */
    private int count;
    private List<VipOrder> list;

    public int getCount() {
        return count;
    }

    public List<VipOrder> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<VipOrder> list) {
        this.list = list;
    }

    /**
     * Serializable on its own, so a single order can go through Java serialization without the
     * outer type, which does not implement it.
     */
    public static class VipOrder implements Serializable {
        private Integer amount;

        public Integer getVipProductId() {
            return vipProductId;
        }

        public void setVipProductId(Integer vipProductId) {
            this.vipProductId = vipProductId;
        }

        private Integer vipProductId;
        private Integer companyId;
        /**
         * Primitive long, unlike the boxed Integer fields, so a missing value reads as 0 rather
         * than null; the same holds for startTime and time.
         */
        private long endTime;
        private String orderNo;
        private Integer source;
        private long startTime;
        private Integer state;
        private long time;

        public String getVipProductName() {
            return vipProductName;
        }

        public void setVipProductName(String vipProductName) {
            this.vipProductName = vipProductName;
        }

        private String vipProductName;


        private String companyName;

        public Integer getAmount() {
            return amount;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Integer getSource() {
            return source;
        }

        public long getStartTime() {
            return startTime;
        }

        public Integer getState() {
            return state;
        }

        public long getTime() {
            return time;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
