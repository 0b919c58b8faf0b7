/*
 * Holds one page of staff accounts. Each entry has string ids, a name, a phone, a role text and
 * the merchant and store names, all read-only through getters.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

/**
 * A page of the merchant's staff accounts.
 */
public class ManagerBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One staff account; typeDesc names its role.
     */
    public static class ListBean {
        /**
         * id and merchantId are both strings; compare them with equals, not ==.
         */
        private String id;
        private String merchantId;
        private String name;
        private String phone;
        /**
         * Kept as text for display; the code shown has no role number alongside it.
         */
        private String typeDesc;
        private String merchantName;
        /**
         * May be null when the account is not tied to one store; check before display.
         */
        private String storeName;

        public String getId() {
            return id;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
