package com.seldelin.psbc.util;

public class PageUtils {

    /**
     * @param page 当前页数
     * @param totalCount 总条数
     * @return 是否还有更多数据（每页20条）
     */
    public static boolean hasMorePages(int page, int totalCount) {
        // Pages hold 20 items and page is the count already loaded. For example, page 2 with 45
        // total gives 40 < 45, so more remain.
        return page * 20 < totalCount;
    }

    /** Its one caller, the merchant's bill, ends its load-more when this answers true: every item is loaded. */
    public static boolean hasMore(int page, int totalCount) {
        return isLastPage(page, totalCount);
    }

    public static boolean isLastPage(int page, int totalCount) {
        return !hasMorePages(page, totalCount);
    }

}
