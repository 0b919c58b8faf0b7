/*
 * Carries the result of a payment as a mutable, serializable bean: order and merchant identifiers,
 * several int amounts, error and message text, a state code, purchased items and coupons. Two
 * nested types describe one coupon (GetCoupon) and one line item (Item). The response holds a
 * single coupon in getCoupon and a list of them in couponList. Every field is reached through a
 * getter/setter pair and keeps its Java default (0, false or null) until set, so callers must
 * null-check strings and lists. Nothing here computes or checks values, and no relation between
 * the amount fields is enforced.
 */
package com.seldelin.psbc.mvp.bean.scan;

import java.io.Serializable;
import java.util.List;

public class PayResponse implements Serializable {

    /**
     * Amounts and counts are plain ints defaulting to 0, so a missing value and a real 0 look the
     * same to callers.
     */
    private int amount;
    private String errorMsg;
    private String merchantName;
    private String orderId;
    private int orderType;
    private String otherOrderId;
    private int payType;
    private int rpAmount;
    private int rpItemType;
    private String rpMsg;
    private String serialNumber;
    /**
     * txTime is stored as given, with no conversion; apart from it, only the coupon's start and
     * end times are long.
     */
    private long txTime;

    private String payOrderInfo; //支付报文
    /**
     * items and couponList are stored and returned as the same list references, so changes made
     * through a getter's result change this response.
     */
    private List<Item> items;
    private String itemName; //商品名
    private int itemAmount; //商品金额
    private int normalAmount; //原价
    /**
     * These four use* amounts are independent fields; nothing here ties them to amount, itemAmount
     * or normalAmount, so any sum or cross-check belongs to the caller.
     */
    private int useRpAmount;
    private int useCpAmount;
    private int useMoney;
    private int useRandomAmount;
    /**
     * getCoupon holds a single coupon and couponList a list of them; they are set separately, so
     * either can be null while the other is filled.
     */
    private GetCoupon getCoupon;
    private List<GetCoupon> couponList;
    private int points;//积分
    private int returnPoints;//返还积分

    /**
     * state stays 0 until set, so a caller cannot tell an explicit 0 from an absent value.
     */
    private int state;

    public int getAmount() {
        return amount;
    }

    public List<GetCoupon> getCouponList() {
        return couponList;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The getter reads getGetCoupon because the field itself is called getCoupon and bean naming
     * adds the get prefix again.
     */
    public GetCoupon getGetCoupon() {
        return getCoupon;
    }

    public int getItemAmount() {
        return itemAmount;
    }

    public String getItemName() {
        return itemName;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getNormalAmount() {
        return normalAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOtherOrderId() {
        return otherOrderId;
    }

    public String getPayOrderInfo() {
        return payOrderInfo;
    }

    public int getPayType() {
        return payType;
    }

    public int getPoints() {
        return points;
    }

    public int getReturnPoints() {
        return returnPoints;
    }

    public int getRpAmount() {
        return rpAmount;
    }

    public int getRpItemType() {
        return rpItemType;
    }

    public String getRpMsg() {
        return rpMsg;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getState() {
        return state;
    }

    public long getTxTime() {
        return txTime;
    }

    public int getUseCpAmount() {
        return useCpAmount;
    }

    public int getUseMoney() {
        return useMoney;
    }

    public int getUseRandomAmount() {
        return useRandomAmount;
    }

    public int getUseRpAmount() {
        return useRpAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCouponList(List<GetCoupon> couponList) {
        this.couponList = couponList;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGetCoupon(GetCoupon getCoupon) {
        this.getCoupon = getCoupon;
    }

    public void setItemAmount(int itemAmount) {
        this.itemAmount = itemAmount;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNormalAmount(int normalAmount) {
        this.normalAmount = normalAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOtherOrderId(String otherOrderId) {
        this.otherOrderId = otherOrderId;
    }

    public void setPayOrderInfo(String payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setReturnPoints(int returnPoints) {
        this.returnPoints = returnPoints;
    }

    public void setRpAmount(int rpAmount) {
        this.rpAmount = rpAmount;
    }

    public void setRpItemType(int rpItemType) {
        this.rpItemType = rpItemType;
    }

    public void setRpMsg(String rpMsg) {
        this.rpMsg = rpMsg;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTxTime(long txTime) {
        this.txTime = txTime;
    }

    public void setUseCpAmount(int useCpAmount) {
        this.useCpAmount = useCpAmount;
    }

    public void setUseMoney(int useMoney) {
        this.useMoney = useMoney;
    }

    public void setUseRandomAmount(int useRandomAmount) {
        this.useRandomAmount = useRandomAmount;
    }

    public void setUseRpAmount(int useRpAmount) {
        this.useRpAmount = useRpAmount;
    }

    /**
     * Implements Serializable because PayResponse stores instances in its fields; otherwise
     * serializing a filled PayResponse would throw NotSerializableException, and the list held in
     * couponList must be serializable as well.
     */
    public static class GetCoupon implements Serializable {
        private int amount;
        private String couponType;
        private String desc;
        /**
         * discount is text while amount and threshold are ints, so no numeric conversion of
         * discount happens here.
         */
        private String discount;
        /**
         * startTime and endTime are longs stored independently; no order between them is checked.
         */
        private long endTime;
        private String name;
        private long startTime;
        private int threshold;

        public int getAmount() {
            return amount;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscount() {
            return discount;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getThreshold() {
            return threshold;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }
    }

    /**
     * Serializable for the same reason as GetCoupon, since PayResponse keeps Items in its items
     * list.
     */
    public static class Item implements Serializable {

        private int amount;
        private String desc;
        private String itemName;
        /**
         * The field is named isPay, but its accessors are isPay() and setPay(), so bean-style
         * tools see a property called pay, while code working from field names sees isPay.
         */
        private boolean isPay;

        public int getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }

        public String getItemName() {
            return itemName;
        }

        public boolean isPay() {
            return isPay;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * Assigns without this. because the parameter is called pay, not isPay, so it does not
         * shadow the field.
         */
        public void setPay(boolean pay) {
            isPay = pay;
        }
    }
}
