/*
 * Groups selection entries under one marketingCode and marketingType. Each entry carries a code, a
 * name and a type, all strings filled by field name. Both classes implement Serializable.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class SelectionCodesByItem implements Serializable{

    private String marketingCode;
    private String marketingType;
    /**
     * Stays null when the key selectionInfoList is missing, whereas an empty JSON array yields an
     * empty list, so callers must handle both cases.
     */
    private List<SelectionCodesByItemData> selectionInfoList;

    public String getMarketingCode() {
        return marketingCode;
    }

    public void setMarketingCode(String marketingCode) {
        this.marketingCode = marketingCode;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    public List<SelectionCodesByItemData> getSelectionInfoList() {
        return selectionInfoList;
    }

    public void setSelectionInfoList(List<SelectionCodesByItemData> selectionInfoList) {
        this.selectionInfoList = selectionInfoList;
    }

    /**
     * One selectable option, whose fields map to the keys selectionCode, selectionName and
     * selectionType.
     */
    public static class SelectionCodesByItemData implements Serializable{

        private String selectionCode;
        private String selectionName;

        private String selectionType;

        public String getSelectionCode() {
            return selectionCode;
        }

        public void setSelectionCode(String selectionCode) {
            this.selectionCode = selectionCode;
        }

        public String getSelectionName() {
            return selectionName;
        }

        public void setSelectionName(String selectionName) {
            this.selectionName = selectionName;
        }

        public String getSelectionType() {
            return selectionType;
        }

        public void setSelectionType(String selectionType) {
            this.selectionType = selectionType;
        }
    }
}
