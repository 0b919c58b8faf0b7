package com.seldelin.psbc.mvp.bean;

import java.util.List;

/**
 * The signed-in merchant user's details: its merchant, the store it belongs to and the stores it
 * may act for, each with its users.
 */
public class UserInfoBean {
    private String storeId;
    private String merchantName;
    private List<StoresBean> stores;

    public String getStoreId() {
        return storeId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<StoresBean> getStores() {
        return stores;
    }

    public static class StoresBean {
        private String id;
        private String name;
        private List<UsersBean> users;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
