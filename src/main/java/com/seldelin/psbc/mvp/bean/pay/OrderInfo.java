/*
 * Bundles one order's payment data: a PayInfoBean with per-category amounts and per-channel ints,
 * a PayCardEntity, an Order, and four int status fields, all behind plain getters and setters.
 * Nothing here calculates, validates or links these values; each setter just stores what it is
 * given, so consistency between the nested bean and the outer statuses depends on whoever fills
 * them. Unset objects read as null and unset ints as 0.
 */
package com.seldelin.psbc.mvp.bean.pay;

import com.seldelin.psbc.mvp.bean.PayCardEntity;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * Holds the amount breakdown and channel values; it is null until setPayInfo runs, so callers
     * of getPayInfo must expect null.
     */
    private PayInfoBean payInfo;

    /**
     * Stored exactly as given; this class never reads or alters the card entity.
     */
    private PayCardEntity ycQuickPay;

    /**
     * Shares the name orderInfo with its getter, but holds an Order, not another OrderInfo.
     */
    private Order orderInfo;

    /**
     * These four status ints start at 0, so a status that was never set cannot be told apart from
     * one set to 0.
     */
    private int YcBankPayStatus;
    private int YcBankPayQuickStatus;
    private int AliPayStatus;
    private int WxPayStatus;

    public int getAliPayStatus() {
        return AliPayStatus;
    }

    public Order getOrderInfo() {
        return orderInfo;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public int getWxPayStatus() {
        return WxPayStatus;
    }

    public int getYcBankPayQuickStatus() {
        return YcBankPayQuickStatus;
    }

    public int getYcBankPayStatus() {
        return YcBankPayStatus;
    }

    public PayCardEntity getYcQuickPay() {
        return ycQuickPay;
    }

    /**
     * The parameter is lowercase while the field starts with a capital, so the bare assignment
     * reaches the field without needing this.
     */
    public void setAliPayStatus(int aliPayStatus) {
        AliPayStatus = aliPayStatus;
    }

    public void setOrderInfo(Order orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public void setWxPayStatus(int wxPayStatus) {
        WxPayStatus = wxPayStatus;
    }

    public void setYcBankPayQuickStatus(int ycBankPayQuickStatus) {
        YcBankPayQuickStatus = ycBankPayQuickStatus;
    }

    public void setYcBankPayStatus(int ycBankPayStatus) {
        YcBankPayStatus = ycBankPayStatus;
    }

    public void setYcQuickPay(PayCardEntity ycQuickPay) {
        this.ycQuickPay = ycQuickPay;
    }

    /**
     * Serializable bean that OrderInfo keeps in payInfo; it stores amounts for normal, other and
     * special categories plus per-channel ints, all as plain data.
     */
    public static class PayInfoBean implements Serializable {

        private String accountId;
        private int aliPay;
        /**
         * Each category keeps a triple of amount, discount amount and full-value amount as
         * separate ints; nothing here derives one from another.
         */
        private int normalAmount;
        private int normalDiscountAmount;
        private int normalFullValueAmount;
        private int otherAmount;
        private int otherDiscountAmount;
        private int otherFullValueAmount;
        private int specialAmount;
        private int specialDiscountAmount;
        private int specialFullValueAmount;
        /**
         * specialId, specialName and specialPic describe the special category and are set
         * independently of its amounts.
         */
        private int specialId;
        private String specialName;
        private String specialPic;
        /**
         * Stored on its own rather than summed, so it can differ from the three category
         * discounts; for example parts 100, 0 and 50 with a total set to 0 stay exactly as set.
         */
        private int totalDiscountAmount;
        /**
         * These four channel ints sit beside the outer status fields in OrderInfo but are kept
         * separately; setting one never changes the other.
         */
        private int wxPay;
        private int ycBankPay;
        private int ycBankQuickPay;

        public String getAccountId() {
            return accountId;
        }

        public int getAliPay() {
            return aliPay;
        }

        public int getNormalAmount() {
            return normalAmount;
        }

        public int getNormalDiscountAmount() {
            return normalDiscountAmount;
        }

        public int getNormalFullValueAmount() {
            return normalFullValueAmount;
        }

        public int getOtherAmount() {
            return otherAmount;
        }

        public int getOtherDiscountAmount() {
            return otherDiscountAmount;
        }

        public int getOtherFullValueAmount() {
            return otherFullValueAmount;
        }

        public int getSpecialAmount() {
            return specialAmount;
        }

        public int getSpecialDiscountAmount() {
            return specialDiscountAmount;
        }

        public int getSpecialFullValueAmount() {
            return specialFullValueAmount;
        }

        public int getSpecialId() {
            return specialId;
        }

        public String getSpecialName() {
            return specialName;
        }

        public String getSpecialPic() {
            return specialPic;
        }

        public int getTotalDiscountAmount() {
            return totalDiscountAmount;
        }

        public int getWxPay() {
            return wxPay;
        }

        public int getYcBankPay() {
            return ycBankPay;
        }

        public int getYcBankQuickPay() {
            return ycBankQuickPay;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAliPay(int aliPay) {
            this.aliPay = aliPay;
        }

        public void setNormalAmount(int normalAmount) {
            this.normalAmount = normalAmount;
        }

        public void setNormalDiscountAmount(int normalDiscountAmount) {
            this.normalDiscountAmount = normalDiscountAmount;
        }

        public void setNormalFullValueAmount(int normalFullValueAmount) {
            this.normalFullValueAmount = normalFullValueAmount;
        }

        public void setOtherAmount(int otherAmount) {
            this.otherAmount = otherAmount;
        }

        public void setOtherDiscountAmount(int otherDiscountAmount) {
            this.otherDiscountAmount = otherDiscountAmount;
        }

        public void setOtherFullValueAmount(int otherFullValueAmount) {
            this.otherFullValueAmount = otherFullValueAmount;
        }

        public void setSpecialAmount(int specialAmount) {
            this.specialAmount = specialAmount;
        }

        public void setSpecialDiscountAmount(int specialDiscountAmount) {
            this.specialDiscountAmount = specialDiscountAmount;
        }

        public void setSpecialFullValueAmount(int specialFullValueAmount) {
            this.specialFullValueAmount = specialFullValueAmount;
        }

        public void setSpecialId(int specialId) {
            this.specialId = specialId;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        public void setSpecialPic(String specialPic) {
            this.specialPic = specialPic;
        }

        public void setTotalDiscountAmount(int totalDiscountAmount) {
            this.totalDiscountAmount = totalDiscountAmount;
        }

        public void setWxPay(int wxPay) {
            this.wxPay = wxPay;
        }

        public void setYcBankPay(int ycBankPay) {
            this.ycBankPay = ycBankPay;
        }

        public void setYcBankQuickPay(int ycBankQuickPay) {
            this.ycBankQuickPay = ycBankQuickPay;
        }
    }
}
