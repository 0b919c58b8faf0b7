/*
 * Gathers the order data shown under one funding type: a display name, item info, two lists of
 * item-to-product matchings, product set codes and an other-amount, plus two flags for expansion
 * and selection. The list element types are nested classes of NewOrderInfo. The class has no
 * logic; lists are kept by reference and the flags change only through their setters.
 */
package com.seldelin.psbc.mvp.bean.pay.newpay;

import java.io.Serializable;
import java.util.List;

public class SingleFundGroup implements Serializable {
    private String accountFundingShowName;
    private String accountFundingType;
    /**
     * Shares the element type ItemProductMatchingDTO with itemProductMatching, but the two are
     * separate lists and setting one does not affect the other.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> generalProductMatching;
    /**
     * The field is named isExpand, but its accessors isExpand and setExpand give a bean property
     * called expand. The same holds for isSelected and selected, so a mapper that names properties
     * by accessor sees a different name than one that uses fields.
     */
    private boolean isExpand;
    private boolean isSelected;
    private List<NewOrderInfo.ItemInfosDTO> itemInfos;
    private List<NewOrderInfo.ItemProductMatchingDTO> itemProductMatching;
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int otherAmount;
    private List<NewOrderInfo.ProductSetCodeDTO> productSetCode;

    public String getAccountFundingShowName() {
        return this.accountFundingShowName;
    }

    public String getAccountFundingType() {
        return this.accountFundingType;
    }

    public List<NewOrderInfo.ItemProductMatchingDTO> getGeneralProductMatching() {
        return this.generalProductMatching;
    }

    public List<NewOrderInfo.ItemInfosDTO> getItemInfos() {
        return this.itemInfos;
    }

    public List<NewOrderInfo.ItemProductMatchingDTO> getItemProductMatching() {
        return this.itemProductMatching;
    }

    public int getOtherAmount() {
        return this.otherAmount;
    }

    public List<NewOrderInfo.ProductSetCodeDTO> getProductSetCode() {
        return this.productSetCode;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAccountFundingShowName(String accountFundingShowName) {
        this.accountFundingShowName = accountFundingShowName;
    }

    public void setAccountFundingType(String accountFundingType) {
        this.accountFundingType = accountFundingType;
    }

    public void setExpand(boolean expand) {
        this.isExpand = expand;
    }

    public void setGeneralProductMatching(List<NewOrderInfo.ItemProductMatchingDTO> generalProductMatching) {
        this.generalProductMatching = generalProductMatching;
    }

    public void setItemInfos(List<NewOrderInfo.ItemInfosDTO> itemInfos) {
        this.itemInfos = itemInfos;
    }

    public void setItemProductMatching(List<NewOrderInfo.ItemProductMatchingDTO> itemProductMatching) {
        this.itemProductMatching = itemProductMatching;
    }

    public void setOtherAmount(int otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setProductSetCode(List<NewOrderInfo.ProductSetCodeDTO> productSetCode) {
        this.productSetCode = productSetCode;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
