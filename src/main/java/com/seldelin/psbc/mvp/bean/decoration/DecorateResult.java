/*
 * Holds four typed decoration sections, one per page area, and its accessors only store and
 * return. The login field is named loginModel but its setter is setLogin, so code that matches by
 * field name, as Gson does, needs the key loginModel.
 */
package com.seldelin.psbc.mvp.bean.decoration;

public class DecorateResult {

    private LoginModel loginModel;

    private PayCode payCode;
    private PersonSetting personSetting;
    private UserCenter userCenter;

    public LoginModel getLoginModel() {
        return loginModel;
    }

    public PayCode getPayCode() {
        return payCode;
    }

    public PersonSetting getPersonSetting() {
        return personSetting;
    }

    public UserCenter getUserCenter() {
        return userCenter;
    }

    public void setLogin(LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    public void setPayCode(PayCode payCode) {
        this.payCode = payCode;
    }

    public void setPersonSetting(PersonSetting personSetting) {
        this.personSetting = personSetting;
    }

    public void setUserCenter(UserCenter userCenter) {
        this.userCenter = userCenter;
    }
}
