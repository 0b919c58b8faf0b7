/*
 * Search suggestion with a single read-only name.
 */
package com.seldelin.psbc.mvp.bean.search;

public class Suggestion {
    private String name;

    public String getName() {
        return name;
    }
}
