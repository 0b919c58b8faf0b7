/*
 * Holds start-up values for a page: bottom and status bar heights, environment, version and path
 * strings, a debug flag, a LynxUserInfo and a nested Config of page parameters. It only stores and
 * returns values, and nothing here validates or derives them. Nested objects and lists are held
 * and returned by reference, so changes made through a getter's result show up in this object.
 */
package com.seldelin.psbc.mvp.bean;

import com.seldelin.psbc.mvp.bean.home.HomeItemDat;

import java.util.ArrayList;
import java.util.List;

public class LynInitData {
    /**
     * Stored as a plain int with no unit conversion, and 0 until set, like statusBarHeight.
     */
    private int bottomSafeAreaHeight;
    /**
     * Null until setConfig is called, so callers reading nested values must check it first.
     */
    private Config config;
    private String env;
    private String lynxVersion;
    private String path;
    /**
     * A primitive flag that is false by default; its getter is named getStDebug rather than
     * isStDebug.
     */
    private boolean stDebug;
    private int statusBarHeight;
    /**
     * Null until setUserInfo is called; it is held by reference, so later changes to that object
     * show through here.
     */
    private LynxUserInfo userInfo;

    public int getBottomSafeAreaHeight() {
        return bottomSafeAreaHeight;
    }

    public Config getConfig() {
        return config;
    }

    public String getEnv() {
        return env;
    }

    public String getLynxVersion() {
        return lynxVersion;
    }

    public String getPath() {
        return path;
    }

    public boolean getStDebug() {
        return stDebug;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public LynxUserInfo getUserInfo() {
        return userInfo;
    }

    public void setBottomSafeAreaHeight(int bottomSafeAreaHeight) {
        this.bottomSafeAreaHeight = bottomSafeAreaHeight;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setLynxVersion(String lynxVersion) {
        this.lynxVersion = lynxVersion;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStDebug(boolean stDebug) {
        this.stDebug = stDebug;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setUserInfo(LynxUserInfo lynxUserInfo) {
        userInfo = lynxUserInfo;
    }

    /**
     * Static nested holder of page parameters. Most fields are package-private, so code in this
     * package can set them directly, while decorationId and selectionCodes are private and
     * reachable only through their accessors.
     */
    public static class Config {
        String appId;
        int channelId;
        String cityCode;
        String cityName;
        String customId;
        private String decorationId;
        int distance;
        String id;
        boolean isMap;
        /**
         * An int rather than a boolean, so the setter accepts any value; it defaults to 0.
         */
        int isTabSearch;
        String keyword;
        /**
         * latitude and longitude are primitive doubles, so an unset position reads as 0.0, 0.0
         * instead of null, and callers cannot tell it apart from a real zero coordinate.
         */
        double latitude;
        double longitude;
        String pageName;
        String placeholder;
        /**
         * Unlike the two code lists below, this one has no default and stays null until
         * setSelectionCodes is called.
         */
        private List<String> selectionCodes;
        HomeItemDat.ShopSet shopSet;
        String trendingWordId;
        /**
         * Both code lists start empty, so a fresh Config returns a non-null list. The setters
         * replace the list outright, so passing null undoes that default.
         */
        List<String> brandCodeConfigs = new ArrayList();
        List<String> cateCodeConfigs = new ArrayList();

        public String getAppId() {
            return this.appId;
        }

        /**
         * Returns the stored list itself, so adding to the result changes this Config.
         */
        public List<String> getBrandCodeConfigs() {
            return this.brandCodeConfigs;
        }

        public List<String> getCateCodeConfigs() {
            return this.cateCodeConfigs;
        }

        public int getChannelId() {
            return this.channelId;
        }

        public String getCityCode() {
            return this.cityCode;
        }

        public String getCityName() {
            return this.cityName;
        }

        public String getCustomId() {
            return this.customId;
        }

        public String getDecorationId() {
            return this.decorationId;
        }

        public int getDistance() {
            return this.distance;
        }

        public String getId() {
            return this.id;
        }

        public int getIsTabSearch() {
            return this.isTabSearch;
        }

        public String getKeyword() {
            return this.keyword;
        }

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public String getPageName() {
            return this.pageName;
        }

        public String getPlaceholder() {
            return this.placeholder;
        }

        public List<String> getSelectionCodes() {
            return this.selectionCodes;
        }

        public HomeItemDat.ShopSet getShopSet() {
            return this.shopSet;
        }

        public String getTrendingWordId() {
            return this.trendingWordId;
        }

        /**
         * The boolean accessor pair is isMap/setMap, built on the field isMap.
         */
        public boolean isMap() {
            return this.isMap;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBrandCodeConfigs(List<String> brandCodeConfigs) {
            this.brandCodeConfigs = brandCodeConfigs;
        }

        public void setCateCodeConfigs(List<String> cateCodeConfigs) {
            this.cateCodeConfigs = cateCodeConfigs;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public void setDecorationId(String decorationId) {
            this.decorationId = decorationId;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsTabSearch(int isTabSearch) {
            this.isTabSearch = isTabSearch;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setMap(boolean isMap) {
            this.isMap = isMap;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setSelectionCodes(List<String> selectionCodes) {
            this.selectionCodes = selectionCodes;
        }

        public void setShopSet(HomeItemDat.ShopSet shopSet) {
            this.shopSet = shopSet;
        }

        public void setTrendingWordId(String trendingWordId) {
            this.trendingWordId = trendingWordId;
        }
    }
}
