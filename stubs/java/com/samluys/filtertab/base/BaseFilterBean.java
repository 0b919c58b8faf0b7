// Stand-in for FilterTabView (com.samluys.filtertab), which is not served here.
// An entry of a tab's filter list; entries may hold a list of child entries.
package com.samluys.filtertab.base;

import java.io.Serializable;
import java.util.List;

public abstract class BaseFilterBean<T> implements Serializable {

    public abstract int getId();

    public abstract String getItemName();

    public abstract int getType();

    /** Title and key of a group in a multi-select list. */
    public abstract String getSortTitle();

    public abstract String getSortKey();

    public abstract List<T> getChildList();

    public abstract String getExtra();

    public abstract int getSelecteStatus();

    public abstract void setSelecteStatus(int status);

    /** Whether several of this group's children may be chosen at once. */
    public boolean isCanMulSelect() {
        return false;
    }
}
