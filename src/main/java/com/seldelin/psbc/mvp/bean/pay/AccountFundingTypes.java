/*
 * Describes one funding type a payment can draw on: a type string, two names, two amount totals, a
 * selection flag and the user accounts of that type. Each account in turn carries a balance,
 * links, expiry times and a list of balance detail records, so the data nests as funding type,
 * account, detail. All three levels implement Serializable so a whole tree can be written out at
 * once, which also needs the list objects themselves to be serializable. Every field is mutable,
 * and setters store the given list by reference, so later changes to that list show through.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.io.Serializable;
import java.util.List;

public class AccountFundingTypes implements Serializable {

    /**
     * accountFundingName and accountFundingType are repeated on each UserAccount, so an account
     * can be tied back to its funding type by comparing those strings.
     */
    private String accountFundingName;
    private String accountFundingShowName;
    private String accountFundingType;
    /**
     * collectAmount and sumAmount are independent primitive ints that read 0 when absent. No code
     * here derives them from the accounts' amounts, so a caller that edits an account must update
     * them itself.
     */
    private int collectAmount;
    /**
     * Selection state for the funding type as a whole. setIfSelect leaves the isSelect flag of
     * every account in userAccounts unchanged, and the reverse holds too.
     */
    private boolean ifSelect;
    private int sumAmount;
    /**
     * Null until set or parsed; an empty JSON array gives an empty list instead, so both cases
     * need handling.
     */
    private List<UserAccount> userAccounts;

    public String getAccountFundingName() {
        return accountFundingName;
    }

    public String getAccountFundingShowName() {
        return accountFundingShowName;
    }

    public String getAccountFundingType() {
        return accountFundingType;
    }

    public int getCollectAmount() {
        return collectAmount;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public List<UserAccount> getUserAccounts() {
        return userAccounts;
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setAccountFundingName(String accountFundingName) {
        this.accountFundingName = accountFundingName;
    }

    public void setAccountFundingShowName(String accountFundingShowName) {
        this.accountFundingShowName = accountFundingShowName;
    }

    public void setAccountFundingType(String accountFundingType) {
        this.accountFundingType = accountFundingType;
    }

    public void setCollectAmount(int collectAmount) {
        this.collectAmount = collectAmount;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }

    public void setSumAmount(int sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setUserAccounts(List<UserAccount> userAccounts) {
        this.userAccounts = userAccounts;
    }

    /**
     * One account under a funding type. Its boxed Integer fields stay null when the key is
     * missing, so unboxing amount or itemId into an int throws NullPointerException, while the int
     * and long fields fall back to 0.
     */
    public static class UserAccount implements Serializable {
        private String accountFundingName;
        private String accountFundingType;
        private Integer accountItemType;
        private String acctNo;
        /**
         * Boxed, unlike waitAmount, so a sum such as amount + waitAmount throws when amount is
         * null; with amount 500 and waitAmount 200 it gives 700.
         */
        private Integer amount;
        private String backgroundJumpUrl;
        private String cardExchangeUrl;
        private Integer companyId;
        private String companyName;
        private List<DetailsDTO> details;
        /**
         * expireTime and latestExpirationTime are longs with no unit fixed here. An absent value
         * reads 0, which cannot be told apart from a real 0.
         */
        private long expireTime;
        private String guidTextUrl;
        private String img;
        private Integer itemId;
        /**
         * itemMediumType and itemStandardType are primitives that read 0 when absent, whereas
         * itemType is an Integer that stays null.
         */
        private int itemMediumType;
        private String itemName;
        private int itemStandardType;
        private Integer itemType;
        private long latestExpirationTime;
        private String offlineMerchantUrl;
        /**
         * A list, so one account may hold several entries; it is null when the key is absent.
         */
        private List<String> physicalCardNo;
        private String remark;
        private Integer scanCode;
        /**
         * With Gson's default naming the key read is isSelect. The accessors are isSelect() and
         * setSelect(), so a bean tool deriving the property name from them would see select
         * instead.
         */
        private boolean isSelect;
        private String shopUrl;
        private Integer userId;
        private int waitAmount;

        public String getAccountFundingName() {
            return accountFundingName;
        }

        public String getAccountFundingType() {
            return accountFundingType;
        }

        public Integer getAccountItemType() {
            return accountItemType;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public Integer getAmount() {
            return amount;
        }

        public String getBackgroundJumpUrl() {
            return backgroundJumpUrl;
        }

        public String getCardExchangeUrl() {
            return cardExchangeUrl;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public List<DetailsDTO> getDetails() {
            return details;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getGuidTextUrl() {
            return guidTextUrl;
        }

        public String getImg() {
            return img;
        }

        public Integer getItemId() {
            return itemId;
        }

        public int getItemMediumType() {
            return itemMediumType;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemStandardType() {
            return itemStandardType;
        }

        public Integer getItemType() {
            return itemType;
        }

        public long getLatestExpirationTime() {
            return latestExpirationTime;
        }

        public String getOfflineMerchantUrl() {
            return offlineMerchantUrl;
        }

        public List<String> getPhysicalCardNo() {
            return physicalCardNo;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getScanCode() {
            return scanCode;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public Integer getUserId() {
            return userId;
        }

        public int getWaitAmount() {
            return waitAmount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAccountFundingName(String accountFundingName) {
            this.accountFundingName = accountFundingName;
        }

        public void setAccountFundingType(String accountFundingType) {
            this.accountFundingType = accountFundingType;
        }

        public void setAccountItemType(Integer accountItemType) {
            this.accountItemType = accountItemType;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setBackgroundJumpUrl(String backgroundJumpUrl) {
            this.backgroundJumpUrl = backgroundJumpUrl;
        }

        public void setCardExchangeUrl(String cardExchangeUrl) {
            this.cardExchangeUrl = cardExchangeUrl;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDetails(List<DetailsDTO> details) {
            this.details = details;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGuidTextUrl(String guidTextUrl) {
            this.guidTextUrl = guidTextUrl;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public void setItemMediumType(int itemMediumType) {
            this.itemMediumType = itemMediumType;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemStandardType(int itemStandardType) {
            this.itemStandardType = itemStandardType;
        }

        public void setItemType(Integer itemType) {
            this.itemType = itemType;
        }

        public void setLatestExpirationTime(long latestExpirationTime) {
            this.latestExpirationTime = latestExpirationTime;
        }

        public void setOfflineMerchantUrl(String offlineMerchantUrl) {
            this.offlineMerchantUrl = offlineMerchantUrl;
        }

        public void setPhysicalCardNo(List<String> physicalCardNo) {
            this.physicalCardNo = physicalCardNo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScanCode(Integer scanCode) {
            this.scanCode = scanCode;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setWaitAmount(int waitAmount) {
            this.waitAmount = waitAmount;
        }

        /**
         * 金额余额详情
         */
        public static class DetailsDTO implements Serializable {

            /**
             * One entry of an account's balance breakdown. amount is a boxed Integer that may be
             * null, while createTime and expireTime default to 0 when absent.
             */
            private Integer amount;
            private long createTime;
            private long expireTime;
            private String note;
            /**
             * seq is text, so ordering records by it compares characters, not numbers: "10" sorts
             * before "9".
             */
            private String seq;

            public Integer getAmount() {
                return amount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public String getNote() {
                return note;
            }

            public String getSeq() {
                return seq;
            }

            public void setAmount(Integer amount) {
                this.amount = amount;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }
        }
    }
}
