/*
 * Holds an activation URL, an account-opening URL and a user serial string.
 */
package com.seldelin.psbc.mvp.bean;

public class BankUrl {
    private String activeUrl;
    /**
     * Unlike activeUrl, these two fields are public, so code can change them without the setters.
     */
    public String openAcctUrl;
    public String userSerial;

    public String getActiveUrl() {
        return this.activeUrl;
    }

    public String getOpenAcctUrl() {
        return this.openAcctUrl;
    }

    public String getUserSerial() {
        return this.userSerial;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public void setOpenAcctUrl(String openAcctUrl) {
        this.openAcctUrl = openAcctUrl;
    }

    public void setUserSerial(String userSerial) {
        this.userSerial = userSerial;
    }
}
