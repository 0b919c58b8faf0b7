/*
 * Holds the "Mine" page decoration as four sections: a Header, an Order block and two Service
 * blocks, stored as service and equity but sharing the Service type. Each header part (background,
 * photo, icons, account info, names, special link) wraps the shared Data record. Menus hold lists
 * of Data whose Link says where a tap leads. The top level, Header, Order and Service have
 * setters, so a builder can assemble the tree piece by piece, while Data and Link stay read-only.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import java.io.Serializable;
import java.util.List;

/**
 * "Mine" page decoration, built by DecorateApi.parseUserCenter. Goes into fragment arguments, so
 * every part is Serializable.
 */
public class UserCenter implements Serializable {
    /**
     * header, order, service and equity start null, and a reader calling getHeader().isVisible()
     * on a tree whose header was never set gets a NullPointerException. No class here declares a
     * serialVersionUID, so the JVM derives one from each class's shape. Adding or renaming a field
     * changes that id, and copies serialized earlier then fail to read back.
     */
    private Header header;
    private Order order;
    private Service service;
    /**
     * equity reuses Service, so it has the same name, visible flag, title and menus shape as
     * service.
     */
    private Service equity;

    public Header getHeader() {
        return header;
    }

    /**
     * The Header passed in is stored by reference, not copied, so later changes made to it through
     * the caller's reference show through here.
     */
    public void setHeader(Header header) {
        this.header = header;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Service getEquity() {
        return equity;
    }

    public void setEquity(Service equity) {
        this.equity = equity;
    }

    /**
     * Each header part is its own wrapper class around a single Data, or a list of Data for
     * AccountInfo, so a part's values sit one level down under data.
     */
    public static class Header implements Serializable {
        /**
         * visible starts false, so a Header built without setVisible(true) reads as hidden.
         */
        private boolean visible;
        private BG bg;
        private Photo photo;
        private CustomerIcon customerIcon;
        private SetIcon setIcon;
        private AccountInfo accountInfo;
        private UserName userName;
        private CompanyName companyName;
        private SpecialStarLink specialStarLink;

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public BG getBg() {
            return bg;
        }

        public void setBg(BG bg) {
            this.bg = bg;
        }

        public Photo getPhoto() {
            return photo;
        }

        public void setPhoto(Photo photo) {
            this.photo = photo;
        }

        public CustomerIcon getCustomerIcon() {
            return customerIcon;
        }

        public void setCustomerIcon(CustomerIcon customerIcon) {
            this.customerIcon = customerIcon;
        }

        public SetIcon getSetIcon() {
            return setIcon;
        }

        public void setSetIcon(SetIcon setIcon) {
            this.setIcon = setIcon;
        }

        public AccountInfo getAccountInfo() {
            return accountInfo;
        }

        public void setAccountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
        }

        public UserName getUserName() {
            return userName;
        }

        public void setUserName(UserName userName) {
            this.userName = userName;
        }

        public CompanyName getCompanyName() {
            return companyName;
        }

        public void setCompanyName(CompanyName companyName) {
            this.companyName = companyName;
        }

        public SpecialStarLink getSpecialStarLink() {
            return specialStarLink;
        }

        public void setSpecialStarLink(SpecialStarLink specialStarLink) {
            this.specialStarLink = specialStarLink;
        }

        public static class BG implements Serializable {
            private Data data;

            public Data getData() {
                return data;
            }
        }

        public static class Photo implements Serializable {
            private Data data;

            public Data getData() {
                return data;
            }
        }

        public static class CustomerIcon implements Serializable {
            private Data data;

            public Data getData() {
                return data;
            }
        }

        public static class SetIcon implements Serializable {
            private Data data;

            public Data getData() {
                return data;
            }
        }

        /**
         * The only header part whose data is a List<Data> rather than a single Data, so callers
         * iterate it and must check it for null.
         */
        public static class AccountInfo implements Serializable {
            private List<Data> data;

            public List<Data> getData() {
                return data;
            }
        }

        public static class UserName implements Serializable {
            private Data data;

            public Data getData() {
                return data;
            }
        }

        public static class CompanyName implements Serializable {
            private Data data;

            public Data getData() {
                return data;
            }
        }

        /**
         * Holds two separate Data records, data and image, which may each be null independently.
         */
        public static class SpecialStarLink implements Serializable {
            private Data data;
            private Data image;

            public Data getData() {
                return data;
            }

            public Data getImage() {
                return image;
            }
        }
    }

    /**
     * Order has only a name and a visible flag, and the flag starts false.
     */
    public static class Order implements Serializable {
        private String name;
        private boolean visible;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Groups a title (one Data) and menus (a list of Data plus a bg value). The same type serves
     * both the service and the equity sections.
     */
    public static class Service implements Serializable {
        private String name;
        private boolean visible;
        private Title title;
        private Menus menus;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public Title getTitle() {
            return title;
        }

        public void setTitle(Title title) {
            this.title = title;
        }

        public Menus getMenus() {
            return menus;
        }

        public void setMenus(Menus menus) {
            this.menus = menus;
        }

        public static class Title implements Serializable {
            private Data data;

            public Data getData() {
                return data;
            }
        }

        public static class Menus implements Serializable {
            private List<Data> data;
            private BGGradient bg;

            public List<Data> getData() {
                return data;
            }

            public BGGradient getBg() {
                return bg;
            }
        }
    }

    /**
     * One menu entry or style value of the decoration; a part uses only the fields it needs.
     */
    public static class Data implements Serializable {
        private String id;
        private String name;
        private String subName;
        private String icon;
        private String url;
        private String type;
        private String value;
        private String align;
        private String color;
        private String titleBg;
        /**
         * titleBgHeight is an int, so an absent height reads 0 rather than null, and a layout
         * using it directly gets zero height.
         */
        private int titleBgHeight;
        /**
         * bgType and the three gradient strings are plain text, and nothing here checks that they
         * hold valid colours, so parsing them can fail where they are read.
         */
        private String bgType;
        private String gradientStart;
        private String gradientMiddle;
        private String gradientEnd;
        /**
         * enabled starts false, so an entry whose source omits it reads as disabled.
         */
        private boolean enabled;
        /**
         * link is null when the entry has none, and tap handling must check it.
         */
        private Link link;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getAlign() {
            return align;
        }

        public String getColor() {
            return color;
        }

        public String getTitleBg() {
            return titleBg;
        }

        public int getTitleBgHeight() {
            return titleBgHeight;
        }

        public String getBgType() {
            return bgType;
        }

        public String getGradientStart() {
            return gradientStart;
        }

        public String getGradientMiddle() {
            return gradientMiddle;
        }

        public String getGradientEnd() {
            return gradientEnd;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public Link getLink() {
            return link;
        }
    }

    /**
     * Tells where a tap leads: type is an int selector read alongside url, value, uniPath,
     * collectType and collectCodes. An absent type reads 0, which cannot be told apart from an
     * explicit 0.
     */
    public static class Link implements Serializable {
        private int type;
        private String url;
        private String value;
        private HomeItemDat.AggregateLink.AggregateLinkItem.AggregateLinkApp app;
        private String uniPath;
        private String collectType;
        /**
         * collectCodes is a list of strings and is null when absent, unlike the single collectType
         * string beside it.
         */
        private List<String> collectCodes;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public HomeItemDat.AggregateLink.AggregateLinkItem.AggregateLinkApp getApp() {
            return app;
        }

        public String getUniPath() {
            return uniPath;
        }

        public String getCollectType() {
            return collectType;
        }

        public List<String> getCollectCodes() {
            return collectCodes;
        }
    }
}
