// Stand-in for FilterTabView (com.samluys.filtertab), which is not served here.
package com.samluys.filtertab;

import java.util.ArrayList;
import java.util.List;

/** What was chosen in a tab's popup. */
public class FilterResultBean {

    int popupIndex;
    int itemId;
    int childId;
    String name;
    String extra;
    final List<MulTypeBean> selectList = new ArrayList<>();

    /** Index of the tab whose popup was used. */
    public int getPopupIndex() {
        return popupIndex;
    }

    /** Id of the chosen entry (-1 for an "all" entry). */
    public int getItemId() {
        return itemId;
    }

    /** Type of the chosen entry (an area's level for a two-level list). */
    public int getChildId() {
        return childId;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    /** The entries chosen in a multi-select popup. */
    public List<MulTypeBean> getSelectList() {
        return selectList;
    }

    /** One entry chosen in a multi-select popup, with the key of its group. */
    public static class MulTypeBean {
        private final String typeKey;
        private final int itemId;
        private final String name;
        private final String extra;

        public MulTypeBean(String typeKey, int itemId, String name, String extra) {
            this.typeKey = typeKey;
            this.itemId = itemId;
            this.name = name;
            this.extra = extra;
        }

        public String getTypeKey() {
            return typeKey;
        }

        public int getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getExtra() {
            return extra;
        }
    }
}
