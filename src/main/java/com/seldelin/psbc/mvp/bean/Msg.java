/*
 * Serializable holder for a message count, one highlighted Message and a list of Message objects;
 * Java serialization of it also needs Message to be serializable.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Msg implements Serializable {
    /**
     * Gson fills this field from the JSON key total, not from the field's own name.
     */
    @SerializedName("total")

    int hotMessageNum;
    private Message hotNewMessage;
    List<Message> list = new ArrayList();

    public int getHotMessageNum() {
        return this.hotMessageNum;
    }

    public Message getHotNewMessage() {
        return this.hotNewMessage;
    }

    public List<Message> getList() {
        return this.list;
    }

    public void setHotMessageNum(int hotMessageNum) {
        this.hotMessageNum = hotMessageNum;
    }

    public void setHotNewMessage(Message message) {
        this.hotNewMessage = message;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
