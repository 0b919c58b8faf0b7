/*
 * Six boolean switches that name which account categories to query: coupon, deduction, equity,
 * fund, gift voucher and red envelope. Each starts false, so a new instance requests nothing until
 * the matching setters are called. The flags are independent of one another, and nothing here
 * checks that at least one is set.
 */
package com.seldelin.psbc.mvp.bean;

public class QueryUserAccount {
    /**
     * Each flag has an is-getter and a setter, and neither has side effects.
     */
    private boolean queryCoupon;
    private boolean queryDeduction;
    private boolean queryEquity;
    private boolean queryFund;
    private boolean queryGiftVoucher;
    private boolean queryRedEnvelope;

    public boolean isQueryCoupon() {
        return queryCoupon;
    }

    public boolean isQueryDeduction() {
        return queryDeduction;
    }

    public boolean isQueryEquity() {
        return queryEquity;
    }

    public boolean isQueryFund() {
        return queryFund;
    }

    public boolean isQueryGiftVoucher() {
        return queryGiftVoucher;
    }

    public boolean isQueryRedEnvelope() {
        return queryRedEnvelope;
    }

    public void setQueryCoupon(boolean queryCoupon) {
        this.queryCoupon = queryCoupon;
    }

    public void setQueryDeduction(boolean queryDeduction) {
        this.queryDeduction = queryDeduction;
    }

    public void setQueryEquity(boolean queryEquity) {
        this.queryEquity = queryEquity;
    }

    public void setQueryFund(boolean queryFund) {
        this.queryFund = queryFund;
    }

    public void setQueryGiftVoucher(boolean queryGiftVoucher) {
        this.queryGiftVoucher = queryGiftVoucher;
    }

    public void setQueryRedEnvelope(boolean queryRedEnvelope) {
        this.queryRedEnvelope = queryRedEnvelope;
    }
}
