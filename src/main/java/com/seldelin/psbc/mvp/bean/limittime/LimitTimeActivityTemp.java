/*
 * Wraps one limited-time activity as parsed from a response: an activity code, overall start and
 * end strings, and its sessions as LimitTimeActivity objects. It has no Gson name overrides, so
 * its field names must match the JSON keys exactly. Unlike the session class, it is not
 * Serializable.
 */
package com.seldelin.psbc.mvp.bean.limittime;

import java.util.List;

/**
 * 活动
 */
public class LimitTimeActivityTemp {
    private String activityCode;
    private List<LimitTimeActivity> activityScheduleList;
    private String endTime;
    private String startTime;

    public String getActivityCode() {
        return activityCode;
    }

    public List<LimitTimeActivity> getActivityScheduleList() {
        return activityScheduleList;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityScheduleList(List<LimitTimeActivity> activityScheduleList) {
        this.activityScheduleList = activityScheduleList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
