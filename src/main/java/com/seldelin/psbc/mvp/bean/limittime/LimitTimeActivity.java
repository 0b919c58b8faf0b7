/*
 * Holds one session of a limited-time activity as parsed from JSON: its start and end times, a
 * countdown string, two links, a session number and a list of selection entries. Each entry pairs
 * a code with a name. Gson maps the keys scheduleStartTime, scheduleEndTime and scheduleName onto
 * startTime, endTime and title, so the Java names differ from the wire names.
 */
package com.seldelin.psbc.mvp.bean.limittime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 限时活动的一个场次
 */
public class LimitTimeActivity implements Serializable {
    private String appletHrefUrl;
    private String endCountDown;
    /**
     * The start and end times are kept as raw strings, so any ordering or comparison of sessions
     * must parse them first.
     */
    @SerializedName("scheduleEndTime")
    private String endTime;
    private String moreUrl;
    /**
     * Primitive int, so a missing scheduleNum key reads as 0 rather than null.
     */
    private int scheduleNum;
    /**
     * Null when the JSON omits the key, because Gson leaves absent fields at their defaults; an
     * empty array gives an empty list instead.
     */
    private List<SelectionCode> selectionList;
    @SerializedName("scheduleStartTime")
    private String startTime;
    @SerializedName("scheduleName")
    private String title;

    public String getAppletHrefUrl() {
        return appletHrefUrl;
    }

    public String getEndCountDown() {
        return endCountDown;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public int getScheduleNum() {
        return scheduleNum;
    }

    public List<SelectionCode> getSelectionList() {
        return selectionList;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAppletHrefUrl(String appletHrefUrl) {
        this.appletHrefUrl = appletHrefUrl;
    }

    public void setEndCountDown(String endCountDown) {
        this.endCountDown = endCountDown;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setScheduleNum(int scheduleNum) {
        this.scheduleNum = scheduleNum;
    }

    public void setSelectionList(List<SelectionCode> selectionList) {
        this.selectionList = selectionList;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One selection entry of the session, a code with its name. It must stay Serializable because
     * the enclosing Serializable class holds a list of it.
     */
    public static class SelectionCode implements Serializable {
        private String selectionCode;
        private String selectionName;

        public String getSelectionCode() {
            return selectionCode;
        }

        public String getSelectionName() {
            return selectionName;
        }

        public void setSelectionCode(String selectionCode) {
            this.selectionCode = selectionCode;
        }

        public void setSelectionName(String selectionName) {
            this.selectionName = selectionName;
        }
    }
}
