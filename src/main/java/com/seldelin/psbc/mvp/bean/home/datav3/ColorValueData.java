package com.seldelin.psbc.mvp.bean.home.datav3;

/**
 * A colour setting of the home page JSON: {"data":{"css":"#RRGGBB"}}.
 */
public class ColorValueData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String css;

        public String getCss() {
            return css;
        }
    }
}
