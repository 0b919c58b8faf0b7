/*
 * Pairs a public validation flag with a password string, with no logic.
 */
package com.seldelin.psbc.mvp.bean;

public class Validate {
    public boolean validate;
    public String pwd;
}
