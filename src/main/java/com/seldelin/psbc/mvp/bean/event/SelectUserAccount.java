/*
 * Carries a chosen AccountFundingTypes.UserAccount together with an AccountFundingTypes instance;
 * the constructor stores both as given and doesn't check that the account belongs to that
 * instance.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;

public class SelectUserAccount {

    public SelectUserAccount(AccountFundingTypes.UserAccount userAccount, AccountFundingTypes accountFundingTypes) {
        this.userAccount = userAccount;
        this.accountFundingTypes = accountFundingTypes;
    }

    public AccountFundingTypes.UserAccount userAccount;

    public AccountFundingTypes accountFundingTypes;

}
