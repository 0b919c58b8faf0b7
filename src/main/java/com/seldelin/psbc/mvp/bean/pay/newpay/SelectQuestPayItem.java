/*
 * Carries a request that names a funding type, a list of serial numbers and a list of product set
 * codes, each paired with its own list of item ids. It is a plain holder: lists are stored and
 * returned by reference with no validation, so any field may be null.
 */
package com.seldelin.psbc.mvp.bean.pay.newpay;

import java.io.Serializable;
import java.util.List;

public class SelectQuestPayItem implements Serializable {
    private String accountFundingType;
    private List<ProductSetCodeExcludeDTO> productSetCodeExclude;
    private List<String> serialNumber;

    public String getAccountFundingType() {
        return this.accountFundingType;
    }

    public List<ProductSetCodeExcludeDTO> getProductSetCodeExclude() {
        return this.productSetCodeExclude;
    }

    public List<String> getSerialNumber() {
        return this.serialNumber;
    }

    public void setAccountFundingType(String accountFundingType) {
        this.accountFundingType = accountFundingType;
    }

    public void setProductSetCodeExclude(List<ProductSetCodeExcludeDTO> productSetCodeExclude) {
        this.productSetCodeExclude = productSetCodeExclude;
    }

    public void setSerialNumber(List<String> serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Pairs one product set code with a list of item ids, so several ids share a single code.
     * Nothing here checks the list, which may be empty or null.
     */
    public static class ProductSetCodeExcludeDTO implements Serializable {
        private List<Integer> itemId;
        private String productSetCode;

        public List<Integer> getItemId() {
            return this.itemId;
        }

        public String getProductSetCode() {
            return this.productSetCode;
        }

        public void setItemId(List<Integer> itemId) {
            this.itemId = itemId;
        }

        public void setProductSetCode(String productSetCode) {
            this.productSetCode = productSetCode;
        }
    }
}
