package com.seldelin.psbc.repository;

import app.di.RequestUtil;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Request bodies of the old stack. They are the envelopes app.di.RequestUtil builds: a numbered
 * command with its data, or the signed body (date and keycode) with the params under "results".
 */
public class JsonUtils {

    /**
     * {sid, cmd, versions, data, applicationId, channelId}; data (a map or a bean) is sent as a
     * JSON string.
     */
    public static String buildCmdBody(int cmd, Object data) {
        return RequestUtil.buildRequest(cmd, data);
    }

    public static String buildRequestJson(int cmd, Map<String, ?> data) {
        return buildCmdBody(cmd, data);
    }

    /**
     * {sid, date, keycode, systemType, applicationId, channelId, results}; no command number.
     */
    public static String buildSignedBody(Map<String, Object> params) {
        return RequestUtil.buildSignedRequest(params);
    }

    public static String buildResultsBody(Map<String, Object> params) {
        return buildSignedBody(params);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
