/*
 * Wraps four int insets (top, bottom, left, right) in a nested Data. Each inset reads 0 when
 * absent, and the outer data may be null.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

public class PaddingData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int top;
        private int bottom;
        private int left;
        private int right;

        public int getTop() {
            return top;
        }

        public int getBottom() {
            return bottom;
        }

        public int getLeft() {
            return left;
        }

        public int getRight() {
            return right;
        }
    }
}
