/*
 * Serializable entry with string fields for images, text, title and a jump URL, plus two ints; its
 * accessors only read or assign fields.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeNewsItem implements Serializable {
    private String bannerImg;
    private String img;
    /**
     * abstract is a Java keyword and cannot name a field, so Gson maps the JSON key abstract onto
     * content.
     */
    @SerializedName("abstract")
    private String content;
    private String jumpUrl;
    private String title;
    private int newFindType;

    public void setNewFindType(int newFindType) {
        this.newFindType = newFindType;
    }

    public int getNewFindType() {
        return newFindType;
    }

    /**
     * Declared below some methods, yet an ordinary instance field like the others; it stays 0
     * until set.
     */
    private int newsId;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
