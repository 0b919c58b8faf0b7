// Stand-in for FilterTabView (com.samluys.filtertab), which is not served here.
package com.samluys.filtertab;

import java.util.List;

/** One tab: its name, the kind of popup it opens and the entries listed there. */
public class FilterInfoBean {

    private final String tabName;
    private final int popupType;
    private final List filterData;

    public FilterInfoBean(String tabName, int popupType, List filterData) {
        this.tabName = tabName;
        this.popupType = popupType;
        this.filterData = filterData;
    }

    public String getTabName() {
        return tabName;
    }

    public int getPopupType() {
        return popupType;
    }

    public List getFilterData() {
        return filterData;
    }
}
