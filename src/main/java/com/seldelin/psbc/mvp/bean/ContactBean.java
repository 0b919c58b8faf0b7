package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

/**
 * A phone contact (or a recent top-up number): display name and number. Two contacts with the same
 * name and number are equal.
 */
public class ContactBean implements Serializable {
    private String name;
    private String mobileNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactBean)) return false;
        ContactBean other = (ContactBean) o;
        return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(mobileNum, other.mobileNum);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, mobileNum);
    }
}
