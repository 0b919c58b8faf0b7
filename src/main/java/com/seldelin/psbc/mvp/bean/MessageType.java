/*
 * A Serializable message category with type id, name, image, latest message text, creation time
 * and a count. Its fields are read-only from outside.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class MessageType implements Serializable {
    private int typeId;
    private String typeName;
    private String img;
    private String message;
    private long createTime;
    /**
     * counts reads 0 when the source gave none.
     */
    private int counts;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImg() {
        return img;
    }

    public String getMessage() {
        return message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCounts() {
        return counts;
    }
}
