/*
 * Loads the province and city list from the province.json asset into a Country. It falls back to
 * an empty Country when the text is empty or GsonUtils yields null.
 */
package com.seldelin.psbc.util;

import android.content.Context;

import com.seldelin.psbc.mvp.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市列表，读取 assets/province.json：{"provinces":[{"provinceName":"","citys":[{"citysName":""}]}]}
 */
public class CityUtil {

    public static class Country {
        private List<Province> provinces;

        /** Never null; empty when the asset is missing or unreadable. */
        public List<Province> getProvinces() {
            // provinces stays null when the JSON has no such key, and then each call returns a new
            // empty list, so additions to it are not kept.
            return provinces == null ? new ArrayList<>() : provinces;
        }
    }

    public static Country getCountry(Context context) {
        String json = MiscUtils.readAssetText(context, "province.json");
        Country country = StringHelper.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, Country.class);
        return country == null ? new Country() : country;
    }
}
