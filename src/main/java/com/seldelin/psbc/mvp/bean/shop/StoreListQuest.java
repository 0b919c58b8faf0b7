/*
 * Carries the parameters of a store-list search: position, city and area filters, brand and
 * merchant-type filters, sort choice, keyword, paging and black/white id lists. It has no logic;
 * each accessor reads or writes one field. Unset primitives keep their defaults (0, 0.0, false),
 * while unset lists and strings stay null.
 */
package com.seldelin.psbc.mvp.bean.shop;

import java.util.List;

public class StoreListQuest {

    /**
     * 纬度
     */
    private double lat;
    /**
     * Longitude, paired with lat. Both default to 0.0, so a request built without a position
     * reports the point 0,0 rather than no position.
     */
    private double lng;
    /**
     * 登录城市
     */
    private String searchAreaIndex;

    /**
     * 登录城市
     */
    private String searchAreaIndex2;
    /**
     * Single brand filter. brandIndexList below holds several brands, and this class does not keep
     * the two in step.
     */
    private String brandIndex;

    /**
     * 品牌列表
     */
    private List<String> brandIndexList;

    /**
     * 筛选区域信息，商圈列表
     */
    private List<String> itemIds;

    private String merchantTypeIndex; // 餐饮门店 webFilter
    /**
     * Held as a String index. This class does not check it against any set of sort keys.
     */
    private String sortTypeIndex;  // 综合   【混合-idx， 距离-次-idx 价格-次些- idx， 好评率-次些-idx）

    private String word;
    /**
     * 当前页
     */
    private long page;
    /**
     * 每页个数
     */
    private long pageSize;
    /**
     * 黑白名单id
     */
    private long blackWhiteId;
    /**
     * 黑名单
     */
    private List<Integer> blackIdList;
    /**
     * 黑白名单
     */
    private List<Integer> blackWhiteIdList;
    /**
     * 请求id
     */
    private String resId;
    /**
     * Read by both getIsCutWord and isCutWord and written by both setCutWord and setIsCutWord, so
     * either naming convention reaches the same flag. It defaults to false.
     */
    private boolean isCutWord;

    private Object reservedObject;

    /**
     * Returns the stored list itself, or null if it was never set, so changes made to the returned
     * list alter this request.
     */
    public List<Integer> getBlackIdList() {
        return blackIdList;
    }

    /**
     * A long that is 0 when unset, while the related id lists stay null.
     */
    public long getBlackWhiteId() {
        return blackWhiteId;
    }

    public List<Integer> getBlackWhiteIdList() {
        return blackWhiteIdList;
    }

    public String getBrandIndex() {
        return brandIndex;
    }

    public List<String> getBrandIndexList() {
        return brandIndexList;
    }

    /**
     * Returns the same field as isCutWord().
     */
    public boolean getIsCutWord() {
        return isCutWord;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMerchantTypeIndex() {
        return merchantTypeIndex;
    }

    /**
     * Returns 0 until setPage is called. This class does not fix whether page numbers start at 0
     * or 1.
     */
    public long getPage() {
        return page;
    }

    /**
     * 0 until set; nothing here requires a positive size.
     */
    public long getPageSize() {
        return pageSize;
    }

    public String getResId() {
        return resId;
    }

    public String getSearchAreaIndex() {
        return searchAreaIndex;
    }

    public String getSearchAreaIndex2() {
        return searchAreaIndex2;
    }

    public String getSortTypeIndex() {
        return sortTypeIndex;
    }

    public String getWord() {
        return word;
    }

    public boolean isCutWord() {
        return isCutWord;
    }

    public void setBlackIdList(List<Integer> blackIdList) {
        this.blackIdList = blackIdList;
    }

    public void setBlackWhiteId(long blackWhiteId) {
        this.blackWhiteId = blackWhiteId;
    }

    public void setBlackWhiteIdList(List<Integer> blackWhiteIdList) {
        this.blackWhiteIdList = blackWhiteIdList;
    }

    public void setBrandIndex(String brandIndex) {
        this.brandIndex = brandIndex;
    }

    public void setBrandIndexList(List<String> brandIndexList) {
        this.brandIndexList = brandIndexList;
    }

    /**
     * setCutWord and setIsCutWord write the same field, so the last call wins.
     */
    public void setCutWord(boolean cutWord) {
        isCutWord = cutWord;
    }

    public void setIsCutWord(boolean cutWord) {
        isCutWord = cutWord;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMerchantTypeIndex(String merchantTypeIndex) {
        this.merchantTypeIndex = merchantTypeIndex;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setSearchAreaIndex(String searchAreaIndex) {
        this.searchAreaIndex = searchAreaIndex;
    }

    public void setSearchAreaIndex2(String searchAreaIndex2) {
        this.searchAreaIndex2 = searchAreaIndex2;
    }

    public void setSortTypeIndex(String sortTypeIndex) {
        this.sortTypeIndex = sortTypeIndex;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
