/*
 * Forms a tree of categories: each node has a code, name and icon, and may hold child nodes of the
 * same type. It is Serializable so a whole subtree can be passed along.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class ClassificationEntity implements Serializable {
    private String code;
    private String name;
    private String iconUrl;
    /**
     * Children of this node; null or empty at a leaf, so walk the tree with a null check.
     */
    private List<ClassificationEntity> subclassificationList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ClassificationEntity> getSubclassificationList() {
        return subclassificationList;
    }
}
