/*
 * Pairs an int card type code with a User; both are stored and returned as given.
 */
package com.seldelin.psbc.mvp.bean;

public class BindCardUser {
    private int cardType;
    private User user;

    public int getCardType() {
        return this.cardType;
    }

    public User getUser() {
        return this.user;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
