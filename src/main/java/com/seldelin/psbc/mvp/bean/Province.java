/*
 * Models a province name with its list of cities, each city reduced to a single name string. Both
 * classes implement Serializable, so the nested city entries do not stop a Province from being
 * serialized.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {

    private String provinceName;
    private List<CitysBean> citys;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * A single-field holder; its getter and setter pass the name through unchanged.
     */
    public static class CitysBean implements Serializable{

        private String citysName;

        public String getCitysName() {
            return citysName;
        }

        public void setCitysName(String citysName) {
            this.citysName = citysName;
        }
    }
}
