/*
 * Carries a count and a list of transactions, each holding an amount, an rp item id and name, a
 * merchant name, a dc type, a trans type and two time values. It is a plain holder. count is
 * stored separately and not computed from the list, so it need not equal transactions.size().
 */
package com.seldelin.psbc.mvp.bean.redbag;

import java.util.List;

public class RedBagRecord {
    private Integer count;
    private List<TransactionsDTO> transactions;

    public Integer getCount() {
        return this.count;
    }

    public List<TransactionsDTO> getTransactions() {
        return this.transactions;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTransactions(List<TransactionsDTO> transactions) {
        this.transactions = transactions;
    }

    /**
     * One transaction. The time appears twice, as the string transTime and the long txTime. The
     * two are set independently, and nothing here converts one to the other.
     */
    public static class TransactionsDTO {
        private Integer amount;
        /**
         * A primitive int that defaults to 0, while transType is Integer and may be null, so an
         * absent value looks different for the two fields.
         */
        private int dcType;
        private String merchantName;
        private Integer rpItemId;
        private String rpItemName;
        private String transTime;
        private Integer transType;
        private long txTime;

        public Integer getAmount() {
            return this.amount;
        }

        public int getDcType() {
            return this.dcType;
        }

        public String getMerchantName() {
            return this.merchantName;
        }

        public Integer getRpItemId() {
            return this.rpItemId;
        }

        public String getRpItemName() {
            return this.rpItemName;
        }

        public String getTransTime() {
            return this.transTime;
        }

        public Integer getTransType() {
            return this.transType;
        }

        public long getTxTime() {
            return this.txTime;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setDcType(int dcType) {
            this.dcType = dcType;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setRpItemId(Integer rpItemId) {
            this.rpItemId = rpItemId;
        }

        public void setRpItemName(String rpItemName) {
            this.rpItemName = rpItemName;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public void setTransType(Integer transType) {
            this.transType = transType;
        }

        public void setTxTime(long txTime) {
            this.txTime = txTime;
        }
    }
}
