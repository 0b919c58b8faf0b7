/*
 * Describes one welfare application entry. Gson maps the JSON keys applicationId, applicationName,
 * amount and applicationIcon onto id, name, balance and logo, while the other fields keep their
 * own names as keys. A no-arg constructor serves deserialization and a four-argument one builds
 * entries in code. Besides storage there is no logic, and the setters setCurrent and setMain drop
 * the is prefix used by their fields.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WelfareApp implements Serializable {
    /**
     * The rename changes only the JSON key; Java callers still use getId, getName, getBalance and
     * getLogo.
     */
    @SerializedName("applicationId")
    private int id;
    @SerializedName("applicationName")
    private String name;
    @SerializedName("amount")
    private int balance;
    @SerializedName("applicationIcon")
    private String logo;
    /**
     * A long, unlike balance, which is an int; the two are never combined here.
     */
    private long waitAmount;
    private boolean canSwitch;
    /**
     * Gson matches keys to field names, so the JSON key must be isCurrent, not current, even
     * though the setter is setCurrent; the same applies to isMain.
     */
    private boolean isCurrent;
    private boolean selected;
    private boolean isMain;
    private int sort;
    private int defaultChannelId;
    private String defaultChannelName;
    private long userId;

    public WelfareApp() {
    }

    /**
     * Leaves every other field at its default of zero, false or null.
     */
    public WelfareApp(int id, String name, String logo, int balance) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

    public int getDefaultChannelId() {
        return defaultChannelId;
    }

    public String getDefaultChannelName() {
        return defaultChannelName;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public long getUserId() {
        return userId;
    }

    public long getWaitAmount() {
        return waitAmount;
    }

    public boolean isCanSwitch() {
        return canSwitch;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCanSwitch(boolean canSwitch) {
        this.canSwitch = canSwitch;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setDefaultChannelId(int defaultChannelId) {
        this.defaultChannelId = defaultChannelId;
    }

    public void setDefaultChannelName(String defaultChannelName) {
        this.defaultChannelName = defaultChannelName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWaitAmount(long waitAmount) {
        this.waitAmount = waitAmount;
    }
}
