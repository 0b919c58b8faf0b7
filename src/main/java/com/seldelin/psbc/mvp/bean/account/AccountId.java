/*
 * Wraps one int userId, which reads 0 when never set.
 */
package com.seldelin.psbc.mvp.bean.account;

public class AccountId {
    private int userId;

    public int getUserId() {
        return userId;
    }
}
