package com.seldelin.psbc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;

import java.util.List;

/**
 * app store/load preferences, simplify the code-line.
 *
 */
public class PrefsHelper {

    /** load preferences, simplify line of code. **/
    public boolean getBoolean(String key) {
        // A missing key reads as false, the same as a stored false.
        return prefs.getBoolean(key,false);
    }
    /** load preferences, simplify line of code. **/
    public List<SelectCompany> getCompanyList(String key){
        // Returns null when the key was never stored. Malformed JSON makes Gson throw.
        String string = prefs.getString(key, null);
        if (string == null) {
            return null;
        }
        return new Gson().fromJson(string, new TypeToken<List<SelectCompany>>() {}.getType());
    }

    /** load preferences, simplify line of code. **/
    public int getInt(String key) {
        return prefs.getInt(key,0);
    }

    /** load preferences, simplify line of code. **/
    public long getLong(String key) {
        return prefs.getLong(key,0);
    }

    public String getString(String key) {
        // A missing key returns "", not null, so absent and stored-empty look alike.
        return prefs.getString(key,"");
    }

    public List<AccountFundingTypes> getFundingTypes(String key){
        String string = prefs.getString(key, null);
        if (string == null) {
            return null;
        }
        return new Gson().fromJson(string, new TypeToken<List<AccountFundingTypes>>() {}.getType());
    }


    /** save preferences, simplify line of code. **/
    public synchronized void putCompanyList(String key, List<SelectCompany> selectCompanies) {
        // A null or empty list is ignored and the old value stays. Clearing needs remove.
        if (selectCompanies != null && selectCompanies.size() > 0) {
            Gson gson = new Gson();
            String strContent = gson.toJson(selectCompanies);
            // commit writes synchronously on the calling thread. Its result is ignored.
            prefs.edit().putString(key, strContent).commit();
        }
    }

    /** save preferences, simplify line of code. **/
    public synchronized void putFundingTypes(String key, List<AccountFundingTypes> accountFundingTypes) {
        if (accountFundingTypes != null && accountFundingTypes.size() > 0) {
            Gson gson = new Gson();
            String strContent = gson.toJson(accountFundingTypes);
            prefs.edit().putString(key, strContent).commit();
        }
    }

    /** save preferences, simplify line of code. **/
    public synchronized void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /** save preferences, simplify line of code. **/
    public synchronized void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    /** save preferences, simplify line of code. **/
    public synchronized void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /** save preferences, simplify line of code. **/
    public synchronized void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /** remove preference, simplify line of code. **/
    public synchronized void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }
    //单例模式
    private PrefsHelper() {
        // File "config", private to the app. Needs the app context to be ready before first
        // use.
        this(UiUtils.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE));
    }


    private static volatile PrefsHelper instance;
    /**
     * Double-checked lock. volatile ensures other threads see a fully built helper.
     */
    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs;
}
