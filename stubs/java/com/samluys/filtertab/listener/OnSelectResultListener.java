// Stand-in for FilterTabView (com.samluys.filtertab), which is not served here.
package com.samluys.filtertab.listener;

import com.samluys.filtertab.FilterResultBean;

import java.util.List;

public interface OnSelectResultListener {

    /** A choice was made in one tab's popup. */
    void onSelectResult(FilterResultBean result);

    /** The current choice of every tab. */
    void onSelectResultList(List<FilterResultBean> results);
}
