/*
 * Holds one classification page: its title, level number, product set string and top-level
 * category nodes.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class ClassifyList {
    private String title;
    private int level;
    private String productSet;
    private List<ClassificationEntity> categories;

    public String getTitle() {
        return title;
    }

    /**
     * The code shown gives no meaning to level values; it is only read back.
     */
    public int getLevel() {
        return level;
    }

    public String getProductSet() {
        return productSet;
    }

    public List<ClassificationEntity> getCategories() {
        return categories;
    }
}
