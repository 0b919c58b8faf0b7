/*
 * Stores three int status codes and exposes each both as the raw int and as a boolean that is true
 * only when the code equals 1. The three boolean fields are written by their setters, but the
 * boolean getters read only the int codes.
 */
package com.seldelin.psbc.mvp.bean;

public class UserBankStatus {

    private int isActive;
    private int isOpen;
    private int isSign;
    /**
     * Package-private flags written by the boolean setters; no method in this class reads them.
     */
    boolean  isActiveBank;
    boolean isOpenBank;
    boolean isSignBank;
    public int getIsActive() {
        return isActive;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsSign() {
        return isSign;
    }

    /**
     * Any value other than 1, such as 0 or 2, yields false. setActiveBank does not affect this
     * result.
     */
    public boolean isActiveBank() {
        if (isActive == 1) {
            return true;
        } else {
            return false;
        }

    }

    public void setActiveBank(boolean activeBank) {
        isActiveBank = activeBank;
    }

    public boolean isOpenBank() {
        if (isOpen == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setOpenBank(boolean openBank) {
        isOpenBank = openBank;
    }

    public boolean isSignBank() {
        if (isSign == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setSignBank(boolean signBank) {
        isSignBank = signBank;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
