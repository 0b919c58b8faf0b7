/*
 * Forwards analytics events to MobclickAgent: plain events go by name, and activity events go with
 * an id and a parameter map through onEventObject.
 */
package com.seldelin.psbc.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 *
 * [友盟统计事件]
 */
public class TCAgent {


    public static void trackEvent(Activity activity, String eventName) {

        MobclickAgent.onEvent(activity,eventName);
    }


    public static void trackEventWithParams(Activity activity, String eventid, String eventLabel, Map<String, Object> params) {

        MobclickAgent.onEventObject(activity,eventid,params);
    }
    public static void trackContextEvent(Context context,String eventName){
        MobclickAgent.onEvent(context,eventName);
    }

    /**
     * The onEvent overloads are aliases that route to the same two calls.
     */
    public static void onEvent(Context context, String eventName) {
        trackContextEvent(context, eventName);
    }

    public static void onEvent(Activity activity, String eventid, String eventLabel, Map<String, Object> params) {
        trackEventWithParams(activity, eventid, eventLabel, params);
    }

}
