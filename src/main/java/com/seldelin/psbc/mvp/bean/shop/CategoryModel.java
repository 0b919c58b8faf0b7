/*
 * Holds one merchant category node parsed by Gson, whose name arrives under typeName and whose
 * nested child categories arrive under children or childList. The BaseFilterBean overrides hand
 * the filter-tab library the id, name, child list and merchantTypeIndex as the extra value. The
 * type is 0, and both sort title and sort key are null. Image, logo, sImage and parentId are
 * carried for other callers, and no override reads them. Selection state lives in one int that the
 * override pair and getSelected/setSelected share.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class CategoryModel extends BaseFilterBean {

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getSortTitle() {
        return null;
    }

    @Override
    public String getSortKey() {
        return null;
    }

    @Override
    public List getChildList() {
        return children;
    }

    /**
     * The extra value is merchantTypeIndex, so setMerchantTypeIndex changes what the library
     * receives as this item's extra.
     */
    @Override
    public String getExtra() {
        return merchantTypeIndex;
    }

    @Override
    public void setSelecteStatus(int status) {
        selected = status;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }


    private String image;
    private String logo;
    private String merchantTypeIndex;
    @SerializedName(value = "typeName")
    private String name;
    private int parentId;
    private int id;
    private int selected;
    private String sImage;
    /**
     * A JSON object with neither children nor childList leaves this null, and getChildList then
     * returns null as well.
     */
    @SerializedName(alternate = {"childList"},value = "children")
    private List<CategoryModel> children;

    public List<CategoryModel> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryModel> children) {
        this.children = children;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMerchantTypeIndex() {
        return merchantTypeIndex;
    }

    public void setMerchantTypeIndex(String merchantTypeIndex) {
        this.merchantTypeIndex = merchantTypeIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setId(int id) {
        this.id = id;
    }
}
