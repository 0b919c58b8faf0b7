/*
 * Pairs one page of notices with a total count; each notice has an id, a title and a content.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

/**
 * A page of merchant notices for the signed-in merchant user.
 */
public class LoadByUserBean {
    /**
     * A separate number from list.size(); nothing in this class ties the two together, so use it
     * for the overall count, not for indexing.
     */
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One notice.
     */
    public static class ListBean {
        /**
         * Ids are strings here, not numbers.
         */
        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
