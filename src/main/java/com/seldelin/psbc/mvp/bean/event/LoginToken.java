/*
 * Wraps a single public token string passed in at construction.
 */
package com.seldelin.psbc.mvp.bean.event;

public class LoginToken {
    public LoginToken(String token) {
        this.token = token;
    }

    public String token;
}
