/*
 * Fetches weather for a city and hands the result to the caller's callback. The city name goes
 * into a request map under "areaCn", which RequestUtil turns into a JSON body for ApiClient's
 * service. ResponseMapper unwraps the reply, RxSchedulers sets the threads, and CallbackObserver
 * routes the result.
 */
package com.seldelin.psbc.mvp.presenter;

import app.di.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import app.di.ApiClient;

public class WeatherPresenter {
    public void getWeather(String cityCode, String cityName, ResultCallback<String> callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("areaCn", cityName);
        String request = RequestUtil.buildRequestWithMap(418, args);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        ApiClient.getInstance().getApiService().getWeather(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
