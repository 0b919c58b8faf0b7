/*
 * Describes one tab entry parsed by Gson: its title, hrefUrl with linkType read from the key
 * jumpType, selected and unselected icon strings for plain and VIP use, black and white id lists
 * and a ShopSet. getVipUnSelectPic and getVipSelectPic fall back to the plain icons when the VIP
 * ones are missing. isIfSelect is derived from hrefUrl rather than stored. isCheck and position
 * are mutable fields that start at false and 0.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.StringHelper;

import java.util.List;

public class TabItem {

    /**
     * Named values for linkType, which Gson reads from the JSON key jumpType: 0, 1 and 2. This
     * class itself never compares against them.
     */
    public static final int LINK_TYPE_APP = 0;
    public static final int LINK_TYPE_CONTAIN = 1;
    public static final int LINK_TYPE_WEB = 2;

    private String classifyId;
    @SerializedName("jumpType")
    private int linkType;
    private String hrefUrl;
    private String title;
    private String bindCustomId;
    private String blackWhiteId;
    private List<Integer> blackIds;
    private List<Integer> whiteIds;

    //未选中图片
    @SerializedName("inactive")
    private String unSelectPic;
    /**
     * The icon fields come from the short keys active, inactive, vipActive and vipInactive, not
     * from their field names.
     */
    @SerializedName("active")
    private String selectPic;
    @SerializedName("vipInactive")
    private String vipUnSelectPic;
    @SerializedName("vipActive")
    private String vipSelectPic;


    private HomeItemDat.ShopSet shopSet;

    private String uniPath;
    private boolean status;
    private String iconActiveType;


    /**
     * Gson may fill ifSelect from the key ifSelect, but isIfSelect does not read this field.
     */
    private boolean ifSelect;
    //是否选中
    private boolean isCheck = false;

    public HomeItemDat.ShopSet getShopSet() {
        return shopSet;
    }

    public void setShopSet(HomeItemDat.ShopSet shopSet) {
        this.shopSet = shopSet;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    private int position;
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getBindCustomId() {
        return bindCustomId;
    }

    public void setBindCustomId(String bindCustomId) {
        this.bindCustomId = bindCustomId;
    }

    public List<Integer> getBlackIds() {
        return blackIds;
    }

    public void setBlackIds(List<Integer> blackIds) {
        this.blackIds = blackIds;
    }

    public String getBlackWhiteId() {
        return blackWhiteId;
    }

    public void setBlackWhiteId(String blackWhiteId) {
        this.blackWhiteId = blackWhiteId;
    }

    public List<Integer> getWhiteIds() {
        return whiteIds;
    }

    public void setWhiteIds(List<Integer> whiteIds) {
        this.whiteIds = whiteIds;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUnSelectPic() {
        return unSelectPic;
    }

    public void setUnSelectPic(String unSelectPic) {
        this.unSelectPic = unSelectPic;
    }

    public String getSelectPic() {
        return selectPic;
    }

    public void setSelectPic(String selectPic) {
        this.selectPic = selectPic;
    }

    /**
     * Falls back to unSelectPic when StringHelper.isNullOrEmpty reports the VIP value missing, and
     * stores that fallback in the field. For example, with the VIP value empty and the plain value
     * "a.png", this returns "a.png". A later setUnSelectPic("b.png") still leaves "a.png" here,
     * because the field is no longer empty.
     */
    public String getVipUnSelectPic() {
        if (StringHelper.isNullOrEmpty(vipUnSelectPic)) {
            vipUnSelectPic = unSelectPic;
        }
        return vipUnSelectPic;
    }

    public void setVipUnSelectPic(String vipUnSelectPic) {
        this.vipUnSelectPic = vipUnSelectPic;
    }

    /**
     * Applies the same fallback for the selected icon, copying selectPic into vipSelectPic on
     * first use when it is missing.
     */
    public String getVipSelectPic() {
        if (StringHelper.isNullOrEmpty(vipSelectPic)) {
            vipSelectPic = selectPic;
        }
        return vipSelectPic;
    }

    public void setVipSelectPic(String vipSelectPic) {
        this.vipSelectPic = vipSelectPic;
    }

    /**
     * Returns true only when hrefUrl is exactly "homePage" or "personCenter", compared
     * case-sensitively. hrefUrl must be non-null, since equals is called on it and a null value
     * throws NullPointerException.
     */
    public boolean isIfSelect() {
        return hrefUrl.equals("homePage") || hrefUrl.equals("personCenter");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getIconActiveType() {
        return iconActiveType;
    }

    public void setIconActiveType(String iconActiveType) {
        this.iconActiveType = iconActiveType;
    }

    public String getUniPath() {
        return uniPath;
    }

    public void setUniPath(String uniPath) {
        this.uniPath = uniPath;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }
}
