// Stand-in for ViewPagerIndicator (com.zhpan.indicator), which is not served here: a page
// indicator that follows a pager.
package com.zhpan.indicator.base;

public interface IIndicator {

    void setPageSize(int pageSize);

    void onPageSelected(int position);

    void notifyDataChanged();
}
