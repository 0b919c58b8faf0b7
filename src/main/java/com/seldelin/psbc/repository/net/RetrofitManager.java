/*
 * Holds one process-wide Retrofit client whose ApiService carries every network call. getInstance
 * builds the manager lazily with double-checked locking. Its constructor reads the base URL from
 * string resources and builds one shared OkHttpClient with a 100 MiB disk cache, 60-second
 * timeouts, an offline cache interceptor and a logging interceptor, added in that order. Responses
 * are parsed by MyGsonConverterFactory and wrapped into RxJava 2 Observables.
 */
package com.seldelin.psbc.repository.net;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.NoNet;
import com.seldelin.psbc.repository.convert.MyGsonConverterFactory;
import com.seldelin.psbc.util.LogUtils;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {

    /**
     * Declared volatile so that a thread skipping the lock in getInstance never sees a partly
     * built manager.
     */
    private static volatile RetrofitManager instance;
    private ApiService apiService;
    private static volatile OkHttpClient okHttpClient;

    /**
     * Instance field initializers run before this body, so networkCacheInterceptor is already set
     * when createOkHttpClient adds it. App.getInstance must be ready here, because both the base
     * URL and the cache directory come from it.
     */
    private RetrofitManager() {
        // The call adapter is created without a scheduler, so each request runs on the thread that
        // subscribes, and callers have to pick one with subscribeOn.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.app_api_base_url))
                .client(createOkHttpClient())
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        this.apiService = retrofit.create(ApiService.class);
    }

    public static RetrofitManager getInstance() {
        // The first check skips locking once the manager exists. The second check, under the lock,
        // stops two threads that both saw null from each building a manager.
        if (null == instance) {
            synchronized (RetrofitManager.class) {
                if (null == instance) {
                    instance = new RetrofitManager();
                }
            }
        }

        return instance;
    }

    private OkHttpClient createOkHttpClient() {
        if (null == okHttpClient) {
            synchronized (RetrofitManager.class) {
                // The cache lives in an HttpCache folder inside the app cache directory and is
                // capped at 100 * 1024 * 1024 = 104,857,600 bytes.
                Cache cache = new Cache(new File(App.getInstance().getCacheDir(), "HttpCache"), 100 * 1024 * 1024);

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(@NonNull String message) {
                        Log.e("okhttp", message);
                    }
                });
                // In debuggable builds, BODY level buffers and logs whole requests and responses at
                // error priority, including the authorization header. Other builds log nothing.
                boolean debuggable = (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

                if (null == okHttpClient) {
                    // Application interceptors run in the order added. The logger therefore sees
                    // the request after the offline rewrite, and sees the response before the
                    // cache interceptor edits its headers.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(networkCacheInterceptor)
                            .addInterceptor(interceptor);

                    okHttpClient = builder.build();
                }
            }
        }

        return okHttpClient;
    }

    public ApiService getApiService() {
        return apiService;
    }

    // Falls back to cached responses while the network is unavailable
    private final Interceptor networkCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // When offline, FORCE_CACHE makes OkHttp answer only from the disk cache. If nothing
            // is stored, it returns a synthetic 504 response instead of trying the network. A
            // NoNet event is posted on RxBus for every such request.
            if (!NetUtil.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                RxBus.getInstance().post(new NoNet());
                LogUtils.log("No Network");
            }

            Response response = chain.proceed(request);

            // Connectivity is checked again after the call, so the header chosen follows the state
            // at that moment, not the state that set the request's cache mode.
            if (NetUtil.isNetworkAvailable()) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", cacheControl)
                        .build();
            } else {
                // max-stale is 3600 * 24 * 2 = 172,800 seconds, which is two days.
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 3600 * 24 * 2)
                        .build();
            }
        }
    };
}
