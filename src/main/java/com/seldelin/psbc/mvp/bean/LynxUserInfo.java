/*
 * Pairs an AccountUnit with a User in one holder, each null until its setter is called.
 */
package com.seldelin.psbc.mvp.bean;

public class LynxUserInfo {
    private AccountUnit baseInfo;
    private User user;

    public AccountUnit getBaseInfo() {
        return baseInfo;
    }

    public User getUser() {
        return user;
    }

    public void setBaseInfo(AccountUnit accountUnit) {
        this.baseInfo = accountUnit;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
