package com.seldelin.psbc.mvp.bean;

/**
 * Merchant data of the old home screen: the areas to filter by and the merchants listed.
 */
public class HomeData {
    /** One area of the area filter; "全部" stands for all areas. */
    public static class MerchantAreaEntity {
        private String area;

        public String getArea() {
            return area;
        }
    }

    /** One merchant of the list. */
    public static class MerchantsEntity {
        private String merchant_id;
        private String merchant_name;
        private String img;
        private String address;
        private String distance;

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getImg() {
            return img;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }
    }
}
