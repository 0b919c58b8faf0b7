/*
 * Data holder for a bank account number, its state and type codes, three boolean flags and a
 * maximum amount for a third-party account.
 */
package com.seldelin.psbc.mvp.bean;

public class BankInfo {
    private String bankAcctNo;
    private int bankState;
    private int bankType;
    private boolean isFace;
    private boolean isOpen;
    private boolean isSign;
    /**
     * Stored as a whole int; this class applies no unit or range check.
     */
    private int thirdAccountMaxAmount;

    public String getBankAcctNo() {
        return this.bankAcctNo;
    }

    public int getBankState() {
        return this.bankState;
    }

    public int getBankType() {
        return this.bankType;
    }

    public int getThirdAccountMaxAmount() {
        return this.thirdAccountMaxAmount;
    }

    /**
     * Boolean accessors follow the bean convention: field isFace is read by isFace() and written
     * by setFace, and the same holds for isOpen and isSign.
     */
    public boolean isFace() {
        return this.isFace;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public boolean isSign() {
        return this.isSign;
    }

    public void setBankAcctNo(String bankAcctNo) {
        this.bankAcctNo = bankAcctNo;
    }

    public void setBankState(int bankState) {
        this.bankState = bankState;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public void setFace(boolean isFace) {
        this.isFace = isFace;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setSign(boolean isSign) {
        this.isSign = isSign;
    }

    public void setThirdAccountMaxAmount(int thirdAccountMaxAmount) {
        this.thirdAccountMaxAmount = thirdAccountMaxAmount;
    }
}
