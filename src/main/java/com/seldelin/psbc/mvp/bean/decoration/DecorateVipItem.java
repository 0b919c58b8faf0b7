/*
 * Describes one module of the VIP page decoration: an id plus a Config of layout numbers, text and
 * image settings and a menu list. Each menu entry carries a size, an icon and a Link. Settings sit
 * in IntValueData and StringValueData holders, so a value is read as config.getGap().getData(),
 * and each holder must be checked for null first.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.datav3.IntValueData;
import com.seldelin.psbc.mvp.bean.home.datav3.StringValueData;
import java.util.List;

/**
 * One module of the VIP page decoration; "config_header" is the page header.
 */
public class DecorateVipItem {
    private String id;
    public Config config;

    public String getId() {
        return id;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Mixes public fields (menus, columnNum, gap, rowGap, title) with private ones reached through
     * getters. gap is both public and has a getter, so either path reads the same holder.
     */
    public static class Config {
        public MenusDTO menus;
        public IntValueData columnNum;
        public IntValueData gap;
        public IntValueData rowGap;
        public StringValueData title;
        private StringValueData titleNameImg;
        private StringValueData desc;
        private StringValueData bgUrl;
        private StringValueData textColor;
        private StringValueData savePrice;

        public StringValueData getTitleNameImg() {
            return titleNameImg;
        }

        public StringValueData getDesc() {
            return desc;
        }

        public StringValueData getBgUrl() {
            return bgUrl;
        }

        public StringValueData getTextColor() {
            return textColor;
        }

        public StringValueData getSavePrice() {
            return savePrice;
        }

        public IntValueData getGap() {
            return gap;
        }

        public static class MenusDTO {
            public List<LinkType> data;

            public static class LinkType {
                /**
                 * width and height are ints and read 0 when the entry gave no size.
                 */
                public int width;
                public int height;
                public String icon;
                public Link link;

                public static class Link {
                    /**
                     * Integer rather than int, so a missing type stays null, and unboxing it into
                     * an int throws NullPointerException.
                     */
                    public Integer type;
                    public String url;
                    public String value;
                    public String name;
                    public String uniPath;
                    public String collectType;
                    private HomeItemDat.AggregateLink aggregateLink;

                    public HomeItemDat.AggregateLink getAggregateLink() {
                        return aggregateLink;
                    }
                }
            }
        }
    }
}
