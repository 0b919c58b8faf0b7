/*
 * Groups four lists of code-and-value pairs, each behind a plain getter and setter. The getters
 * hand back the very list that was set, so a caller changing that list also changes what this
 * object holds. Every list stays null until its setter runs.
 */
package com.seldelin.psbc.mvp.bean.account;

import java.io.Serializable;
import java.util.List;

public class CommonInfo implements Serializable {

    private List<CodeValue> bindBankCode;

    private List<CodeValue> bindCardType;

    private List<CodeValue> occType;

    private List<CodeValue> taxFlag;

    public List<CodeValue> getBindBankCode() {
        return bindBankCode;
    }

    public List<CodeValue> getBindCardType() {
        return bindCardType;
    }

    public List<CodeValue> getOccType() {
        return occType;
    }

    public List<CodeValue> getTaxFlag() {
        return taxFlag;
    }

    public void setBindBankCode(List<CodeValue> bindBankCode) {
        this.bindBankCode = bindBankCode;
    }

    public void setBindCardType(List<CodeValue> bindCardType) {
        this.bindCardType = bindCardType;
    }

    public void setOccType(List<CodeValue> occType) {
        this.occType = occType;
    }

    public void setTaxFlag(List<CodeValue> taxFlag) {
        this.taxFlag = taxFlag;
    }

    /**
     * One entry pairing a code string with a value string; both stay null until set, and nothing
     * checks that a code is unique within a list.
     */
    public static class CodeValue {

        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
