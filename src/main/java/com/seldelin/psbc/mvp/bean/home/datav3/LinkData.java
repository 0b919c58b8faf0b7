/*
 * Describes where a home page element leads: an int type, a url, a name, a collectType, a uniPath,
 * a list of CollectionData selection codes and an optional aggregate link.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import java.util.List;

public class LinkData {
    /**
     * type reads 0 when absent, which a reader cannot tell apart from an explicit 0.
     */
    private int type;
    private String url;
    private String name;
    private String collectType;
    private String uniPath;
    private List<CollectionData> collectList;
    private HomeItemDat.AggregateLink aggregateLink;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCollectType() {
        return collectType;
    }

    public String getUniPath() {
        return uniPath;
    }

    public List<CollectionData> getCollectList() {
        return collectList;
    }

    public HomeItemDat.AggregateLink getAggregateLink() {
        return aggregateLink;
    }

    /**
     * Each CollectionData carries only a selectionCode string.
     */
    public static class CollectionData {
        private String selectionCode;

        public String getSelectionCode() {
            return selectionCode;
        }
    }
}
