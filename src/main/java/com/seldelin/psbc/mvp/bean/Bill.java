package com.seldelin.psbc.mvp.bean;

import java.util.List;

/**
 * A page of balance records and the current balance; amounts in cents.
 */
public class Bill {
    private int amount;
    private List<ListBean> list;

    public int getAmount() {
        return amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One balance record: tradeType 1 is income, 2 is spending.
     */
    public static class ListBean {
        private int tradeType;
        private int amount;
        private String url;
        private String merchantName;
        private long createTime;

        public int getTradeType() {
            return tradeType;
        }

        public int getAmount() {
            return amount;
        }

        public String getUrl() {
            return url;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
