/*
 * Pairs two HomeItemDat entries, held under active and unactive, with a list of benefit type
 * strings. It holds no logic of its own for choosing between them.
 */
package com.seldelin.psbc.mvp.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomeItemBenefit implements Serializable {
    /**
     * Either entry is null when its key is missing from the source data.
     */
    private HomeItemDat active;
    private List<String> benefitType;
    private HomeItemDat unactive;

    public HomeItemDat getActive() {
        return active;
    }

    public List<String> getBenefitType() {
        return benefitType;
    }

    public HomeItemDat getUnactive() {
        return unactive;
    }

    public void setActive(HomeItemDat active) {
        this.active = active;
    }

    public void setBenefitType(List<String> benefitType) {
        this.benefitType = benefitType;
    }

    public void setUnactive(HomeItemDat unactive) {
        this.unactive = unactive;
    }
}
