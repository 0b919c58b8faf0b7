package com.seldelin.psbc.mvp.bean;

/**
 * Posted by the Lynx module with the JSON of openMapNavigation.
 */
public class NavigateSelectEvent {
    public String lat;
    public String lng;
    public String address;
}
