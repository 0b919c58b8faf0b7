package com.seldelin.psbc.mvp.bean;

import java.util.List;

/**
 * One staff account with the stores it may work for.
 */
public class ManagerDetailBean {
    private String id;
    private String name;
    private String phone;
    private String typeDesc;
    private List<StoresBean> stores;

    public String getId() {
        return id;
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

    public List<StoresBean> getStores() {
        return stores;
    }

    /**
     * A store the account is assigned to.
     */
    public static class StoresBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
