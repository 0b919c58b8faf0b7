/*
 * Public fields for a VIP offer: two prices, a date type, an end time, message text and two item
 * lists.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import java.util.List;

public class DecorateVipResult {

    public int price;

    public int crossPrice;
    public int dateType;
    public long endTime;
    public String textMsg;
    public List<DecorateVipItem> equityCenter;
    public List<DecorateVipItem> vipCenter;
}
