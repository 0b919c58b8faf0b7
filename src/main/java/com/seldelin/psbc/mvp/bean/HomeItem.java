/*
 * Holds one module and the entries it lists. Screens read the layout number, then the entries
 * through getters; nothing here can be changed after filling.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

/**
 * One module of the old home list: its layout (models 1 to 4), title, image, link and entries.
 */
public class HomeItem {
    private int models;
    private String modelsName;
    private String img;
    private String url;
    /**
     * The code shown gives no meaning to urlType values; it is only read.
     */
    private int urlType;
    private List<ListBean> list;

    public int getModels() {
        return models;
    }

    public String getModelsName() {
        return modelsName;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entry of a module; prices in cents.
     */
    public static class ListBean {
        private String name;
        private String describe;
        private String img;
        private String url;
        /**
         * In cents: 1999 shows as 19.99.
         */
        private int price;
        /**
         * Also in cents, kept apart from price; as with price, a missing value reads as 0.
         */
        private int dashPrice;
        /**
         * A plain count, not cents.
         */
        private int sales;

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getPrice() {
            return price;
        }

        public int getDashPrice() {
            return dashPrice;
        }

        public int getSales() {
            return sales;
        }
    }
}
