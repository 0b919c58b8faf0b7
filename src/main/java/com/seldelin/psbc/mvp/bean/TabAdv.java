/*
 * Pairs an int index with a list of Adv items read from the key waterfallFlowList. The index
 * defaults to 0 and the list to null when absent.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class TabAdv implements Serializable{

    private int index;
    private List<Adv> waterfallFlowList;

    public int getIndex() {
        return index;
    }

    public List<Adv> getWaterfallFlowList() {
        return waterfallFlowList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setWaterfallFlowList(List<Adv> waterfallFlowList) {
        this.waterfallFlowList = waterfallFlowList;
    }
}
