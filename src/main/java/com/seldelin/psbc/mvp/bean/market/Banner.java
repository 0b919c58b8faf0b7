/*
 * Pairs a banner image URL with a redirect URL. The one-argument constructor leaves redirectUrl
 * null, so callers must handle a banner that has no target.
 */
package com.seldelin.psbc.mvp.bean.market;

public class Banner {

    private String imageUrl;
    private String redirectUrl;

    public Banner(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public Banner(String imageUrl, String redirectUrl) {
        this.imageUrl = imageUrl;
        this.redirectUrl = redirectUrl;
    }
}
