/*
 * Carries eleven text fields about a person, such as name, sex, birthday, nation, address, phone
 * and a certificate number with its period. Each has a plain getter and setter. No setter checks,
 * trims or reformats its input, and every field is null until set. Being Serializable, the whole
 * object can be passed along as one value.
 */
package com.seldelin.psbc.mvp.bean.account;

import java.io.Serializable;

public class IdPicInfo implements Serializable {

    private String addr;
    /**
     * Held as a plain string, so any date format passes through unchanged and is never parsed
     * here.
     */
    private String birthday;
    private String certNo;
    /**
     * Also kept as raw text; start and end, if both are present, are not split or validated.
     */
    private String certPeriod;
    private String issue;
    private String nation;
    private String ocrSeqNo;
    private String phone;
    private String sex;
    private String userName;
    /**
     * Independent of addr; setting one never fills the other.
     */
    private String workAddr;

    public String getAddr() {
        return addr;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertPeriod() {
        return certPeriod;
    }

    public String getIssue() {
        return issue;
    }

    public String getNation() {
        return nation;
    }

    public String getOcrSeqNo() {
        return ocrSeqNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkAddr() {
        return workAddr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertPeriod(String certPeriod) {
        this.certPeriod = certPeriod;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOcrSeqNo(String ocrSeqNo) {
        this.ocrSeqNo = ocrSeqNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkAddr(String workAddr) {
        this.workAddr = workAddr;
    }
}
