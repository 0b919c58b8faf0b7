/*
 * Groups the account list and the company list that arrive together in one payment response.
 * Either list stays null until its setter or a deserializer fills it.
 */
package com.seldelin.psbc.mvp.bean.payment;

import java.util.List;

public class LifeCardList {

    private List<LifePayAccount> cardlist;
    private List<LifePayCompany> companylist;

    public List<LifePayAccount> getCardlist() {
        return cardlist;
    }

    public List<LifePayCompany> getCompanylist() {
        return companylist;
    }

    public void setCardlist(List<LifePayAccount> cardlist) {
        this.cardlist = cardlist;
    }

    public void setCompanylist(List<LifePayCompany> companylist) {
        this.companylist = companylist;
    }
}
