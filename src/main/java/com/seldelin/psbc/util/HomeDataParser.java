/*
 * Converts a home-page JSON response into a HomeDataV3 model for the UI. parseHomeData first reads
 * the page wrapper's background color and image. It then picks a component list, using the VIP
 * variant when the user is VIP and that list is non-empty, maps each component id to an internal
 * type string, and fills one HomeItemV2 per component from its config through Gson-decoded value
 * wrappers. Link-bearing image and menu entries go through the two private converters, which build
 * HomeItemDat objects with optional shop-set data. A separate floating-component list supplies the
 * floating bubble, and malformed JSON yields null instead of a partial result.
 */
package com.seldelin.psbc.util;

import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.home.datav3.BlackWhiteIdList;
import com.seldelin.psbc.mvp.bean.home.datav3.BooleanValueData;
import com.seldelin.psbc.mvp.bean.home.datav3.ColorValueData;
import com.seldelin.psbc.mvp.bean.home.datav3.FloatingBuddleV3;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeCouponListData;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeDataV3;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeItemDatLink;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeNavItem;
import com.seldelin.psbc.mvp.bean.home.datav3.ImgListData;
import com.seldelin.psbc.mvp.bean.home.datav3.ImgUrlData;
import com.seldelin.psbc.mvp.bean.home.datav3.IntValueData;
import com.seldelin.psbc.mvp.bean.home.datav3.LinkData;
import com.seldelin.psbc.mvp.bean.home.datav3.PaddingData;
import com.seldelin.psbc.mvp.bean.home.datav3.SearchConfigV3;
import com.seldelin.psbc.mvp.bean.home.datav3.StringValueData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of static conversion methods with no fields, so nothing carries over between calls and
 * each parseHomeData call builds an independent result.
 */
@Deprecated
public class HomeDataParser {

    /**
     * Builds one HomeItemDat from a navigation menu entry. The entry URL becomes the image, and
     * when a link is present its URL, its type (turned into text with String.valueOf) and its name
     * fill the jump fields. Without a link only the image URL is set.
     */
    private static HomeItemDat toHomeItemFromNav(HomeNavItem homeNavItem) {
        HomeItemDat homeItemDat = new HomeItemDat();
        homeItemDat.setImgUrl(homeNavItem.getUrl());
        LinkData linkData = homeNavItem.getLink();
        if (linkData != null) {
            homeItemDat.setHrefUrl(linkData.getUrl());
            homeItemDat.setJumpType(String.valueOf(linkData.getType()));
            homeItemDat.setName(linkData.getName());
            // A shop set is attached only when the link names a non-blank collect type. It reuses
            // the link URL as its H5 URL and the link name as its title, so the item and its shop
            // set point at the same target.
            if (StringHelper.isNotBlank(linkData.getCollectType())) {
                HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                shopSet.setSelectionType(linkData.getCollectType());
                shopSet.setH5Url(linkData.getUrl());
                shopSet.setTitle(linkData.getName());

                homeItemDat.setShopSet(shopSet);
            }
        }
        return homeItemDat;
    }

    /**
     * Same field mapping as toHomeItemFromNav, applied to image-list entries of the banner, magic
     * cube and topic components. Both take a HomeNavItem, so the resulting HomeItemDat fields are
     * filled identically.
     */
    private static HomeItemDat toHomeItemFromImgLink(HomeNavItem imgItemDatLink) {
        HomeItemDat homeItemDat = new HomeItemDat();
        homeItemDat.setImgUrl(imgItemDatLink.getUrl());
        LinkData linkData = imgItemDatLink.getLink();
        if (linkData != null) {
            homeItemDat.setHrefUrl(linkData.getUrl());
            homeItemDat.setJumpType(String.valueOf(linkData.getType()));
            homeItemDat.setName(linkData.getName());
            if (StringHelper.isNotBlank(linkData.getCollectType())) {
                HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                shopSet.setSelectionType(linkData.getCollectType());
                shopSet.setH5Url(linkData.getUrl());
                shopSet.setTitle(linkData.getName());

                homeItemDat.setShopSet(shopSet);
            }
        }
        return homeItemDat;
    }

    /**
     * Parses the whole response string and returns a populated HomeDataV3. It returns null when
     * the text is not valid JSON or an org.json call throws JSONException; other runtime
     * exceptions are not caught here and reach the caller. Components keep their response order,
     * except the search bar, which is moved into the search config field.
     */
    public static HomeDataV3 parseHomeData(String result) {
        HomeDataV3 homeDataV3 = new HomeDataV3();
        List<HomeItemV2> homeItemV2s = new ArrayList<>();
        JSONArray materialConfigList = null;
        try {
            JSONObject jsonObject = new JSONObject(result);

            // This is a local value only. The model's isSearch is written just when a visible
            // search bar is found, so otherwise it keeps whatever default HomeDataV3 has.
            String isSearch = "0";
            // Search config and floating bubble are cleared first so they stay null when the
            // response has no matching component.
            homeDataV3.setSearchConfig(null);
            homeDataV3.setFloatingBuddle(null);

            // The wrapper's bgColor and bgImg are themselves JSON strings. Gson decodes them into
            // value wrappers whose data holds the CSS color, and the image URL with its width and
            // height.
            JSONObject wrapperConfig = jsonObject.optJSONObject("wrapperConfig");
            String bgColor = wrapperConfig.optString("bgColor");
            ColorValueData colorValueData = GsonUtils.fromJson(bgColor, ColorValueData.class);
            String bgImg = wrapperConfig.optString("bgImg");
            ImgUrlData imgUrlData = GsonUtils.fromJson(bgImg, ImgUrlData.class);
            homeDataV3.setWidth(imgUrlData.getData().getWidth());
            homeDataV3.setHeight(imgUrlData.getData().getHeight());
            homeDataV3.setBgImg(imgUrlData.getData().getUrl());
            homeDataV3.setBodyBgColor(colorValueData.getData().getCss());

            // For VIP users vip_materialConfigList is preferred. When it is absent or has zero
            // entries, the regular materialConfigList is used instead, so a VIP still gets
            // components when no VIP-specific list is configured.
            if (UserDataUtils.isVip()) {
                materialConfigList = jsonObject.optJSONArray("vip_materialConfigList");

                if (materialConfigList == null || materialConfigList.length() == 0) {
                    materialConfigList = jsonObject.optJSONArray("materialConfigList");
                }
            } else {
                materialConfigList = jsonObject.optJSONArray("materialConfigList");
            }



            if (materialConfigList != null) {
                for (int i = 0; i < materialConfigList.length(); i++) {
                    JSONObject homeItemJson = materialConfigList.optJSONObject(i);

                    // optBoolean returns false when visible is missing, so a search bar without
                    // that key is still parsed but does not turn search on.
                    boolean active = homeItemJson.optBoolean("visible");
                    String componentId = homeItemJson.optString("componentId");
                    JSONObject config = homeItemJson.optJSONObject("config");
                    // The search bar is not added to the component list. Its whole config is
                    // decoded into SearchConfigV3, and continue skips the rest of the loop body.
                    if (componentId.equals("search-bar")) {
                        String searchConfig = homeItemJson.optString("config");
                        SearchConfigV3 searchConfigV3 = GsonUtils.fromJson(searchConfig, SearchConfigV3.class);
                        homeDataV3.setSearchConfig(searchConfigV3);
                        if (active) {
                            isSearch = "1";
                            homeDataV3.setIsSearch(isSearch);
                        }
                        continue;
                    }
                    // map the component id to the home item type
                    String type = "";
                    // Ids not listed here leave type as the empty string. Such a component still
                    // gets padding and is appended, but no type-specific branch below fills it.
                    // For example, "ad-img" becomes "advertise" and is then handled by the
                    // advertise branch.
                    switch (componentId) {
                        case "img-text-nav":
                            type = "navigation";
                            break;
                        case "product-zone":
                            type = "goodsZone";
                            break;
                        case "coupon":
                            type = "coupon";
                            break;
                        case "loop-scroll":
                            type = "banner";
                            break;
                        case "ad-img":
                            type = "advertise";
                            break;
                        case "activity":
                            type = "topic";
                            break;
                        case "number-rights":
                            type = "numberEquities";
                            break;
                        case "rubik-cube":
                            type = "magicCube";
                            break;
                        case "goods-tab-type":
                            type = "classify";
                            break;
                        case "merchant-list":
                            type = "merchant";
                            break;
                        case "limit-time-activity":
                            type = "merchantPage";
                            break;
                        case "random-ad-img":
                            type = "advertiseRandom";
                            break;
                    }
                    // A fresh HomeItemV2 is created per component, so any field a branch does not
                    // set keeps the model's default.
                    HomeItemV2 homeItemV2 = new HomeItemV2();
                    homeItemV2.setType(type);

                    // Padding is optional. The four sides are copied only when the padding JSON
                    // decodes and carries data; otherwise the HomeItemV2 defaults stay.
                    String padding = config.optString("padding");
                    PaddingData paddingData = GsonUtils.fromJson(padding, PaddingData.class);

                    if (paddingData != null && paddingData.getData() != null) {
                        PaddingData.Data data = paddingData.getData();
                        homeItemV2.setPaddingBottom(data.getBottom());
                        homeItemV2.setPaddingLeft(data.getLeft());
                        homeItemV2.setPaddingRight(data.getRight());
                        homeItemV2.setPaddingTop(data.getTop());
                    }

                    // The has check means an absent key leaves fixedBottom at the model default
                    // instead of forcing it to false.
                    if (config.has("fixedBottom"))
                        homeItemV2.setFixedBottom(config.optBoolean("fixedBottom", false));

                    // Each branch reads config fields that are JSON strings shaped as wrapper
                    // objects with a data member. It copies the unwrapped values into the
                    // HomeItemV2.
                    switch (type) {
                        case "navigation":
                            // Column and row counts set the grid size of the navigation menu, and
                            // menuSize becomes the icon size. For this type the selected-tab color
                            // and the background image are fixed to empty strings.
                            String columns = config.optString("column");
                            String rows = config.optString("row");
                            IntValueData intColNum = GsonUtils.fromJson(columns, IntValueData.class);
                            IntValueData intRowNum = GsonUtils.fromJson(rows, IntValueData.class);
                            homeItemV2.setColNum(intColNum.getData());
                            homeItemV2.setRowNum(intRowNum.getData());

                            String selTabsColor = "";
                            homeItemV2.setSelTabsColor(selTabsColor);

                            String textColor = config.optString("textColor");
                            ColorValueData textColorData = GsonUtils.fromJson(textColor, ColorValueData.class);
                            homeItemV2.setTextColor(textColorData.getData().getCss());

                            String backgroundColor = config.optString("bgColor");
                            ColorValueData backgroundColorData = GsonUtils.fromJson(backgroundColor, ColorValueData.class);
                            homeItemV2.setBackgroundColor(backgroundColorData.getData().getCss());

                            String bgImgUrl = "";
                            homeItemV2.setBgImgUrl(bgImgUrl);

                            String iconSize = config.optString("menuSize");
                            IntValueData intSizeData = GsonUtils.fromJson(iconSize, IntValueData.class);
                            homeItemV2.setIconSize(intSizeData.getData());
                            homeItemV2.setType("navigation");

                            // The menu entries sit in menuList.data as a JSON array string. A null
                            // parse result gives an empty navigation list rather than null.
                            JSONObject menuLisJson = config.optJSONObject("menuList");
                            String menuLis = menuLisJson.optString("data");
                            List<HomeNavItem> homeDataV3s = GsonUtils.parseList(menuLis, HomeNavItem.class);

                            List<HomeItemDat> homeNavListCls = new ArrayList<>();
                            if (homeDataV3s != null) {
                                for (HomeNavItem homeNavItem : homeDataV3s) {
                                    HomeItemDat homeItemDat = toHomeItemFromNav(homeNavItem);
                                    homeNavListCls.add(homeItemDat);
                                }
                            }
                            homeItemV2.setNavigationList(homeNavListCls);

                            break;
                        case "goodsZone":
                            // The goods-zone background image URL is stored in bgColorOpacity, or
                            // an empty string when the image wrapper has no data.
                            String bgImg1 = config.optString("bgImg");
                            ImgUrlData imgUrlData1 = GsonUtils.fromJson(bgImg1, ImgUrlData.class);
                            homeItemV2.setBgColorOpacity(imgUrlData1.getData() != null ? imgUrlData1.getData().getUrl() : "");
                            //解析商品专区数据
                            JSONObject linkData = config.optJSONObject("linkData");
                            // selectionCodes and zoneId come from linkData.data, while goodNum is
                            // read from linkData itself. Together they feed a single HomeItemTab,
                            // which becomes the zone's only tab.
                            JSONObject data = linkData.optJSONObject("data");
                            String selectionCode = data.optString("selectionCodes");
                            String zoneId = data.optString("zoneId");
                            JSONObject switchValue = config.optJSONObject("switchValue");
                            boolean switchValue1 = switchValue.optBoolean("switchValue");
                            String col = linkData.optString("goodNum");
                            int colNum = GsonUtils.fromJson(col, IntValueData.class).getData();
                            HomeItemTab homeItemTab1 = new HomeItemTab();
                            homeItemTab1.setSelectionCode(selectionCode);
                            homeItemTab1.setZoneId(zoneId);
                            // Row is set to 1 only when the switch is on; when it is off, the tab
                            // keeps its default row. Col is always the parsed goodNum.
                            if (switchValue1)
                                homeItemTab1.setRow(1);
                            homeItemTab1.setCol(colNum);
                            List<HomeItemTab> homeItemTabs1 = new ArrayList<>();
                            homeItemTabs1.add(homeItemTab1);
                            homeItemV2.setNavTabsList(homeItemTabs1);
                            break;
                        case "banner":
                            // Each carousel image entry becomes a HomeItemDat through
                            // toHomeItemFromImgLink. A missing image list, or one without data,
                            // yields an empty navigation list.
                            String imgList = config.optString("imgList");
                            ImgListData imgListData = GsonUtils.fromJson(imgList, ImgListData.class);
                            List<HomeItemDat> homeItemDats = new ArrayList<>();
                            if (imgListData != null && imgListData.getData() != null) {
                                for (HomeNavItem item : imgListData.getData()) {
                                    HomeItemDat homeItemDat = toHomeItemFromImgLink(item);
                                    homeItemDats.add(homeItemDat);
                                }
                            }
                            homeItemV2.setNavigationList(homeItemDats);
                            break;
                        case "classify":
                            // Selected and unselected tab text colors come from activeTextColor
                            // and textColor. A header image wrapper without data gives an empty
                            // title background.
                            String activeTextColor = config.optString("activeTextColor");
                            ColorValueData activeTextColorData = GsonUtils.fromJson(activeTextColor, ColorValueData.class);
                            String textColor1 = config.optString("textColor");
                            ColorValueData textColorData1 = GsonUtils.fromJson(textColor1, ColorValueData.class);
                            String selTabsColor1 = activeTextColorData.getData().getCss();
                            String notSelTabsColor1 = textColorData1.getData().getCss();

                            String headerImgUrl = config.optString("headerImgUrl");
                            ImgUrlData headerImgUrlData = GsonUtils.fromJson(headerImgUrl, ImgUrlData.class);
                            String titleBgImg = headerImgUrlData.getData() != null ? headerImgUrlData.getData().getUrl() : "";

                            homeItemV2.setSelTabsColor(selTabsColor1);
                            homeItemV2.setNotSelTabsColor(notSelTabsColor1);
                            homeItemV2.setTitleBgImg(titleBgImg);

                            String backgroundColor2 = config.optString("contentBgColor");
                            ColorValueData backgroundColorData2 = GsonUtils.fromJson(backgroundColor2, ColorValueData.class);
                            homeItemV2.setBackgroundColor(backgroundColorData2.getData().getCss());

                            // The category tabs are parsed straight from classList.data into
                            // HomeItemTab objects and stored exactly as parseList returns them.
                            JSONObject classList = config.optJSONObject("classList");
                            String classDat = classList.optString("data");
                            List<HomeItemTab> homeItemTabs = GsonUtils.parseList(classDat, HomeItemTab.class);
                            homeItemV2.setNavTabsList(homeItemTabs);
                            break;
                        case "magicCube":
                            // columnNum sets the cube's column count, headerImg sets the title
                            // image (an empty string when absent), and each imgList entry becomes
                            // one cell through toHomeItemFromImgLink.
                            String colNum3 = config.optString("columnNum");
                            IntValueData intValueData3 = GsonUtils.fromJson(colNum3, IntValueData.class);

                            homeItemV2.setColNum(intValueData3.getData());
                            String headerImg3 = config.optString("headerImg");
                            ImgUrlData titleImgUrl = GsonUtils.fromJson(headerImg3, ImgUrlData.class);
                            String titleImgUrl2 = titleImgUrl.getData() != null ? titleImgUrl.getData().getUrl() : "";
                            homeItemV2.setTitleImgUrl(titleImgUrl2);

                            String imgList3 = config.optString("imgList");
                            ImgListData imgListData3 = GsonUtils.fromJson(imgList3, ImgListData.class);
                            List<HomeItemDat> navigationList3 = new ArrayList<>();
                            if (imgListData3 != null && imgListData3.getData() != null) {
                                for (HomeNavItem item : imgListData3.getData()) {
                                    HomeItemDat homeItemDat = toHomeItemFromImgLink(item);
                                    navigationList3.add(homeItemDat);
                                }
                            }
                            String backgroundColor3 = config.optString("bgColor");
                            ColorValueData backgroundColorData3 = GsonUtils.fromJson(backgroundColor3, ColorValueData.class);
                            homeItemV2.setBackgroundColor(backgroundColorData3.getData().getCss());
                            homeItemV2.setNavigationList(navigationList3);

                            break;
                        case "topic":
                            // Header image, header height and background color are set first.
                            // Next, the config value found under the key named by the layout data
                            // is matched against "1", "2" and "3" to set the column count; any
                            // other value leaves colNum unchanged.
                            String headerImg = config.optString("headerImg");
                            ImgUrlData imgUrlData2 = GsonUtils.fromJson(headerImg, ImgUrlData.class);
                            String titleImgUrl1 = imgUrlData2.getData() != null ? imgUrlData2.getData().getUrl() : "";
                            homeItemV2.setTitleImgUrl(titleImgUrl1);
                            String height = config.optString("headerHeight");
                            IntValueData heightData = GsonUtils.fromJson(height, IntValueData.class);
                            homeItemV2.setHeight(heightData.getData());
                            String bgColor3 = config.optString("bgColor");
                            ColorValueData colorValueData3 = GsonUtils.fromJson(bgColor3, ColorValueData.class);
                            homeItemV2.setBackgroundColor(colorValueData3.getData().getCss());
                            String layout = config.optString("layout");
                            StringValueData layoutData = GsonUtils.fromJson(layout, StringValueData.class);
                            switch (config.optString(layoutData.getData())) {
                                case "1":
                                    homeItemV2.setColNum(1);
                                    break;
                                case "2":
                                    homeItemV2.setColNum(2);
                                    break;
                                case "3":
                                    homeItemV2.setColNum(3);
                                    break;
                            }
                            String imgList1 = config.optString("imgList");
                            ImgListData imgListData1 = GsonUtils.fromJson(imgList1, ImgListData.class);
                            List<HomeNavItem> imgItemDat = imgListData1.getData();
                            List<HomeItemDat> homeItemDats2 = new ArrayList<>();
                            // ListUtils.isNotEmpty guards the loop, so a missing or empty image
                            // list leaves the topic with an empty navigation list.
                            if (ListUtils.isNotEmpty(imgItemDat)) {
                                for (HomeNavItem itemDat : imgItemDat) {
                                    HomeItemDat homeItemDat = toHomeItemFromImgLink(itemDat);
                                    homeItemDats2.add(homeItemDat);
                                }
                            }
                            homeItemV2.setNavigationList(homeItemDats2);
                            break;
                        case "advertise":
                            // An advertisement is a single-image component: one HomeItemDat with
                            // the configured height and image URL, wrapped in a one-element
                            // navigation list.
                            List<HomeItemDat> homeItemDats1 = new ArrayList<>();
                            HomeItemDat homeItemDat = new HomeItemDat();
                            String height1 = config.optString("height");
                            IntValueData heightData1 = GsonUtils.fromJson(height1, IntValueData.class);
                            homeItemDat.setImgHeight(heightData1.getData());


                            String imgUrl1 = config.optString("imgUrl");
                            ImgUrlData imgUrlData1a = GsonUtils.fromJson(imgUrl1, ImgUrlData.class);
                            String imgUrl = "";
                            if (imgUrlData1a.getData() != null) {
                                imgUrl = imgUrlData1a.getData().getUrl();
                            }
                            homeItemDat.setImgUrl(imgUrl);

                            // jumpUrl holds the link wrapper. When it decodes with data, the link
                            // URL and type become the jump target, and a non-blank collect type
                            // adds a shop set as in toHomeItemFromNav; unlike that helper, the
                            // item name is not copied from the link.
                            String jumpUrl = config.optString("jumpUrl");
                            HomeItemDatLink homeItemDatLink = GsonUtils.fromJson(jumpUrl, HomeItemDatLink.class);

                            if (homeItemDatLink != null && homeItemDatLink.getData() != null) {
                                LinkData linkData5 = homeItemDatLink.getData();

                                homeItemDat.setHrefUrl(linkData5.getUrl());
                                homeItemDat.setJumpType(String.valueOf(linkData5.getType()));
                                if (StringHelper.isNotBlank(linkData5.getCollectType())) {
                                    HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                                    shopSet.setSelectionType(linkData5.getCollectType());
                                    shopSet.setH5Url(linkData5.getUrl());
                                    shopSet.setTitle(linkData5.getName());

                                    homeItemDat.setShopSet(shopSet);
                                }
                            }

                            // Width, name and black-white id are set to fixed values, so the
                            // single advert item carries zero and empty strings rather than unset
                            // fields.
                            homeItemDat.setImgWidth(0);
                            homeItemDat.setName("");
                            homeItemDat.setBlackWhiteId("");
                            homeItemDats1.add(homeItemDat);
                            homeItemV2.setNavigationList(homeItemDats1);
                            break;
                        case "advertiseRandom":
                            // The ids of all ads in adList.data are collected as strings and
                            // stored in titleImgUrl as JSON array text. For example, ads with ids
                            // 7 and 9 give the text ["7","9"].
                            JSONObject adList = config.optJSONObject("adList");
                            String adsJson = adList.optString("data");
                            List<Adv> advs = GsonUtils.parseList(adsJson, Adv.class);
                            List<String> adIds = new ArrayList<>();
                            for (Adv adv : advs) {
                                adIds.add(String.valueOf(adv.getId()));
                            }
                            homeItemV2.setTitleImgUrl(GsonUtils.toJson(adIds));


                            String height6 = config.optString("height");
                            IntValueData heightData6 = GsonUtils.fromJson(height6, IntValueData.class);
                            homeItemV2.setHeight(heightData6.getData());

                            BooleanValueData isRandomShow = GsonUtils.fromJson(config.optString("isRandomShow"), BooleanValueData.class);
                            IntValueData showLen = GsonUtils.fromJson(config.optString("showLen"), IntValueData.class);

                            // rowNum acts as a flag here: 1 when random display is on, 0 when it
                            // is off. colNum carries showLen, the number of ads to show.
                            int rowNum6 = 0;
                            if (isRandomShow.getData()) {
                                rowNum6 = 1;
                            }
                            homeItemV2.setRowNum(rowNum6);
                            homeItemV2.setColNum(showLen.getData());
                            break;
                        case "numberEquities":
                            // The header image URL, or an empty string when the wrapper has no
                            // data, is stored in backgroundColor for this component.
                            String headerImg2 = config.optString("headerImg");
                            ImgUrlData headerImgUrlV22 = GsonUtils.fromJson(headerImg2, ImgUrlData.class);
                            String headerImg22 = headerImgUrlV22.getData() != null ? headerImgUrlV22.getData().getUrl() : "";
                            homeItemV2.setBackgroundColor(headerImg22);

                            // Selection codes from the link's collect list are joined with commas
                            // and no trailing separator, so codes A, B and C give "A,B,C". With no
                            // decoded link or no collect list, the code stays an empty string.
                            JSONObject linkInfo = config.optJSONObject("linkInfo");
                            String linkData1 = linkInfo.optString("data");
                            LinkData linkData2 = GsonUtils.fromJson(linkData1, LinkData.class);
                            String selectionCode1 = "";
                            if (linkData2 != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                if (linkData2.getCollectList() != null) {
                                    List<LinkData.CollectionData> collectionData = linkData2.getCollectList();
                                    for (int j = 0; j < collectionData.size(); j++) {
                                        stringBuilder.append(collectionData.get(j).getSelectionCode());
                                        if (j < collectionData.size() - 1) {
                                            stringBuilder.append(",");
                                        }
                                    }
                                    selectionCode1 = stringBuilder.toString();
                                }
                            }
                            // columnNum becomes the tab layout as text, and showNum becomes its
                            // column count. The single tab built here is the component's only tab.
                            String layout1 = config.optString("columnNum");
                            IntValueData layoutData1 = GsonUtils.fromJson(layout1, IntValueData.class);
                            String showNum = config.optString("showNum");
                            IntValueData showNumData = GsonUtils.fromJson(showNum, IntValueData.class);
                            HomeItemTab homeItemTab2 = new HomeItemTab();
                            homeItemTab2.setSelectionCode(selectionCode1);
                            homeItemTab2.setLayout(String.valueOf(layoutData1.getData()));
                            homeItemTab2.setCol(showNumData.getData());
                            List<HomeItemTab> homeItemTabs8 = new ArrayList<>();
                            homeItemTabs8.add(homeItemTab2);
                            homeItemV2.setNavTabsList(homeItemTabs8);
                            break;
                        case "merchant":
                            // merchantNum sets how many merchants are shown. When a white list
                            // decodes with data, its ids are serialized into titleImgUrl as JSON
                            // array text; otherwise titleImgUrl is left unset.
                            String merchantNum = config.optString("merchantNum");
                            IntValueData merchantCount = GsonUtils.fromJson(merchantNum, IntValueData.class);
                            homeItemV2.setColNum(merchantCount.getData());
                            String whiteList = config.optString("whiteList");
                            BlackWhiteIdList whiteidList1 = GsonUtils.fromJson(whiteList, BlackWhiteIdList.class);
                            if (whiteidList1 != null && whiteidList1.getData() != null) {
                                List<String> ids = new ArrayList<>();
                                for (BlackWhiteIdList.DataDTO dto : whiteidList1.getData()) {
                                    ids.add(dto.getBlackWhiteId());
                                }
                                homeItemV2.setTitleImgUrl(GsonUtils.toJson(ids));
                            }
                            break;
                        case "merchantPage":
                            // Only the white list is read for this type. Its ids go into
                            // titleImgUrl as JSON array text, in the same way as the merchant
                            // branch.
                            String whiteList1 = config.optString("whiteList");
                            BlackWhiteIdList whiteidList = GsonUtils.fromJson(whiteList1, BlackWhiteIdList.class);
                            if (whiteidList != null && whiteidList.getData() != null) {
                                List<String> ids = new ArrayList<>();
                                for (BlackWhiteIdList.DataDTO dto : whiteidList.getData()) {
                                    ids.add(dto.getBlackWhiteId());
                                }
                                homeItemV2.setTitleImgUrl(GsonUtils.toJson(ids));
                            }
                            break;
                        case "coupon":
                            // The column count comes from a string value: "2" gives 2, "3" gives
                            // 3, and any other text gives 1. If the columnNum wrapper does not
                            // decode, colNum is not touched.
                            String columnNum = config.optString("columnNum");
                            StringValueData colNumData = GsonUtils.fromJson(columnNum, StringValueData.class);
                            if (colNumData != null) {
                                String colNumValue = colNumData.getData();
                                switch (colNumValue) {
                                    case "2":
                                        homeItemV2.setColNum(2);
                                        break;
                                    case "3":
                                        homeItemV2.setColNum(3);
                                        break;
                                    default:
                                        homeItemV2.setColNum(1);
                                        break;
                                }
                            }

                            String headerImgUrl2 = config.optString("headerImg");
                            ImgUrlData headerImgUrlD2 = GsonUtils.fromJson(headerImgUrl2, ImgUrlData.class);
                            String headerImgUrl21 = headerImgUrlD2.getData() != null ? headerImgUrlD2.getData().getUrl() : "";
                            homeItemV2.setTitleImgUrl(headerImgUrl21);

                            // couponInfo is decoded once. Its activity id is stored in isSubtitle,
                            // and its coupon list becomes the component's coupon items.
                            String couponList = config.optString("couponInfo");
                            HomeCouponListData homeCouponListData = GsonUtils.fromJson(couponList, HomeCouponListData.class);

                            homeItemV2.setIsSubtitle(homeCouponListData.getCouponActivityId());
                            homeItemV2.setCouponItemDats(homeCouponListData.getCouponList());
                            break;
                        // Reads the background image, header icon and activity id. The activity id
                        // goes into bgColorOpacity, and the two image URLs fall back to empty
                        // strings when their wrappers lack data.
                        case "limitTime":

                            String bgImgUrl2 = config.optString("bgImgUrl");
                            ImgUrlData bgImgUrlV22 = GsonUtils.fromJson(bgImgUrl2, ImgUrlData.class);

                            String headerIcon2 = config.optString("headerIcon");
                            ImgUrlData headerIconV22 = GsonUtils.fromJson(headerIcon2, ImgUrlData.class);

                            String activityId2 = config.optString("activityId");
                            StringValueData activityIdV2 = GsonUtils.fromJson(activityId2, StringValueData.class);

                            homeItemV2.setBgColorOpacity(activityIdV2.getData());
                            homeItemV2.setTitleImgUrl(headerIconV22.getData() != null ? headerIconV22.getData().getUrl() : "");
                            homeItemV2.setBgImgUrl(bgImgUrlV22.getData() != null ? bgImgUrlV22.getData().getUrl() : "");
                            break;
                    }

                    // Every non-search entry is appended in response order, whether or not its
                    // type matched a branch above.
                    homeItemV2s.add(homeItemV2);


                }
            }

            // Only the first float-button entry is used, because the break stops the scan. Later
            // float buttons and other floating components are ignored.
            JSONArray floatMaterialConfigList = jsonObject.optJSONArray("floatMaterialConfigList");

            if (floatMaterialConfigList != null) {
                for (int i = 0; i < floatMaterialConfigList.length(); i++) {
                    JSONObject homeItemJson = floatMaterialConfigList.optJSONObject(i);
                    String componentId = homeItemJson.optString("componentId");
                    if (componentId.equals("float-button")) {
                        String buddleConfig = homeItemJson.optString("config");
                        FloatingBuddleV3 floatingBuddle = GsonUtils.fromJson(buddleConfig, FloatingBuddleV3.class);
                        homeDataV3.setFloatingBuddle(floatingBuddle);
                        break;
                    }
                }
            }


            // The component list is attached only after both lists are parsed, so a JSONException
            // anywhere discards the whole result.
            homeDataV3.setList(homeItemV2s);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return homeDataV3;
    }
}
