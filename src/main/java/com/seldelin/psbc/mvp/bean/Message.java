/*
 * A notification message record: id, title, body text, image, link, creation time and two int
 * flags. It has only getters, so its values can be filled only by reflection, such as a JSON
 * parser, and being Serializable it can go through Java serialization.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class Message implements Serializable {
    private int id;
    private String title;
    private String content;
    private String img;
    private String url;
    private long createTime;
    /**
     * readState and contentType are plain ints with no named constants here, and they read 0 when
     * never set.
     */
    private int readState;
    private int contentType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReadState() {
        return readState;
    }

    public int getContentType() {
        return contentType;
    }
}
