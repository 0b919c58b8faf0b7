package com.seldelin.psbc.mvp.bean;

import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import java.util.List;

/**
 * The block list of the old home screen.
 */
public class HomeBlock {
    private List<HomeItemV2> blocks;

    public List<HomeItemV2> getBlocks() {
        return blocks;
    }
}
