/*
 * Stores and reads simple values in the private "config" SharedPreferences file through one
 * eagerly created instance and its single shared editor. Every write commits synchronously, and
 * lists are stored as Gson JSON strings.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.User;

import java.util.List;

/**
 * sp工具类
 */
public class SpUtils {
    /**
     * The instance is created when the class loads, so App.getContext() must already return the
     * application context by then.
     */
    private static SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SpUtils() {
        this(UiUtils.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE));
    }

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    private SpUtils(SharedPreferences preferences) {
        this.preferences = preferences;
        editor = preferences.edit();
    }

    /**
     * A missing key reads as false here, and as 0 and "" in the two getters below.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putCompanyList(String key, List<User.CompanyListBean> value) {
        // Null or empty lists are ignored, which leaves any earlier JSON under the key in place
        // rather than clearing it.
        if (value == null)
            return;
        if (value.size() <= 0)
            return;
        String json = new Gson().toJson(value);
        editor.putString(key, json);
        // commit writes to disk before returning, so each put blocks the calling thread.
        editor.commit();
    }

    public void putItemsList(String key, List<User.ItemsBean> value) {
        if (value == null)
            return;
        if (value.size() <= 0)
            return;
        String json = new Gson().toJson(value);
        editor.putString(key, json);
        editor.commit();
    }
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }
}
