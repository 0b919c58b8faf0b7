/*
 * Wraps a list of DataDTO entries, each holding one blackWhiteId string; both the list and each id
 * may be null.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

import java.util.List;

public class BlackWhiteIdList {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String blackWhiteId;

        public String getBlackWhiteId() {
            return blackWhiteId;
        }
    }
}
