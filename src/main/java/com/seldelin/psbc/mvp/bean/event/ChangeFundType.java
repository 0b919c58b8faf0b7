/*
 * Pairs a SingleFundGroup with an int index in public, mutable fields; neither is checked, so null
 * or negative values pass through.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.pay.newpay.SingleFundGroup;

public class ChangeFundType {
    public SingleFundGroup fundType;
    public int index;

    public ChangeFundType(SingleFundGroup fundType, int index) {

        this.fundType = fundType;
        this.index = index;
    }
}
