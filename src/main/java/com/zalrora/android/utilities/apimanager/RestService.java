package com.zalrora.android.utilities.apimanager;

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
     * rest.
     */
    static <T> T create(String host, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(host + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
