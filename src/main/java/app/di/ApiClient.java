/*
 * Holds one lazily built Retrofit client for the backend, with 60-second connect, read and write
 * timeouts, Gson conversion through MyGsonConverterFactory and RxJava2 call adapters. getInstance
 * creates it on first use under a class lock, and the three service getters return the same
 * ApiService.
 */
package app.di;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.repository.convert.MyGsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit client of the backend; the base URL is the api_base_url setting.
 */
public class ApiClient {

    /**
     * Volatile, so a thread passing the unlocked null check sees a fully constructed client.
     */
    private static volatile ApiClient instance;
    private final Retrofit retrofit;
    private final ApiService apiService;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(App.getAppContext().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance() {
        // The outer check skips locking once built; the inner one stops two racing threads from
        // each constructing a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiService getService() {
        return apiService;
    }

    public ApiService getApi() {
        return apiService;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public ApiService build() {
            // Constructs a separate ApiClient with its own OkHttp client on every call, not the
            // instance getInstance shares.
            return new ApiClient().apiService;
        }
    }
}
