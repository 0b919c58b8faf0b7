/*
 * Gives an image setting's url and size through a nested Data.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

/**
 * An image setting of the home page JSON: {"data":{"url":..,"width":..,"height":..}}.
 */
public class ImgUrlData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;
        /**
         * width and height are ints that read 0 when absent, so an aspect ratio computed as height
         * over width needs a zero check.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
