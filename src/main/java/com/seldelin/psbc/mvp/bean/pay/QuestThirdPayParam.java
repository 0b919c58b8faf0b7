/*
 * Write-only request body. Callers fill in the serial numbers, pay type, method, funding type,
 * item amounts and rpItems through setters, and nothing in this class reads them back.
 */
package com.seldelin.psbc.mvp.bean.pay;

import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import java.util.List;

/**
 * Request of cmd 207/208: third-party (WeChat/Alipay) payment of an order.
 */
public class QuestThirdPayParam {
    private List<String> serialNumber;
    private int payType;
    private int method;
    private String accountFundingType;
    private List<ItemsDTO> items;
    /**
     * Reuses the rp item type of the new pay request instead of declaring its own.
     */
    private List<NewQuestCommonPayParam.PayRpItemsPlus> rpItems;

    public void setSerialNumber(List<String> serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setAccountFundingType(String accountFundingType) {
        this.accountFundingType = accountFundingType;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setRpItems(List<NewQuestCommonPayParam.PayRpItemsPlus> rpItems) {
        this.rpItems = rpItems;
    }

    /**
     * Pairs an item id with an amount; both are boxed Integer, so either stays null if never set.
     */
    public static class ItemsDTO {
        private Integer itemId;
        private Integer amount;

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }
    }
}
