/*
 * Holds a list of content entries.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class HomeWelfareNotifyList {
    private List<ContentDTO> list;

    public List<ContentDTO> getList() {
        return list;
    }

    /**
     * Serializable while the outer list class is not, so single entries can be passed along on
     * their own.
     */
    public static class ContentDTO implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
