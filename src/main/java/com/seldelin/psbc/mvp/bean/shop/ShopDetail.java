/*
 * Models one store's full detail record as read from JSON. Gson @SerializedName annotations map
 * server keys such as storeName, storeTel and merchantDetail onto differently named fields. Nested
 * static types hold the owning brand, the store's theme items and its coupon list, and the coupon
 * items turn text amounts into ints when asked. Apart from getScanType, which works out a code
 * from paymentMethod, and the two coupon amount getters, every accessor reads or writes its field
 * directly.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopDetail {

    private String address; //商家地址

    /**
     * Gson reads and writes this list under the JSON key photos, so renaming the Java field does
     * not change the key.
     */
    @SerializedName("photos")
    private List<String> albums; //商家详细图片

    private String announcements; //商家公告

    /**
     * As a primitive long, this reads 0 when the JSON omits the key, so 0 cannot be told apart
     * from an absent value. The same holds for every other long, int and double field in this
     * class.
     */
    private long areaId; //商家所在地区

    private String areaName; //商家所在地区

    private long asPutaway; //是否上架

    private long brandId; //所属品牌

    /**
     * A single nested BrandInfo object, while brandInfoList holds a list of the same type. Either
     * may be null when the JSON leaves it out.
     */
    private BrandInfo brandInfo; //所属品牌

    private List<BrandInfo> brandInfoList; //品牌列表

    private long businessScope; //营业范围

    private String businessTime; //营业时间

    private double capita; //人均消费

    private List<String> categoryName; //分类名称

    private long cinemaId; //影院ID

    private String collectUserIds; //用户收藏店铺

    private String companyNo; //商家编号

    private long createTime; //创建时间

    private String discountInfxormation; //优惠信息

    /**
     * Stored as sent by the server and not computed from the size of albums, so the two can
     * differ.
     */
    private long imagesCount; //商家图片数量

    private String img; //商家LOGO

    private List<Item> items; //所属主题

    /**
     * Typed as one String, not a List, and nothing here splits it into separate keywords.
     */
    private String keywordList;

    private String latitude; //纬度

    private String longitude; //经度

    private String mapLogo; //商家地图标识

    /**
     * Bound to the JSON key merchantDetail.
     */
    @SerializedName("merchantDetail")
    private String merchantDesc; //商家介绍（详细）

    private long merchantId; //商家id

    private double merchantLevel; //商家等级

    /**
     * Bound to the JSON key storeName.
     */
    @SerializedName("storeName")
    private String merchantName; //商家名称

    /**
     * Bound to the JSON key storeNotice.
     */
    @SerializedName("storeNotice")
    private String notice; //商家公告（小标题）

    private long orgId; //总部ID

    /**
     * Bound to the JSON key payText, so the Java field name can change without changing the key.
     */
    @SerializedName("payText")
    private String payTex;

    /**
     * This is the only input to getScanType, so the payment codes the server sends here decide the
     * scan type this object reports.
     */
    private String paymentMethod; //支付方式

    private long paymentNumber; //付款人数

    /**
     * Bound to the JSON key consumeNotice.
     */
    @SerializedName("consumeNotice")
    private String reading; //商家须知

    /**
     * Like imagesCount, this is a stored count and is not derived from the slideshow list.
     */
    private long slideshowImagesCount; //商家轮播图数量

    private String storeLogo;

    private String street;

    private List<String> tagsList; //商家标签

    /**
     * Bound to the JSON key storeTel.
     */
    @SerializedName("storeTel")
    private String telephone; //电话

    private long typeId; //品类ID

    private String typeLogo; //品类LOGO

    private String typeName; //品类名称

    private long updateTime; //更新时间

    private double weight; //权重

    private double weightValue; //权重值

    /**
     * Gson binds this to the key walerfeTagsList exactly as written. The annotation, not the field
     * name, has to match what the server sends.
     */
    @SerializedName("walerfeTagsList")
    private List<String> welfareTagsList; //优惠标签

    /**
     * A single String here, while service holds a list read from sellerServers; nothing in this
     * class links the two.
     */
    private String serviceIds;

    private String shoppingAreaId;

    private List<String> slideshow;

    /**
     * getScanType never reads this field and always works out its result from paymentMethod. A
     * value stored here by setScanType or by Gson is what Gson writes back out when it serializes,
     * but it is not what getScanType returns.
     */
    private int scanType;

    /**
     * Bound to the JSON key sellerServers.
     */
    @SerializedName("sellerServers")
    private List<String> service;


    /**
     * Holds the store's coupons under the JSON key couponRpRes. It stays null when the response
     * has none.
     */
    private CouponRpRes couponRpRes;

    public String getAddress() {
        return address;
    }

    public List<String> getAlbums() {
        return albums;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getAsPutaway() {
        return asPutaway;
    }

    public long getBrandId() {
        return brandId;
    }

    public BrandInfo getBrandInfo() {
        return brandInfo;
    }

    public List<BrandInfo> getBrandInfoList() {
        return brandInfoList;
    }

    public long getBusinessScope() {
        return businessScope;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public double getCapita() {
        return capita;
    }

    public List<String> getCategoryName() {
        return categoryName;
    }

    public long getCinemaId() {
        return cinemaId;
    }

    public String getCollectUserIds() {
        return collectUserIds;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDiscountInfxormation() {
        return discountInfxormation;
    }

    public long getImagesCount() {
        return imagesCount;
    }

    public String getImg() {
        return img;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getKeywordList() {
        return keywordList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    public String getMerchantDesc() {
        return merchantDesc;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public double getMerchantLevel() {
        return merchantLevel;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getNotice() {
        return notice;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getPayTex() {
        return payTex;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public long getPaymentNumber() {
        return paymentNumber;
    }

    public String getReading() {
        return reading;
    }

    public long getSlideshowImagesCount() {
        return slideshowImagesCount;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStreet() {
        return street;
    }

    public List<String> getTagsList() {
        return tagsList;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeLogo() {
        return typeLogo;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public double getWeight() {
        return weight;
    }

    public double getWeightValue() {
        return weightValue;
    }

    public List<String> getWelfareTagsList() {
        return welfareTagsList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Like every list setter in this file, this stores the caller's list itself, so later changes
     * to that list show through the getter.
     */
    public void setAlbums(List<String> albums) {
        this.albums = albums;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAsPutaway(long asPutaway) {
        this.asPutaway = asPutaway;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandInfo(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public void setBrandInfoList(List<BrandInfo> brandInfoList) {
        this.brandInfoList = brandInfoList;
    }

    public void setBusinessScope(long businessScope) {
        this.businessScope = businessScope;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setCapita(double capita) {
        this.capita = capita;
    }

    public void setCategoryName(List<String> categoryName) {
        this.categoryName = categoryName;
    }

    public void setCinemaId(long cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCollectUserIds(String collectUserIds) {
        this.collectUserIds = collectUserIds;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiscountInfxormation(String discountInfxormation) {
        this.discountInfxormation = discountInfxormation;
    }

    public void setImagesCount(long imagesCount) {
        this.imagesCount = imagesCount;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setKeywordList(String keywordList) {
        this.keywordList = keywordList;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMapLogo(String mapLogo) {
        this.mapLogo = mapLogo;
    }

    public void setMerchantDesc(String merchantDesc) {
        this.merchantDesc = merchantDesc;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantLevel(double merchantLevel) {
        this.merchantLevel = merchantLevel;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPayTex(String payTex) {
        this.payTex = payTex;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentNumber(long paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public void setSlideshowImagesCount(long slideshowImagesCount) {
        this.slideshowImagesCount = slideshowImagesCount;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTagsList(List<String> tagsList) {
        this.tagsList = tagsList;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setTypeLogo(String typeLogo) {
        this.typeLogo = typeLogo;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWeightValue(double weightValue) {
        this.weightValue = weightValue;
    }

    public void setWelfareTagsList(List<String> welfareTagsList) {
        this.welfareTagsList = welfareTagsList;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getShoppingAreaId() {
        return shoppingAreaId;
    }

    public void setShoppingAreaId(String shoppingAreaId) {
        this.shoppingAreaId = shoppingAreaId;
    }

    public List<String> getSlideshow() {
        return slideshow;
    }

    public void setSlideshow(List<String> slideshow) {
        this.slideshow = slideshow;
    }

    /**
     * 按支付方式得出扫码类型
     * QCSE：2
     * WALMART：3
     * 其他：1
     */
    public int getScanType() {
        // A null paymentMethod gives 1. The result depends only on paymentMethod, and matching
        // is exact and case-sensitive, so "qcse" gives 1.
        if (paymentMethod == null) {
            return 1;
        }
        switch (paymentMethod) {
            case "QCSE":
                return 2;
            case "WALMART":
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Changes only the stored field, so getScanType still returns the value it works out from
     * paymentMethod.
     */
    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public List<String> getService() {
        return service;
    }

    public void setService(List<String> service) {
        this.service = service;
    }

    /**
     * Brand record nested in ShopDetail, used both as brandInfo and as each element of
     * brandInfoList, with plain accessors only.
     */
    public static class BrandInfo implements Serializable {
        private long adminId;

        private String adminName;

        private String brandComments;

        private String brandIndex;

        private String brandIntroduction;

        private String brandLogo;

        private String brandName;

        private String brandNotice;

        private String contacts;

        private long createTime;

        private String mapLogo;

        /**
         * Bound to the JSON key storeCount.
         */
        @SerializedName("storeCount")
        private long merchantCount;

        private String reading;

        /**
         * A plain stored value. Unlike ShopDetail.getScanType, it is not worked out from any
         * payment method.
         */
        private int scanType;

        private String telephone;

        private long updateTime;

        /**
         * Reached through getid and setid with a lower-case i. Gson binds the JSON key id to this
         * field directly, whatever the accessors are named.
         */
        private long id;


        public long getAdminId() {
            return adminId;
        }

        public String getAdminName() {
            return adminName;
        }

        public String getBrandComments() {
            return brandComments;
        }

        public String getBrandIndex() {
            return brandIndex;
        }

        public String getBrandIntroduction() {
            return brandIntroduction;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandNotice() {
            return brandNotice;
        }

        public String getContacts() {
            return contacts;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getMapLogo() {
            return mapLogo;
        }

        public long getMerchantCount() {
            return merchantCount;
        }

        public String getReading() {
            return reading;
        }

        public int getScanType() {
            return scanType;
        }

        public String getTelephone() {
            return telephone;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAdminId(long adminId) {
            this.adminId = adminId;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public void setBrandComments(String brandComments) {
            this.brandComments = brandComments;
        }

        public void setBrandIndex(String brandIndex) {
            this.brandIndex = brandIndex;
        }

        public void setBrandIntroduction(String brandIntroduction) {
            this.brandIntroduction = brandIntroduction;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandNotice(String brandNotice) {
            this.brandNotice = brandNotice;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setMapLogo(String mapLogo) {
            this.mapLogo = mapLogo;
        }

        public void setMerchantCount(long merchantCount) {
            this.merchantCount = merchantCount;
        }

        public void setReading(String reading) {
            this.reading = reading;
        }

        public void setScanType(int scanType) {
            this.scanType = scanType;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getid() {
            return id;
        }

        public void setid(long id) {
            this.id = id;
        }
    }


    /**
     * One theme entry in ShopDetail.items: an id and a name with plain accessors.
     */
    public static class Item {
        private long itemId;

        private String itemName;

        public long getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }

    public CouponRpRes getCouponRpRes() {
        return couponRpRes;
    }

    public void setCouponRpRes(CouponRpRes couponRpRes) {
        this.couponRpRes = couponRpRes;
    }

    /**
     * Wraps the store's coupon list under the JSON key coupons, and ShopDetail reaches it through
     * couponRpRes.
     */
    public static class CouponRpRes implements Serializable {
        private List<CouponRpItem> coupons;


        public List<CouponRpItem> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponRpItem> coupons) {
            this.coupons = coupons;
        }

        /**
         * One coupon. threshold and faceValue arrive as text and are turned into ints by
         * getOrderAmount and getAmount. As a side effect, each of those getters stores what it
         * parsed in orderAmount or amount.
         */
        public static class CouponRpItem implements Serializable {
            private String consumptionType;
            private String couponName;
            private String couponTag;
            private String couponTemplateCode;
            private String coupontCode;
            private String description;
            private String effectiveTimeEnd;
            private String effectiveTimeStart;
            private String explainVal;
            /**
             * Source text for getAmount. Only a whole number such as "20" parses, since "20.00"
             * makes parseInt throw.
             */
            private String faceValue;
            private String h5Type;
            private String rpItemType;
            /**
             * Source text for getOrderAmount, with the same whole-number rule as faceValue.
             */
            private String threshold;
            private int status;
            private int activityId;
            /**
             * Has no setter. It changes only when getOrderAmount parses threshold successfully or
             * when Gson fills it from a key named orderAmount.
             */
            private int orderAmount;
            private int amount;
            private float discount;
            private int explainType;
            private int totalDays;
            private String timeType;
            /**
             * Gson uses the field name isGet as its key, since it reads fields and not the
             * isGet/setGet accessors.
             */
            private boolean isGet;

            public String getConsumptionType() {
                return consumptionType;
            }

            public void setConsumptionType(String consumptionType) {
                this.consumptionType = consumptionType;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponTag() {
                return couponTag;
            }

            public void setCouponTag(String couponTag) {
                this.couponTag = couponTag;
            }

            public String getCouponTemplateCode() {
                return couponTemplateCode;
            }

            public void setCouponTemplateCode(String couponTemplateCode) {
                this.couponTemplateCode = couponTemplateCode;
            }

            public String getCoupontCode() {
                return coupontCode;
            }

            public void setCoupontCode(String coupontCode) {
                this.coupontCode = coupontCode;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEffectiveTimeEnd() {
                return effectiveTimeEnd;
            }

            public void setEffectiveTimeEnd(String effectiveTimeEnd) {
                this.effectiveTimeEnd = effectiveTimeEnd;
            }

            public String getEffectiveTimeStart() {
                return effectiveTimeStart;
            }

            public void setEffectiveTimeStart(String effectiveTimeStart) {
                this.effectiveTimeStart = effectiveTimeStart;
            }

            public String getExplainVal() {
                return explainVal;
            }

            public void setExplainVal(String explainVal) {
                this.explainVal = explainVal;
            }

            public String getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(String faceValue) {
                this.faceValue = faceValue;
            }

            public String getH5Type() {
                return h5Type;
            }

            public void setH5Type(String h5Type) {
                this.h5Type = h5Type;
            }

            public String getRpItemType() {
                return rpItemType;
            }

            public void setRpItemType(String rpItemType) {
                this.rpItemType = rpItemType;
            }

            public String getThreshold() {
                return threshold;
            }

            public void setThreshold(String threshold) {
                this.threshold = threshold;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            /**
             * Parses threshold again on every call and caches the result. With threshold "100" it
             * returns 100 and stores 100. If threshold later becomes "10.5", the parse fails and
             * the method still returns 100.
             */
            public int getOrderAmount() {
                try {
                    // Integer.parseInt(null) also throws NumberFormatException, so a missing
                    // threshold takes the catch path as well.
                    orderAmount = Integer.parseInt(threshold);
                } catch (Exception e) {
                    // After printing the trace the method carries on and returns whatever
                    // orderAmount already held, which is 0 on a new object.
                    e.printStackTrace();
                }
                return orderAmount;
            }


            /**
             * Works like getOrderAmount but reads faceValue. After setAmount(5), a faceValue of
             * "30" returns 30 and overwrites amount, while a faceValue of null or "3.5" returns 5.
             */
            public int getAmount() {
                try {
                    amount = Integer.parseInt(faceValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return amount;
            }

            /**
             * A value set here lasts only until the next getAmount call whose faceValue parses,
             * which replaces it.
             */
            public void setAmount(int amount) {
                this.amount = amount;
            }

            public float getDiscount() {
                return discount;
            }

            public void setDiscount(float discount) {
                this.discount = discount;
            }

            public int getExplainType() {
                return explainType;
            }

            public void setExplainType(int explainType) {
                this.explainType = explainType;
            }

            public int getTotalDays() {
                return totalDays;
            }

            public void setTotalDays(int totalDays) {
                this.totalDays = totalDays;
            }

            public String getTimeType() {
                return timeType;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }

            public boolean isGet() {
                return isGet;
            }

            /**
             * Gson never calls this and writes the isGet field directly; only code that calls it
             * by name uses it.
             */
            public void setGet(boolean get) {
                isGet = get;
            }


        }


    }


}
