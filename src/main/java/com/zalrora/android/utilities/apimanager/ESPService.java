package com.zalrora.android.utilities.apimanager;

import com.zalrora.android.utilities.ConstantConfig;

/**
 * Retrofit client for the ESP (Kin payments) API on ConstantConfig.ESP_API_HOST.
 */
public class ESPService {

    public static IEspServiceApi getAPIService() {
        return RestService.create(ConstantConfig.ESP_API_HOST, IEspServiceApi.class);
    }
}
