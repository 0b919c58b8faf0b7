/*
 * Converts a home-page configuration JSON string into a HomeDataV2 model. parseHomeData first
 * copies page-level settings such as search, notice, banner and background. It then walks one
 * component array, chosen by VIP status, and builds a HomeItemV2 for each entry according to its
 * "type" field. Nested arrays and objects are passed to GsonUtils as raw JSON text. Many
 * type-specific values are stored in shared generic fields such as colNum, rowNum, titleImgUrl,
 * extras and navigationList. Entries of type floatingBubble and pageDialog also write onto the
 * page-level object. A JSONException from reading the string makes the method return null instead
 * of a partial result.
 */
package com.seldelin.psbc.util;

import com.seldelin.psbc.mvp.bean.home.HomeCouponItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeItemBenefit;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder for the static parser; it keeps no fields, so calls do not share state between
 * parses.
 */
public class HomeDataJsonParser {
    /**
     * Builds a fresh HomeDataV2 and item list on every call, so nothing carries over from an
     * earlier parse. The org.json opt* getters return defaults for missing keys: optString gives
     * "", optInt gives 0, optBoolean gives false unless a default is passed, and optJSONArray
     * gives null. Every value read below therefore falls back to one of these defaults when its
     * key is absent.
     */
    public static HomeDataV2 parseHomeData(String homeStr) {
        HomeDataV2 homeDataV2 = new HomeDataV2();
        List<HomeItemV2> items = new ArrayList<>();
        try {
            // Throws JSONException when homeStr is not a JSON object; control then jumps to the
            // catch block at the end. Only JSONException is caught there, so runtime exceptions
            // raised inside GsonUtils or the setters propagate to the caller.
            JSONObject jsonObject = new JSONObject(homeStr);
            // searchConfig is read without a has() check, so a missing key is handed to GsonUtils
            // as "". The object returned here is also the one that receives iconJump further down.
            HomeDataV2.SearchConfig homeV2Search = GsonUtils.fromJson(jsonObject.optString("searchConfig"), HomeDataV2.SearchConfig.class);
            homeDataV2.setSearchConfig(homeV2Search);
            // Each guarded block calls its setter only when the key exists. When the key is
            // absent, HomeDataV2 keeps whatever default it was constructed with, rather than being
            // overwritten with "" or 0.
            if(jsonObject.has("isNotice")){
                homeDataV2.setIsNotice(jsonObject.optInt("isNotice"));
            }
            if(jsonObject.has("noticeBar")){
                homeDataV2.setNoticeBar(GsonUtils.parseList(jsonObject.optString("noticeBar"), HomeDataV2.NoticeBar.class));
            }
            if(jsonObject.has("banner")){
                homeDataV2.setBanner(GsonUtils.parseList(jsonObject.optString("banner"), HomeItemDat.class));
            }
            if(jsonObject.has("isBannerBg")){
                homeDataV2.setIsBannerBg(jsonObject.optString("isBannerBg"));
            }
            // iconJump is attached to the searchConfig object read above, not to homeDataV2
            // directly, so it depends on that object having been created.
            if(jsonObject.has("iconJump")){
                homeV2Search.setIconJump(GsonUtils.fromJson(jsonObject.optString("iconJump"), HomeItemDat.class));
            }
            if(jsonObject.has("topBgImg")){
                homeDataV2.setTopBgImg(jsonObject.optString("topBgImg"));
            }
            if(jsonObject.has("topBgImgHeight")){
                homeDataV2.setTopBgImgHeight(jsonObject.optInt("topBgImgHeight"));
            }
            if(jsonObject.has("topBgImgWidth")){
                homeDataV2.setTopBgImgWidth(jsonObject.optInt("topBgImgWidth"));
            }
            if(jsonObject.has("isBalance")){
                homeDataV2.setIsBalance(jsonObject.optString("isBalance"));
            }

            /**
             * 重置浮窗的数据
             */
            homeDataV2.setFloatingBuddle(null);

            // Unlike the guarded fields above, these are always assigned. A missing key therefore
            // stores "" for string fields and 0 for width, height and isTabs. Note that the JSON
            // key here is the lowercase "isbgImg".
            homeDataV2.setIsBgImg(jsonObject.optString("isbgImg"));
            homeDataV2.setWidth(jsonObject.optInt("width"));
            homeDataV2.setHeight(jsonObject.optInt("height"));
            homeDataV2.setIsMerchant(jsonObject.optString("isMerchant"));
            homeDataV2.setIsSearch(jsonObject.optString("isSearch"));
            homeDataV2.setBgImg(jsonObject.optString("bgImg"));
            homeDataV2.setBodyBgColor(jsonObject.optString("bodyBgColor"));
            homeDataV2.setBgImgType(jsonObject.optString("bgImgType"));
            homeDataV2.setIsTabs(jsonObject.optInt("isTabs"));
            if (jsonObject.has("tabs")) {
                homeDataV2.setTabs(GsonUtils.parseList(jsonObject.optString("tabs"), HomeItemDat.class));
            }
            // Component source selection. When UserDataUtils.isVip() returns true, vip_listData is
            // used, but it falls back to listData when that array is absent or has zero length.
            // For example, a VIP user whose vip_listData is [] gets the normal listData
            // components. Non-VIP users always read listData.
            JSONArray list;
            if (UserDataUtils.isVip()) {
                list = jsonObject.optJSONArray("vip_listData");
                if (list == null || list.length() == 0) {
                    list = jsonObject.optJSONArray("listData");
                }
            } else {
                list = jsonObject.optJSONArray("listData");
            }
            // A missing or empty array skips the loop, and an empty list is still set on
            // homeDataV2, so callers receive a non-null list in that case.
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    // optJSONObject returns null when the element at i is not an object.
                    // optString("type") yields "" for a missing type, so the switch below never
                    // sees a null string.
                    JSONObject dat = list.optJSONObject(i);
                    final String type = dat.optString("type");
                    int paddingTop, paddingRight, paddingBottom, paddingLeft;
                    paddingBottom = dat.optInt("paddingBottom");
                    paddingLeft = dat.optInt("paddingLeft");
                    paddingRight = dat.optInt("paddingRight");
                    paddingTop = dat.optInt("paddingTop");
                    HomeItemV2 item = new HomeItemV2();
                    item.setType(type);
                    item.setPaddingBottom(paddingBottom);
                    item.setPaddingLeft(paddingLeft);
                    item.setPaddingRight(paddingRight);
                    item.setPaddingTop(paddingTop);
                    item.setMarginBottom(dat.optInt("marginBottom"));
                    item.setMarginLeft(dat.optInt("marginLeft"));
                    item.setMarginRight(dat.optInt("marginRight"));
                    item.setMarginTop(dat.optInt("marginTop"));
                    // fixedBottom is written only when the key exists, so items without the key
                    // keep the HomeItemV2 default.
                    if (dat.has("fixedBottom")){
                        item.setFixedBottom(dat.optBoolean("fixedBottom",false));
                    }

                    // Dispatches on the component type. Types with no case, including "" and the
                    // empty reduceBalance case, keep only the type, padding and margin values set
                    // above, and are still appended to items after the switch.
                    switch (type) {
                        case "banner":
                            item.setNavigationList(GsonUtils.parseList(dat.optString("bannerList"), HomeItemDat.class));
                            break;
                        // One JSON type produces two item types. An isNavTabs value of "1"
                        // rewrites the type to "tab_navigation" and reads navTabsList as
                        // HomeItemTab entries. Any other value, including a missing key (""),
                        // keeps "navigation" and reads navigationList as HomeItemDat entries.
                        case "navigation":
                            String isNavTabs = dat.optString("isNavTabs");
                            item.setColNum(dat.optInt("column"));
                            item.setRowNum(dat.optInt("line"));
                            item.setSelTabsColor(dat.optString("selTabsColor"));
                            item.setTextColor(dat.optString("textColor"));
                            item.setBackgroundColor(dat.optString("backgroundColor"));
                            item.setBgImgUrl(dat.optString("backgroundImgUrl"));
                            item.setVipTextColor(dat.optString("vipTextColor"));
                            item.setIconSize(dat.optInt("menuSize"));
                            item.setMode(dat.optString("mode"));
                            // The JSON key borderRadius is stored in the titleImgUrl field, and
                            // normal_backgroundImgUrl in extras. Code that reads this item must
                            // look in those fields for these values.
                            item.setTitleImgUrl(dat.optString("borderRadius"));
                            item.setExtras(dat.optString("normal_backgroundImgUrl"));
                            item.setBgColorAlpha(dat.optString("bgColorOpacity"));
                            // equals is called on the optString result, which is never null, so a
                            // missing isNavTabs simply takes the else branch.
                            if (isNavTabs.equals("1")) {//带tab的导航
                                item.setType("tab_navigation");
                                if (dat.has("navTabsList")) {
                                    item.setNavTabsList(GsonUtils.parseList(dat.optString("navTabsList"), HomeItemTab.class));
                                }
                            } else {//普通导航
                                item.setType("navigation");
                                if (dat.has("navigationList")) {
                                    item.setNavigationList(GsonUtils.parseList(dat.optString("navigationList"), HomeItemDat.class));
                                }
                            }
                            break;
                        // Reads the same styling keys as navigation, plus element size and gap,
                        // and takes its entries from the "list" key.
                        case "scrollNavigation":
                            item.setElementHeight(dat.optInt("elementHeight"));
                            item.setElementGap(dat.optInt("elementGap"));
                            item.setElementWidth(dat.optInt("elementWidth"));
                            item.setSelTabsColor(dat.optString("selTabsColor"));
                            item.setTextColor(dat.optString("textColor"));
                            item.setBackgroundColor(dat.optString("backgroundColor"));
                            item.setBgImgUrl(dat.optString("backgroundImgUrl"));
                            item.setVipTextColor(dat.optString("vipTextColor"));
                            item.setIconSize(dat.optInt("menuSize"));
                            item.setMode(dat.optString("mode"));
                            item.setTitleImgUrl(dat.optString("borderRadius"));
                            item.setExtras(dat.optString("normal_backgroundImgUrl"));
                            item.setBgColorAlpha(dat.optString("bgColorOpacity"));
                            // colNum is reused as a divider flag: hasLineDivide true gives 1, and
                            // false or missing gives 2.
                            item.setColNum(dat.optBoolean("hasLineDivide",false)?1:2);
                            item.setType("scrollNavigation");
                            if (dat.has("list")) {
                                item.setNavigationList(GsonUtils.parseList(dat.optString("list"), HomeItemDat.class));
                            }
                            break;
                        // Category tab block. Cart and size settings are stored in generic fields:
                        // isAddCart goes to mode, addCartIcon to titleImgUrl, and
                        // vip_backgroundColor to bgColorOpacity. The tab list itself comes from
                        // classifyList.
                        case "classify":
                            String selColor = dat.optString("selColor");
                            String notSelColor = dat.optString("notSelColor");
                            int isSubtitle = dat.optInt("isSubtitle");
                            String titleBgImg = dat.optString("titleBgImg");
                            String isAddCart = dat.optString("isAddCart");
                            String addCartIcon = dat.optString("addCartIcon");
                            int classifyWidth = dat.optInt("width");
                            int classifyHeight = dat.optInt("height");
                            item.setMode(isAddCart);
                            item.setTitleImgUrl(addCartIcon);
                            item.setWidth(classifyWidth);
                            item.setHeight(classifyHeight);
                            item.setIsSubtitle(isSubtitle);
                            item.setSelTabsColor(selColor);
                            item.setNotSelTabsColor(notSelColor);
                            item.setTitleBgImg(titleBgImg);
                            item.setBackgroundColor(dat.optString("backgroundColor"));
                            // The VIP background colour is kept in the bgColorOpacity field of
                            // this item type.
                            item.setBgColorOpacity(dat.optString("vip_backgroundColor"));
                            item.setPriceTag(dat.optBoolean("priceTag",false));
                            item.setPriceName(dat.optString("priceName"));
                            item.setPriceColor(dat.optString("priceColor"));
                            item.setPriceBgColor(dat.optString("priceBgColor"));
                            item.setPriceTextColor(dat.optString("priceTextColor"));
                            item.setShowAD(dat.optBoolean("showAD"));
                            // waterfallAdId is kept in extras alongside the showAD flag.
                            item.setExtras(dat.optString("waterfallAdId"));
                            item.setMerchLayout(dat.optInt("merchLayout"));
                            item.setMerchSequence(dat.optString("merchSequence"));
                            item.setRankTag(dat.optBoolean("rankTag"));

                            // classifyList is parsed without a has() check, so a missing key
                            // passes "" to GsonUtils.
                            item.setNavTabsList(GsonUtils.parseList(dat.optString("classifyList"), HomeItemTab.class));
                            break;
                        // Single-advertisement component. Its fields sit at the top level of the
                        // entry rather than in a nested list. They are gathered into one
                        // HomeItemDat and wrapped in a one-element list, so the ad is read through
                        // navigationList in the same way as banner entries.
                        case "advertise":
                            List<HomeItemDat> listAd = new ArrayList<>();
                            HomeItemDat datAd = new HomeItemDat();
                            datAd.setHrefUrl(dat.optString("hrefUrl"));
                            datAd.setImgUrl(dat.optString("imgUrl"));
                            datAd.setJumpType(dat.optString("jumpType"));
                            // The entry's height and width become the image dimensions of the
                            // single ad element.
                            datAd.setImgHeight(dat.optInt("height"));
                            datAd.setImgWidth(dat.optInt("width"));
                            datAd.setName(dat.optString("title"));
                            datAd.setRights(dat.optString("rights"));
                            datAd.setBlackWhiteId(dat.optString("blackWhiteId"));
                            datAd.setLogin(dat.optBoolean("isLogin"));
                            // The optional nested objects and lists below are parsed only when
                            // present, so absent ones leave the HomeItemDat defaults untouched.
                            if (dat.has("aggregateLink")) {
                                datAd.setAggregateLink(GsonUtils.fromJson(dat.optString("aggregateLink"), HomeItemDat.AggregateLink.class));
                            }
                            if (dat.has("whiteIds")) {
                                datAd.setWhiteIds(GsonUtils.parseList(dat.optString("whiteIds"), Integer.class));
                            }
                            if (dat.has("shopSet")) {
                                datAd.setShopSet(GsonUtils.fromJson(dat.optString("shopSet"), HomeItemDat.ShopSet.class));
                            }
                            if (dat.has("merchantBanner")) {
                                datAd.setMerchantBanner(GsonUtils.fromJson(dat.optString("merchantBanner"), HomeItemDat.class));
                            }
                            if (dat.has("bindCustomId")) {
                                datAd.setBindCustomId(dat.optString("bindCustomId"));
                            }
                            // listAd always holds exactly one element for this type.
                            listAd.add(datAd);
                            item.setNavigationList(listAd);
                            break;
                        // Time-limited topic block. topicLayout picks the column count, and the
                        // corner radius and background opacity are stored in extras and
                        // bgColorAlpha.
                        case "topic":
                            item.setTitleImgUrl(dat.optString("titleImgUrl"));

                            int topicWidth = dat.optInt("width");
                            int topicHeight = dat.optInt("height");
                            item.setBackgroundColor(dat.optString("bgColor"));
                            String layoutType = dat.optString("topicLayout");
                            item.setExtras(dat.optString("borderRadius"));//圆角
                            item.setBgColorAlpha(dat.optString("bgColorOpacity"));//背景色透明度

                            // Maps topicLayout "1", "2" and "3" to colNum 1, 2 and 3. Any other
                            // value, including a missing key, leaves colNum at the HomeItemV2
                            // default because there is no default branch.
                            switch (layoutType) {
                                case "1"://1列1行
                                    item.setColNum(1);
                                    break;
                                case "2"://1列2行
                                    item.setColNum(2);
                                    break;
                                case "3"://1列3行
                                    item.setColNum(3);
                                    break;
                            }
                            item.setHeight(topicHeight);
                            item.setWidth(topicWidth);
                            item.setNavigationList(GsonUtils.parseList(dat.optString("topicList"), HomeItemDat.class));
                            //在一定时间内可以展示
                            item.setTimeLimit(dat.optBoolean("isTimeLimit"));
                            // timeLimitValue is parsed as a list of strings only when present. The
                            // isTimeLimit flag above is always set, and is false when its key is
                            // missing.
                            if (dat.has("timeLimitValue")) {
                                item.setTimeLimitValue(GsonUtils.parseList(dat.optString("timeLimitValue"), String.class));
                            }
                            break;
                        // Product zone. Most query settings go into a single HomeItemTab rather
                        // than onto the item: selectionCodes to selectionCode, zoneId to zoneId,
                        // isCountdown to layout, pageSize to col, isShowMore to row, serviceType
                        // to subTitle and selectionType to name. The background image is stored in
                        // bgColorOpacity.
                        case "goodsZone":
                            item.setBgColorOpacity(dat.optString("bgImage"));//背景图片
                            String selectionCodes = dat.optString("selectionCodes");//分组编码
                            String zoneId = dat.optString("zoneId");
                            String layout1 = dat.optString("isCountdown");
                            int pageSize = dat.optInt("pageSize");
                            int isShowMore = dat.optInt("isShowMore");
                            String selectionType = dat.optString("selectionType");
                            String serviceType = dat.optString("serviceType");
                            item.setBackgroundColor(dat.optString("bgColor"));
                            // bgRadius is read as an int and stored as text in titleImgUrl, so a
                            // missing key becomes "0".
                            item.setTitleImgUrl(String.valueOf(dat.optInt("bgRadius")));
                            item.setPriceTag(dat.optBoolean("priceTag",false));
                            item.setPriceName(dat.optString("priceName"));
                            item.setDiscountTag(dat.optBoolean("discountTag"));
                            HomeItemTab homeTabBen = new HomeItemTab();
                            homeTabBen.setSelectionCode(selectionCodes);//分组编码
                            homeTabBen.setZoneId(zoneId);//专区id
                            homeTabBen.setLayout(layout1);//是否显示倒计时
                            homeTabBen.setCol(pageSize);//单页产品数
                            homeTabBen.setRow(isShowMore);//是否显示更多
                            homeTabBen.setSubTitle(serviceType);//服务类型
                            homeTabBen.setName(selectionType);//筛选类型
                            homeTabBen.setH5Url(dat.optString("h5Url"));//h5url
                            // navTabsList holds exactly one tab for this type.
                            List<HomeItemTab> listTab = new ArrayList<>();
                            listTab.add(homeTabBen);
                            item.setNavTabsList(listTab);
                            break;
                        // Image grid. layout values "1" to "4" map to colNum 2 to 5; for example,
                        // layout "3" gives 4 columns. Other values leave colNum unset. The grid
                        // entries come from this entry's own nested listData key, not the
                        // top-level component array.
                        case "magicCube":
                            String layout = dat.optString("layout");

                            if (layout.equals("1")) {//1*2
                                item.setColNum(2);
                            } else if (layout.equals("2")) {
                                item.setColNum(3);
                            } else if (layout.equals("3")) {
                                item.setColNum(4);
                            } else if (layout.equals("4")) {
                                item.setColNum(5);
                            }
                            item.setTitleImgUrl(dat.optString("titleImgUrl"));
                            item.setBackgroundColor(dat.optString("bgColor"));
                            item.setExtras(dat.optString("borderRadius"));//圆角
                            item.setBgColorAlpha(dat.optString("bgColorOpacity"));//背景色透明度

                            int magicWidth = dat.optInt("width");
                            int magicHeight = dat.optInt("height");
                            item.setHeight(magicHeight);
                            item.setWidth(magicWidth);
                            List<HomeItemDat> magicList = GsonUtils.parseList(dat.optString("listData"), HomeItemDat.class);
                            // bgColor is written to backgroundColor a second time here with the
                            // same value read earlier in this case.
                            item.setBackgroundColor(dat.optString("bgColor"));
                            item.setNavigationList(magicList);

                            //在一定时间内可以展示
                            item.setTimeLimit(dat.optBoolean("isTimeLimit"));
                            // As in the topic case, the time window list is parsed only when
                            // timeLimitValue exists.
                            if (dat.has("timeLimitValue")) {
                                item.setTimeLimitValue(GsonUtils.parseList(dat.optString("timeLimitValue"), String.class));
                            }
                            break;
                        // No extra fields are read for this type; the item still carries its type,
                        // padding and margins into the list.
                        case "reduceBalance":
                            break;
                        // Benefit product list. layoutType "ROW_ONE" gives colNum 1 and "ROW_TWO"
                        // gives 2. Any other value leaves colNum unset, and the products come from
                        // the nested listData.
                        case "welfareProduct":
                            String layoutType1 = dat.optString("layoutType");//ROW_ONE，ROW_TWO

                            if (layoutType1.equals("ROW_ONE")) {
                                //1列
                                item.setColNum(1);
                            } else if (layoutType1.equals("ROW_TWO")) {
                                //2列
                                item.setColNum(2);
                            }

                            item.setTitleImgUrl(dat.optString("titleImgUrl"));
                            int width3 = dat.optInt("width");
                            int height3 = dat.optInt("height");
                            item.setHeight(height3);
                            item.setWidth(width3);
                            List<HomeItemDat> benList = GsonUtils.parseList(dat.optString("listData"), HomeItemDat.class);
                            item.setBackgroundColor(dat.optString("bgColor"));
                            item.setNavigationList(benList);
                            break;
                        // Coupon block. layout "1", "2" and "3" map to 1, 2 and 3 columns, and
                        // every other value, including a missing key, falls back to 1. For
                        // example, layout "5" gives colNum 1.
                        case "coupon":
                            String layout2 = dat.optString("layout");
                            int col;
                            if (layout2.equals("1")) {
                                col = 1;
                                item.setColNum(col);
                            } else if (layout2.equals("2")) {
                                col = 2;
                                item.setColNum(col);
                            } else if (layout2.equals("3")) {
                                col = 3;
                                item.setColNum(col);
                            } else {
                                col = 1;
                                item.setColNum(col);
                            }

                            int couponActivityId = dat.optInt("couponActivityId");
                            String titleImg = dat.optString("titleImg");
                            // couponActivityId is stored in the isSubtitle field of the item.
                            item.setIsSubtitle(couponActivityId);
                            item.setTitleImgUrl(titleImg);
                            // The title image set just above is kept only when isShowTitle is
                            // true. Otherwise titleImgUrl is cleared to "", so a missing flag
                            // hides the title.
                            boolean isShow = dat.optBoolean("isShowTitle");
                            if (isShow) {
                                item.setTitleImgUrl(titleImg);
                            } else {
                                item.setTitleImgUrl("");
                            }
                            int height4 = dat.optInt("height");
                            int width4 = dat.optInt("width");
                            item.setHeight(height4);
                            item.setWidth(width4);
                            int couponSpacing = dat.optInt("couponSpacing");
                            item.setElementGap(couponSpacing);
                            // Starts as an empty list, so setCouponItemDats receives a list and
                            // not nothing when couponList is absent.
                            List<HomeCouponItemDat> brandCouponItemDats = new ArrayList<>();
                            if (dat.has("couponList")) {
                                brandCouponItemDats = GsonUtils.parseList(dat.optString("couponList"), HomeCouponItemDat.class);
                            }
                            item.setCouponItemDats(brandCouponItemDats);
                            break;
                        // Random advertisement slot. The ID list string goes to titleImgUrl, the
                        // isRandom flag to rowNum, and the number to pick to colNum.
                        case "advertiseRandom":
                            //广告id列表
                            String advertisingIdList = dat.optString("advertisingIdList");
                            int isRandom = dat.optInt("isRandom");
                            int randomNum = dat.optInt("randomNum");
                            item.setTitleImgUrl(advertisingIdList);
                            item.setRowNum(isRandom);
                            item.setColNum(randomNum);
                            break;
                        // Merchant list. maxNum is stored in colNum and the merchantWhiteList int
                        // in rowNum. The banner and shop settings are parsed only when present.
                        case "merchant":
                            item.setColNum(dat.optInt("maxNum"));
                            item.setRowNum(dat.optInt("merchantWhiteList"));
                            if (dat.has("merchantBanner")) {
                                item.setMerchantBanner(GsonUtils.fromJson(dat.optString("merchantBanner"), HomeItemDat.class));
                            }
                            if (dat.has("shopSet")) {
                                item.setShopSet(GsonUtils.fromJson(dat.optString("shopSet"), HomeItemDat.ShopSet.class));
                            }
                            break;
                        // Digital-equity group. Its settings go into one HomeItemTab:
                        // selectionCodes to selectionCode, layout as text, pageSize to col and
                        // isTitle to row. The background image is stored in bgColorOpacity.
                        case "numberEquities":
                            item.setBgColorOpacity(dat.optString("image"));//背景图
                            String groupCodeNum = dat.optString("selectionCodes");//分组编码
                            int layoutNum = dat.optInt("layout");//分组样式
                            int packageNumber = dat.optInt("pageSize");//展示页数
                            int showLessMore = dat.optInt("isTitle");
                            HomeItemTab homeTapNum = new HomeItemTab();
                            homeTapNum.setSelectionCode(groupCodeNum);//分组编码
                            // layout is read as an int and converted to text, so a missing or
                            // non-numeric value becomes "0".
                            homeTapNum.setLayout(String.valueOf(layoutNum));//分组样式
                            homeTapNum.setCol(packageNumber);//展示页数
                            homeTapNum.setRow(showLessMore);
                            List<HomeItemTab> numTapList = new ArrayList<>();
                            numTapList.add(homeTapNum);
                            item.setNavTabsList(numTapList);
                            break;
                        // Merchant page. rowNum encodes the list mode: 1 when isWhitelist is true,
                        // and 2 when it is false or missing.
                        case "merchantPage":
                            if (dat.optBoolean("isWhitelist")) {
                                item.setRowNum(1);
                            } else {
                                item.setRowNum(2);
                            }
                            // whiteIds is stored as raw text in titleImgUrl, and blackIds, when
                            // present, as raw text in backgroundColor.
                            item.setTitleImgUrl(dat.optString("whiteIds"));
                            if (dat.has("blackIds")) {
                                item.setBackgroundColor(dat.optString("blackIds"));
                            }
                            if (dat.has("shopSet")) {
                                item.setShopSet(GsonUtils.fromJson(dat.optString("shopSet"), HomeItemDat.ShopSet.class));
                            }
                            break;
                        // Floating bubble. The whole entry object is deserialized into a
                        // page-level FloatingBuddle rather than into the item. Because the
                        // single-bubble field was reset to null before the loop, it ends up
                        // holding the last bubble entry in the array, while the list collects
                        // every bubble in array order.
                        case "floatingBubble":
                            HomeDataV2.FloatingBuddle buddle = GsonUtils.fromJson(dat.toString(), HomeDataV2.FloatingBuddle.class);
                            homeDataV2.setFloatingBuddle(buddle);
                            // Creates the bubble list on the first bubble whenever the getter
                            // returns null, so the add below has a list to append to.
                            if (homeDataV2.getFloatingBuddles() == null){
                                homeDataV2.setFloatingBuddles(new ArrayList<>());
                            }
                            homeDataV2.getFloatingBuddles().add(buddle);
                            break;
                        // Flash-sale block. The activity code is stored in bgColorOpacity, the
                        // header image in titleImgUrl and the background image in bgImgUrl.
                        case "limitTime":
                            String bgImage = dat.optString("bgImage");//背景图片
                            item.setBgColorOpacity(dat.optString("activeId"));//活动编码
                            item.setTitleImgUrl(dat.optString("headerImage"));//头部图片

                            item.setPriceTag(dat.optBoolean("priceTag",false));
                            item.setPriceName(dat.optString("priceName"));
                            item.setBgImgUrl(bgImage);
                            item.setDiscountTag(dat.optBoolean("discountTag"));
                            break;
                        case "pageDialog":
                            //首页弹窗
                            HomeDataV2.PageDialog pageDialog = GsonUtils.fromJson(dat.toString(), HomeDataV2.PageDialog.class);
                            // The page dialog is deserialized from the whole entry and set on
                            // homeDataV2. If the array has several pageDialog entries, each one
                            // replaces the previous, so the last one is kept.
                            homeDataV2.setPageDialog(pageDialog);
                            break;
                        // Brand wall. Flat display fields are copied onto the item, and the whole
                        // entry is also deserialized into a BrandWall object. openMore is stored
                        // in extras, openTab in vipTextColor and bindCustomId in mode.
                        case "brandWall":
                            //品牌墙
                            item.setTitleImgUrl(dat.optString("titleImgUrl"));
                            item.setWidth(dat.optInt("width"));
                            item.setHeight(dat.optInt("height"));
                            item.setBackgroundColor(dat.optString("backgroundColor"));
                            item.setTextColor(dat.optString("textColor"));
                            item.setTitleName(dat.optString("titleName"));
                            item.setJumpType(dat.optString("jumpType"));
                            item.setHrefUrl(dat.optString("hrefUrl"));
                            item.setExtras(dat.optString("openMore"));
                            item.setVipTextColor(dat.optString("openTab"));
                            item.setBgImgUrl(dat.optString("backgroundUrl"));
                            HomeItemV2.BrandWall brandWall = GsonUtils.fromJson(dat.toString(), HomeItemV2.BrandWall.class);
                            if (dat.has("shopSet")) {
                                item.setShopSet(GsonUtils.fromJson(dat.optString("shopSet"), HomeItemDat.ShopSet.class));
                            }
                            item.setMode(dat.optString("bindCustomId"));
                            item.setBrandWall(brandWall);
                            break;
                        case "brandCarousel":
                            //品牌轮播
                            if (dat.has("list")) {
                                // The brand list is parsed only when the "list" key exists;
                                // otherwise navigationList keeps its default.
                                List<HomeItemDat> brandList = GsonUtils.parseList(dat.optString("list"), HomeItemDat.class);
                                item.setNavigationList(brandList);
                            }
                            item.setBackgroundColor(dat.optString("backgroundColor"));
                            item.setTextColor(dat.optString("textColor"));
                            item.setTitleImgUrl(dat.optString("titleImgUrl"));
                            item.setElementWidth(dat.optInt("elementWidth"));
                            item.setElementHeight(dat.optInt("elementHeight"));
                            item.setElementGap(dat.optInt("elementGap"));
                            // For this type, borderRadius is stored in titleBgImg and scale in
                            // extras.
                            item.setTitleBgImg(dat.optString("borderRadius"));

                            item.setWidth(dat.optInt("width"));
                            item.setHeight(dat.optInt("height"));
                            item.setBgColorAlpha(dat.optString("bgColorOpacity"));
                            item.setExtras(dat.optString("scale"));
                            item.setBgImgUrl(dat.optString("backgroundImgUrl"));

                            item.setTitleName(dat.optString("titleName"));
                            item.setJumpType(dat.optString("jumpType"));
                            item.setHrefUrl(dat.optString("hrefUrl"));

                            // bindCustomId is stored in mode, matching the brand wall case.
                            item.setMode(dat.optString("bindCustomId"));
                            if (dat.has("shopSet")) {
                                item.setShopSet(GsonUtils.fromJson(dat.optString("shopSet"), HomeItemDat.ShopSet.class));
                            }
                            break;
                        // Benefit block: the nested listData array is parsed into HomeItemBenefit
                        // entries.
                        case "benefit":
                            // 权益
                            String benefitStr = dat.optString("listData");
                            item.setBenefits(GsonUtils.parseList(benefitStr, HomeItemBenefit.class));
                            break;
                    }
                    // Runs for every array element, so pageDialog, floatingBubble and unknown
                    // types also add an item to the list.
                    items.add(item);

                }
            }
            // Replaces the item list on homeDataV2 with the one built in this call.
            homeDataV2.setList(items);
            return homeDataV2;
        } catch (JSONException e) {
            // The stack trace is printed, and a null result tells the caller that the string could
            // not be read as JSON.
            e.printStackTrace();
            return null;
        }
    }
}
