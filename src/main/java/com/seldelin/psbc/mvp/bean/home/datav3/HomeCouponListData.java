/*
 * Groups a coupon activity id with its list of HomeCouponItemDat entries. The id reads 0 and the
 * list null when unset.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

import com.seldelin.psbc.mvp.bean.home.HomeCouponItemDat;
import java.util.List;

public class HomeCouponListData {
    private int couponActivityId;
    private List<HomeCouponItemDat> couponList;

    public int getCouponActivityId() {
        return couponActivityId;
    }

    public List<HomeCouponItemDat> getCouponList() {
        return couponList;
    }
}
