/*
 * Gathers, as one Gson-read object, the lists behind the shop filters: generic items, brands,
 * merchant categories, the region tree, shopping districts, metro lines and sort options. Most
 * getters replace a null list with an empty ArrayList and store it back, so callers can iterate or
 * add without null checks; getBrandList does not and may return null. The district and metro
 * getters also tag each group with its area type, which FilterAreaEntity then passes on to its
 * children.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterEntity {

    private List<FilterItemEntity> items;


    /**
     * The new list is kept in the field, so items added to the returned list are still there on
     * the next call.
     */
    public List<FilterItemEntity> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<FilterItemEntity> items) {
        this.items = items;
    }

    private List<FilterItemEntity> brandList;

    public List<FilterItemEntity> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<FilterItemEntity> brandList) {
        this.brandList = brandList;
    }

    /**
     * 分类编码
     */
    private List<CategoryModel> merchantTypes;
    /**
     * 商圈编码
     */
    @SerializedName(alternate = {"areaLists"},value = "areaList")
    public List<AreaModel> areaList;
    /**
     * 商圈列表
     */
    private List<FilterAreaEntity> shoppingList;
    /**
     * 地铁线路
     */
    private List<FilterAreaEntity> metroLineList;

    /**
     * 排序
     */
    private List<FilterSelectedEntity> merchantSortList;

    /**
     * Gson reads this list from areaList or areaLists. Because the field is public, code that
     * reads it directly can still see null; only this getter guarantees a non-null list.
     */
    public List<AreaModel> getAreaList() {
        if(areaList==null)areaList=new ArrayList<>();
        return areaList;
    }

    public void setAreaList(List<AreaModel> areaList) {
        this.areaList = areaList;
    }

    public List<CategoryModel> getMerchantTypes() {
        if(merchantTypes==null)merchantTypes=new ArrayList<>();
        return merchantTypes;
    }

    public void setMerchantTypes(List<CategoryModel> merchantTypes) {
        this.merchantTypes = merchantTypes;
    }

    /**
     * Every call sets each district group's areaType to TYPE_AREA, 2, before the list is returned,
     * overwriting any earlier value.
     */
    public List<FilterAreaEntity> getShoppingList() {
        if (shoppingList == null) {
             shoppingList = new ArrayList<>();
        }
        for (FilterAreaEntity item : shoppingList) {
            item.setAreaType(FilterAreaEntity.TYPE_AREA);
        }
        return shoppingList;
    }

    public void setShoppingList(List<FilterAreaEntity> shoppingList) {
        this.shoppingList = shoppingList;
    }

    public List<FilterSelectedEntity> getMerchantSortList() {
        if(merchantSortList==null){
            merchantSortList = new ArrayList<>();
        }
        return merchantSortList;
    }

    public void setMerchantSortList(List<FilterSelectedEntity> merchantSortList) {
        this.merchantSortList = merchantSortList;
    }

    /**
     * Follows the same pattern with TYPE_SUBWAY, 3. A line read from lineName and stationVOList
     * therefore reports type 3, and its stations report 3 once its getChildList has run.
     */
    public List<FilterAreaEntity> getMetroLineList() {
        if (metroLineList == null) {
            metroLineList = new ArrayList<>();
        }
        for (FilterAreaEntity item : metroLineList) {
            item.setAreaType(FilterAreaEntity.TYPE_SUBWAY);
        }
        return metroLineList;
    }

    public void setMetroLineList(List<FilterAreaEntity> metroLineList) {
        this.metroLineList = metroLineList;
    }
}
