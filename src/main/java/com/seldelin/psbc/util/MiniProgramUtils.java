/*
 * Prepares and opens uni-app mini programs. buildUrlWithParams appends the stored channel id and
 * two caller-supplied source tags as query parameters. openMiniProgram launches a mini program at
 * a given page path through DCUniMPSDK and keeps the returned handle in App.uniMP. buildUrl and
 * launch are plain aliases for these two methods.
 */
package com.seldelin.psbc.util;

import android.content.Context;

import com.seldelin.psbc.App;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

/**
 * 小程序相关工具类
 */
public class MiniProgramUtils {

    /**
     *
     * @param url           url
     * @param decorateSource 装修位置标识
     * @param pageSource     页面来源标识
     * @return               拼接了 channelInfo、decorateSource、pageSource 参数的 url
     */
    public static String buildUrlWithParams(String url, String decorateSource, String  pageSource) {
        if (StringHelper.isNullOrEmpty(url)) {
            return "";
        }

        // The separator depends on whether a query already exists. With no channel stored and null
        // tags, "pages/a" becomes "pages/a?channelInfo=134&decorateSource=&pageSource=".
        // "pages/a?x=1" gets "&channelInfo=..." appended instead. Values are not URL-encoded.
        if (url.contains("?")) {
            url = url + "&channelInfo=" + UserDataUtils.getChannelId() + "&decorateSource="+(decorateSource == null ? "" : decorateSource) + "&pageSource=" + (pageSource == null ? "" : pageSource);
        } else {
            url = url + "?channelInfo=" + UserDataUtils.getChannelId() + "&decorateSource="+(decorateSource == null ? "" : decorateSource)+ "&pageSource=" + (pageSource == null ? "" : pageSource);
        }
        return url;
    }

    public static void openMiniProgram(Context context, String appPath) {
        try {
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            // 应用主路径
            configuration.path = appPath;
            // 用于设置用户端扩展数据
            configuration.extraData.put("st-debug", PrefsHelper.getInstance().getBoolean("sp_key_uniapp_debug_mode"));
            // Any exception from building the configuration or opening the program is only
            // printed. In that case App.uniMP keeps its previous value.
            App.uniMP = DCUniMPSDK.getInstance().openUniMP(context, "__UNI__XXXXXXX", configuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String buildUrl(String url, String decorateSource, String pageSource) {
        return buildUrlWithParams(url, decorateSource, pageSource);
    }

    public static void launch(Context context, String appPath) {
        openMiniProgram(context, appPath);
    }
}
