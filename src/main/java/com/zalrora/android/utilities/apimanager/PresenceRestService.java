package com.zalrora.android.utilities.apimanager;

import com.zalrora.android.utilities.ConstantConfig;

/**
 * Retrofit client for the presence REST API on ConstantConfig.PRESENCE_REST_API_HOST.
 */
public class PresenceRestService {

    public static PresenceRestServiceApi getAPIService() {
        return RestService.create(ConstantConfig.PRESENCE_REST_API_HOST, PresenceRestServiceApi.class);
    }
}
