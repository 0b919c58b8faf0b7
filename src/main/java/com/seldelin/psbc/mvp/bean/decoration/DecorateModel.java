/*
 * Groups four decoration modules, one per page area, each a DecorateModule carrying raw content.
 * The four string constants equal the field names, so callers can use them as keys that line up
 * with these fields, though no code here links them.
 */
package com.seldelin.psbc.mvp.bean.decoration;

public class DecorateModel {

    private DecorateModule login;

    private DecorateModule payCode;
    private DecorateModule personalSetting;
    private DecorateModule userCenter;

    /**
     * Each constant matches a field name exactly, so renaming a field without its constant breaks
     * that match.
     */
    public static final String LOGIN = "login";
    public static final String PAY_CODE = "payCode";
    public static final String PERSONAL_SETTING = "personalSetting";
    public static final String USER_CENTER = "userCenter";

    public DecorateModule getLogin() {
        return login;
    }

    public DecorateModule getPayCode() {
        return payCode;
    }

    public DecorateModule getPersonalSetting() {
        return personalSetting;
    }

    public DecorateModule getUserCenter() {
        return userCenter;
    }

    public void setLogin(DecorateModule login) {
        this.login = login;
    }

    public void setPayCode(DecorateModule payCode) {
        this.payCode = payCode;
    }

    public void setPersonalSetting(DecorateModule personalSetting) {
        this.personalSetting = personalSetting;
    }

    public void setUserCenter(DecorateModule userCenter) {
        this.userCenter = userCenter;
    }
}
