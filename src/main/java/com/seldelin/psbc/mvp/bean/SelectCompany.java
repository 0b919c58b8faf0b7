/*
 * Company choice of id, name and logo. The no-argument constructor leaves id 0 and both strings
 * null for reflective filling, while the three-argument one builds entries in code.
 */
package com.seldelin.psbc.mvp.bean;

public class SelectCompany {
    private int id;
    private String name;
    private String logo;

    public SelectCompany() {
    }

    public SelectCompany(int id, String name, String logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
