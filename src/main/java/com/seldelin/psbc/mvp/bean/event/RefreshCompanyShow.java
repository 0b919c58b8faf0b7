/*
 * Carries one companyName string, stored as given without checks.
 */
package com.seldelin.psbc.mvp.bean.event;

public class RefreshCompanyShow {

    public RefreshCompanyShow(String companyName) {
        this.companyName = companyName;
    }

    public String companyName;

}
