/*
 * Serializable record of three ints and one string, typName, with accessors that only read or
 * assign.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class HomeNewsType implements Serializable {
    private int companyId;
    /**
     * The moudelId spelling carries into getMoudelId and setMoudelId, so a rename must change the
     * field and both accessors together.
     */
    private int moudelId;
    private int orderId;
    private String typName;

    public int getCompanyId() {
        return companyId;
    }

    public int getMoudelId() {
        return moudelId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getTypName() {
        return typName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setMoudelId(int moudelId) {
        this.moudelId = moudelId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTypName(String typName) {
        this.typName = typName;
    }
}
