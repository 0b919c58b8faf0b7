/*
 * Plain holder pairing an integer business type with a code string, read and written only through
 * its getters and setters.
 */
package com.seldelin.psbc.mvp.bean.scan;

public class EquityCode {

    private int businessType;
    private String equityCode;

    public int getBusinessType() {
        return businessType;
    }

    public String getEquityCode() {
        return equityCode;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setEquityCode(String equityCode) {
        this.equityCode = equityCode;
    }
}
