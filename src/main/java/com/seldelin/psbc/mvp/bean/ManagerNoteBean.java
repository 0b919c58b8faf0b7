/*
 * Holds a title and a spec list of strings; setSpec keeps the given list itself, not a copy.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class ManagerNoteBean {

    private String title;
    private List<String> spec;

    public List<String> getSpec() {
        return spec;
    }

    public String getTitle() {
        return title;
    }

    public void setSpec(List<String> spec) {
        this.spec = spec;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
