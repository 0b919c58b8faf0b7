/*
 * Wraps a list of correction strings; null if not filled.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class FeedBackList {
    private List<String> correction;

    public List<String> getCorrection() {
        return correction;
    }
}
