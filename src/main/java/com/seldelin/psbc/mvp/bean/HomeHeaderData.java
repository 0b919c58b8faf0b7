/*
 * Mutable holder that groups one HomeMovieBean, two titled lists (TodayRecommendBean with
 * ListBeanX items and HomeFeaturedBean with ListBean items), a list of AppAdDetailsBean, an int
 * paySwitch and several strings. Each nested type is a static class, so it can be built without an
 * outer instance. Accessors only read or assign fields: nothing validates, defaults or copies
 * values, so unset references stay null and unset ints read as 0.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class HomeHeaderData {

    private HomeMovieBean homeMovie;
    private TodayRecommendBean todayRecommend;
    /**
     * Null until setHomeFeatured runs; getHomeFeatured then returns that same object, not a copy.
     */
    private HomeFeaturedBean homeFeatured;
    private String merchantUrl;
    private String didiSystemUrl;
    private String coilsExchange;
    private String companyLogo;

    /**
     * Only the int is stored; this class ties no behavior to paySwitch or to paySwitchCloseDesc.
     */
    private int paySwitch;
    private String videoRecharge;
    private String paySwitchCloseDesc;
    /**
     * setAppAdDetails keeps the caller's list itself rather than a copy, so later edits to that
     * list show through getAppAdDetails.
     */
    private List<AppAdDetailsBean> appAdDetails;

    /**
     * Returns null until a list is set, so check before iterating.
     */
    public List<AppAdDetailsBean> getAppAdDetails() {
        return appAdDetails;
    }

    public String getCoilsExchange() {
        return coilsExchange;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getDidiSystemUrl() {
        return didiSystemUrl;
    }

    public HomeFeaturedBean getHomeFeatured() {
        return homeFeatured;
    }

    public HomeMovieBean getHomeMovie() {
        return homeMovie;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public int getPaySwitch() {
        return paySwitch;
    }

    public String getPaySwitchCloseDesc() {
        return paySwitchCloseDesc;
    }

    /**
     * Returns the stored TodayRecommendBean or null; no empty default is created.
     */
    public TodayRecommendBean getTodayRecommend() {
        return todayRecommend;
    }

    public String getVideoRecharge() {
        return videoRecharge;
    }

    public void setAppAdDetails(List<AppAdDetailsBean> appAdDetails) {
        this.appAdDetails = appAdDetails;
    }

    public void setCoilsExchange(String coilsExchange) {
        this.coilsExchange = coilsExchange;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setDidiSystemUrl(String didiSystemUrl) {
        this.didiSystemUrl = didiSystemUrl;
    }

    public void setHomeFeatured(HomeFeaturedBean homeFeatured) {
        this.homeFeatured = homeFeatured;
    }

    public void setHomeMovie(HomeMovieBean homeMovie) {
        this.homeMovie = homeMovie;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public void setPaySwitch(int paySwitch) {
        this.paySwitch = paySwitch;
    }

    public void setPaySwitchCloseDesc(String paySwitchCloseDesc) {
        this.paySwitchCloseDesc = paySwitchCloseDesc;
    }

    public void setTodayRecommend(TodayRecommendBean todayRecommend) {
        this.todayRecommend = todayRecommend;
    }

    public void setVideoRecharge(String videoRecharge) {
        this.videoRecharge = videoRecharge;
    }

    /**
     * Pairs an int type with one DetailsBean; nothing here ties the type value to any particular
     * details content.
     */
    public static class HomeMovieBean {

        private int type;
        private DetailsBean details;

        /**
         * Null until setDetails runs; check it before calling DetailsBean getters to avoid a
         * NullPointerException.
         */
        public DetailsBean getDetails() {
            return details;
        }

        public int getType() {
            return type;
        }

        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        /**
         * Accepts any int; no set of allowed values is enforced.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Flat record of two strings, url and img, and three ints; urlTyp keeps its short spelling
         * in its getter and setter, so a rename must change all three together.
         */
        public static class DetailsBean {

            private int urlTyp;
            /**
             * Defaults to 0 when never set, which a reader cannot tell apart from an explicit 0.
             */
            private int status;
            private String url;
            private String img;
            private int id;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }

            public int getUrlTyp() {
                return urlTyp;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUrlTyp(int urlTyp) {
                this.urlTyp = urlTyp;
            }
        }
    }

    /**
     * Titled list whose elements are ListBeanX; same shape as HomeFeaturedBean but with a
     * different element type, so the two lists are not interchangeable.
     */
    public static class TodayRecommendBean {

        private String name;
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Item with three strings and three ints; price, sales and dashPrice are independent, with
         * no ordering or sign checked here.
         */
        public static class ListBeanX {

            private String img;
            private String name;
            private String url;
            /**
             * Stored as int, so only whole numbers in the signed 32-bit range fit, and a
             * fractional price cannot be held.
             */
            private int price;
            private int sales;
            private int dashPrice;

            public int getDashPrice() {
                return dashPrice;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public int getSales() {
                return sales;
            }

            public String getUrl() {
                return url;
            }

            public void setDashPrice(int dashPrice) {
                this.dashPrice = dashPrice;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Holds a name and a list of ListBean; like TodayRecommendBean, both fields stay null until
     * their setters run.
     */
    public static class HomeFeaturedBean {

        private String name;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Shares its simple name with MerchantBillBean.ListBean in the same package, so imports or
         * references elsewhere must qualify which ListBean they mean.
         */
        public static class ListBean {

            private String url;
            private String img;
            /**
             * orderId is only stored; this class does not sort list entries by it.
             */
            private int orderId;
            /**
             * An int here, unlike the string time fields in MerchantBillBean.ListBean.
             */
            private int createTime;
            /**
             * The snake-case name carries into getFeatured_id and setFeatured_id.
             */
            private int featured_id;
            private int urlType;

            public int getCreateTime() {
                return createTime;
            }

            public int getFeatured_id() {
                return featured_id;
            }

            public String getImg() {
                return img;
            }

            public int getOrderId() {
                return orderId;
            }

            public String getUrl() {
                return url;
            }

            public int getUrlType() {
                return urlType;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public void setFeatured_id(int featured_id) {
                this.featured_id = featured_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUrlType(int urlType) {
                this.urlType = urlType;
            }
        }
    }

    /**
     * Record with seven ints and four strings; startTime and endTime are stored independently, and
     * nothing here checks that start precedes end or filters entries by status.
     */
    public static class AppAdDetailsBean {

        private int orderId;
        private int createTime;
        /**
         * Both times are 32-bit ints, so values above Integer.MAX_VALUE cannot be held.
         */
        private int endTime;
        private int id;
        private int startTime;
        private int status;
        /**
         * typ keeps its short name in getTyp and setTyp.
         */
        private int typ;
        private String img;
        /**
         * Free-form string; nothing here restricts which keys are allowed.
         */
        private String locationKey;
        private String title;
        private String url;

        public int getCreateTime() {
            return createTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLocationKey() {
            return locationKey;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getTyp() {
            return typ;
        }

        public String getUrl() {
            return url;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLocationKey(String locationKey) {
            this.locationKey = locationKey;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTyp(int typ) {
            this.typ = typ;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
