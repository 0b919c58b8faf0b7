/*
 * Carries one order's payable state: serial and order numbers, a description, the total, an expiry
 * time and the funding account. It also holds per-item balances, coupon matches grouped by product
 * set, and extra fund groups. The matching lists, the product set list and otherFunds have
 * setters, so callers can replace them after parsing; itemInfos is read-only.
 * ItemProductMatchingDTO appears both in the top-level matching lists and inside each
 * ProductSetCodeDTO as itemCoupons, and its select and useAmount fields are writable, so a screen
 * can mark a choice and the amount used.
 */
package com.seldelin.psbc.mvp.bean.pay.newpay;

import java.io.Serializable;
import java.util.List;

/**
 * Order to pay (cashier): amounts in cents, the funds and coupons that can pay it. Passed in
 * intents and fragment arguments, so Serializable.
 */
public class NewOrderInfo implements Serializable {
    /**
     * serialNumber and orderNumber are both lists, so one object can describe several orders at
     * once.
     */
    private List<String> serialNumber;
    private List<String> orderNumber;
    private String description;
    private int amount;
    private long expirationTime;
    /**
     * The funding type can be reset through its setter, but its display name has no setter and
     * keeps the parsed value.
     */
    private String accountFundingType;
    private String accountFundingShowName;
    private List<ItemInfosDTO> itemInfos;
    private List<ItemProductMatchingDTO> itemProductMatching;
    private List<ItemProductMatchingDTO> generalProductMatching;
    private List<ProductSetCodeDTO> productSetCode;
    private List<SingleFundGroup> otherFunds;

    public List<String> getSerialNumber() {
        return serialNumber;
    }

    public List<String> getOrderNumber() {
        return orderNumber;
    }

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getAccountFundingType() {
        return accountFundingType;
    }

    public void setAccountFundingType(String accountFundingType) {
        this.accountFundingType = accountFundingType;
    }

    public String getAccountFundingShowName() {
        return accountFundingShowName;
    }

    public List<ItemInfosDTO> getItemInfos() {
        return itemInfos;
    }

    public List<ItemProductMatchingDTO> getItemProductMatching() {
        return itemProductMatching;
    }

    public void setItemProductMatching(List<ItemProductMatchingDTO> itemProductMatching) {
        this.itemProductMatching = itemProductMatching;
    }

    public List<ItemProductMatchingDTO> getGeneralProductMatching() {
        return generalProductMatching;
    }

    public void setGeneralProductMatching(List<ItemProductMatchingDTO> generalProductMatching) {
        this.generalProductMatching = generalProductMatching;
    }

    public List<ProductSetCodeDTO> getProductSetCode() {
        return productSetCode;
    }

    public void setProductSetCode(List<ProductSetCodeDTO> productSetCode) {
        this.productSetCode = productSetCode;
    }

    public List<SingleFundGroup> getOtherFunds() {
        return otherFunds;
    }

    public void setOtherFunds(List<SingleFundGroup> otherFunds) {
        this.otherFunds = otherFunds;
    }

    /**
     * Nested types also implement Serializable because serializing the outer object also
     * serializes its list elements, and any element that is not Serializable would make it throw
     * NotSerializableException.
     */
    public static class ItemInfosDTO implements Serializable {
        private int itemId;
        private String itemName;
        private int itemType;
        private int amount;
        /**
         * Each Detail pairs an amount with its own expireTime, held as a long.
         */
        private List<Detail> detail;

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemType() {
            return itemType;
        }

        public int getAmount() {
            return amount;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public static class Detail implements Serializable {
            private int amount;
            private long expireTime;

            public int getAmount() {
                return amount;
            }

            public long getExpireTime() {
                return expireTime;
            }
        }
    }

    /**
     * Every field has a setter, so entries can be built or copied by hand. amount and useAmount
     * are kept separately, and select marks whether the entry is chosen.
     */
    public static class ItemProductMatchingDTO implements Serializable {
        private int itemId;
        private String itemName;
        private int itemType;
        private String productSetCode;
        private int amount;
        private int useAmount;
        private boolean select;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getProductSetCode() {
            return productSetCode;
        }

        public void setProductSetCode(String productSetCode) {
            this.productSetCode = productSetCode;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(int useAmount) {
            this.useAmount = useAmount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Groups products under one product set code, with an amount and the related item ids.
     * itemCoupons is the only writable list here, so matching coupons can be attached after
     * parsing.
     */
    public static class ProductSetCodeDTO implements Serializable {
        private String productSetCode;
        private int amount;
        /**
         * Holds a list of ids, despite the singular name.
         */
        private List<Integer> itemId;
        private List<ProductsDTO> products;
        private List<ItemProductMatchingDTO> itemCoupons;

        public String getProductSetCode() {
            return productSetCode;
        }

        public int getAmount() {
            return amount;
        }

        public List<Integer> getItemId() {
            return itemId;
        }

        public List<ProductsDTO> getProducts() {
            return products;
        }

        public List<ItemProductMatchingDTO> getItemCoupons() {
            return itemCoupons;
        }

        public void setItemCoupons(List<ItemProductMatchingDTO> itemCoupons) {
            this.itemCoupons = itemCoupons;
        }

        /**
         * One product line with an image, a name and a count, all read-only.
         */
        public static class ProductsDTO implements Serializable {
            private String img;
            private String productName;
            private int num;

            public String getImg() {
                return img;
            }

            public String getProductName() {
                return productName;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
