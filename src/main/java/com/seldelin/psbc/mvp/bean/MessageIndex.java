/*
 * Carries one message record's content, phone, status codes and time values as Serializable fields
 * with plain accessors. Times are held as long and statuses as int, with no conversion, so callers
 * interpret the codes and time units themselves.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class MessageIndex implements Serializable {

    private long createTime;

    private int id;

    private String msgContent;

    private String phone;

    /**
     * readStatus and sendStatus are raw ints; nothing in this class maps them to booleans or
     * checks their range.
     */
    private int readStatus;

    private long readTime;

    /**
     * remark is a long rather than text, and setRemark accepts only long values.
     */
    private long remark;

    private int sendStatus;

    private long sendTime;

    private int type;

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getPhone() {
        return phone;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public long getReadTime() {
        return readTime;
    }

    public long getRemark() {
        return remark;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setRemark(long remark) {
        this.remark = remark;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
