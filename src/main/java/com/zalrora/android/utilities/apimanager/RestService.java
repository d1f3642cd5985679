package com.zalrora.android.utilities.apimanager;

import android.os.Handler;
import android.os.Looper;

import com.zalrora.android.utilities.ConstantConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit client for the REST API on ConstantConfig.REST_API_HOST.
 */
public class RestService {

    public static RestServiceApi getAPIServiceAuthorization() {
        return create(ConstantConfig.REST_API_HOST, RestServiceApi.class);
    }

    /**
     * Every path in the service interfaces starts with "/", so only the host of baseUrl counts.
     * The scalars converter comes first for the Call<String> endpoints; Gson reads and writes the
     * rest. Callbacks run on the main thread, as Retrofit runs them on a device (the callers set
     * LiveData values in them); Retrofit only finds that out on Dalvik.
     */
    static <T> T create(String host, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(host + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
