/*
 * Models the user as parsed by Gson: identity and contact strings, balances as ints, channel and
 * application ids, company details, a vip record, bank info and flags, plus nested lists of
 * accounts and companies. Most fields bind to JSON keys of their own name. nickName and
 * head_portrait are read from userName and companyLogo, and ItemsBean renames keys that clash with
 * User's fields. isVerified is computed from realNameState rather than stored. As a Serializable
 * type, it can be written whole only if every referenced type is serializable too.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;

import java.io.Serializable;
import java.util.List;

/**
 *用户Bean
 */
public class User implements Serializable {
    /**
     * nickName, head_portrait and headImg are package-private rather than private, so classes in
     * this package can reach them without getters. nickName is filled from the key userName and
     * head_portrait from companyLogo, while headImg uses its own name.
     */
    @SerializedName("userName")
    String nickName;
    @SerializedName("companyLogo")
    String head_portrait;
    String headImg;
    private String telephone;
    /**
     * amount and waitAmount are ints that stay 0 when their key is absent, which cannot be told
     * apart from a real zero.
     */
    private int amount;
    private String account;
    private String sid;
    private int channelId;
    private int applicationId;
    private String applicationName;
    private String channelName;
    private String ygflhAuthUrl;
    private int applicationCount;
    /**
     * Only the value 1 makes isVerified return true; any other number, including the default 0,
     * counts as not verified.
     */
    private int realNameState;
    private UserVip userVip;
    private String idNumber;
    private int isSecret;
    private int asDefaultPassword;
    private long updatePasswordTime;
    private String decryptionAccount;
    private int waitAmount;
    /**
     * 账户类型信息列表
     */
    private List<AccountFundingTypes> accountFundingTypes;
    /**
     * 企业信息列表
     * **/
    private List<SelectCompany> companyList;

    /**
     * 用户id
     */
    private int userId;
    private int companyId;
    private String companyName;

    private BankInfo bankInfo;

    /**
     * This field is filled by the key verified or by setVerified, but isVerified does not read it,
     * so neither affects that method's result.
     */
    private boolean verified;

    private String saasToken;
    private int isHideZeroCard;
    /** Card (pay mode) id that wallet top-ups are charged to. */
    private String card;
    /** The user's accounts (balance items) the pay code and pick-up screens choose from. */
    private List<ItemsBean> items;
    /** Bank account flags (activated, opened, signed) copied from UserBankStatus after login. */
    private int isActive;
    /**
     * isOpen and isSign, like isActive, are ints that default to 0. Each has a setter, so any of
     * them can be overwritten after parsing.
     */
    private int isOpen;
    private int isSign;

    /**
     * Returns realNameState == 1. For example, a realNameState of 2 gives false even after
     * setVerified(true).
     */
    public boolean isVerified() {
        return realNameState == 1;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getYgflhAuthUrl() {
        return ygflhAuthUrl;
    }

    public void setYgflhAuthUrl(String ygflhAuthUrl) {
        this.ygflhAuthUrl = ygflhAuthUrl;
    }

    public int getApplicationCount() {
        return applicationCount;
    }

    public void setApplicationCount(int applicationCount) {
        this.applicationCount = applicationCount;
    }

    public int getRealNameState() {
        return realNameState;
    }

    public void setRealNameState(int realNameState) {
        this.realNameState = realNameState;
    }

    /**
     * Writes only the verified field; isVerified keeps reporting from realNameState.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public int getAsDefaultPassword() {
        return asDefaultPassword;
    }

    public void setAsDefaultPassword(int asDefaultPassword) {
        this.asDefaultPassword = asDefaultPassword;
    }

    public long getUpdatePasswordTime() {
        return updatePasswordTime;
    }

    public void setUpdatePasswordTime(long updatePasswordTime) {
        this.updatePasswordTime = updatePasswordTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDecryptionAccount() {
        return decryptionAccount;
    }

    public void setDecryptionAccount(String decryptionAccount) {
        this.decryptionAccount = decryptionAccount;
    }

    public int getWaitAmount() {
        return waitAmount;
    }

    public void setWaitAmount(int waitAmount) {
        this.waitAmount = waitAmount;
    }

    public List<AccountFundingTypes> getAccountFundingTypes() {
        return accountFundingTypes;
    }

    public void setAccountFundingTypes(List<AccountFundingTypes> accountFundingTypes) {
        this.accountFundingTypes = accountFundingTypes;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSaasToken() {
        return saasToken;
    }

    public void setSaasToken(String saasToken) {
        this.saasToken = saasToken;
    }

    public List<SelectCompany> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<SelectCompany> companyList) {
        this.companyList = companyList;
    }

    public UserVip getUserVip() {
        return userVip;
    }

    public void setUserVip(UserVip userVip) {
        this.userVip = userVip;
    }

    public int getIsHideZeroCard() {
        return isHideZeroCard;
    }

    public void setIsHideZeroCard(int isHideZeroCard) {
        this.isHideZeroCard = isHideZeroCard;
    }

    /**
     * This class has no setter for card, so it holds whatever the payload's card key gave, or
     * null.
     */
    public String getCard() {
        return card;
    }

    /**
     * Returns the stored list itself, so changing an entry's select flag through setSelect changes
     * it for every holder of this User.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    /**
     * One account of the user. account, amount and userId share their keys with User's own
     * fields, hence the X names.
     */
    public static class ItemsBean implements Serializable {
        @SerializedName("account")
        private String accountX;
        /**
         * accountType, itemId and scanCode are ints read by field name, and each defaults to 0
         * when an entry lacks it.
         */
        private int accountType;
        @SerializedName("amount")
        private int amountX;
        private int itemId;
        private String itemName;
        private int scanCode;
        @SerializedName("userId")
        private int userIdX;
        /**
         * select is the only field in ItemsBean with a setter, so it is the value callers change
         * after parsing. It starts false unless the entry has a select key.
         */
        private boolean select;
        private String remark;
        /**
         * shopUrl and merchantUrl are strings per account that stay null when absent.
         */
        private String shopUrl;
        private String merchantUrl;

        public String getAccountX() {
            return accountX;
        }

        public int getAccountType() {
            return accountType;
        }

        public int getAmountX() {
            return amountX;
        }

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getUserIdX() {
            return userIdX;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getRemark() {
            return remark;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public String getMerchantUrl() {
            return merchantUrl;
        }
    }

    /**
     * One company of the user, as offered for choosing at login when there are several.
     */
    public static class CompanyListBean implements Serializable {
        private int companyId;
        private String companyName;

        /**
         * Both fields are set only here and exposed through getters with no setters, so an
         * instance keeps the id and name it was built with.
         */
        public CompanyListBean(int companyId, String companyName) {
            this.companyId = companyId;
            this.companyName = companyName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
