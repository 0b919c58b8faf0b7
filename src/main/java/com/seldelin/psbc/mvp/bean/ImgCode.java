/*
 * Holds one string, Pix, set and read through setPix and getPix.
 */
package com.seldelin.psbc.mvp.bean;

public class ImgCode {

    /**
     * Base64-encoded image data.
     */
    private String Pix;

    public String getPix() {
        return Pix;
    }

    public void setPix(String pix) {
        Pix = pix;
    }
}
