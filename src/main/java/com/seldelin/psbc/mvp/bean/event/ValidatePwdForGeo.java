/*
 * No constructor; pwd stays null and validate stays false until assigned.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ValidatePwdForGeo {
    public String pwd;
    public boolean validate;
}
