/*
 * Serializable pair of a URL and an OptEntity with a title and a goback flag, so it can be passed
 * as a whole; goback defaults to false, and opt stays null until set.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class ParamForWebView implements Serializable {
    private OptEntity opt;
    private String url;

    /**
     * Static and Serializable itself, which Java serialization of the outer object needs because
     * the outer object holds an OptEntity field.
     */
    public static class OptEntity implements Serializable {
        private boolean goback;
        private String title;

        public String getTitle() {
            return title;
        }

        public boolean isGoback() {
            return goback;
        }

        public void setGoback(boolean goback) {
            this.goback = goback;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public OptEntity getOpt() {
        return this.opt;
    }

    public String getUrl() {
        return this.url;
    }

    public void setOpt(OptEntity optEntity) {
        this.opt = optEntity;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
