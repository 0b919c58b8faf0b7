/*
 * Holds a total amount, a second amount and a list of items. Each item has a name, an amount and a
 * funding type; the name and amount can be rewritten through setters, while the funding type stays
 * as parsed.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.util.List;

public class PaySaasInfo {
    private int amount;
    private int otherAmount;
    private List<Items> items;

    public int getAmount() {
        return amount;
    }

    public int getOtherAmount() {
        return otherAmount;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private String itemName;
        private int amount;
        private String accountFundingType;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getAccountFundingType() {
            return accountFundingType;
        }
    }
}
