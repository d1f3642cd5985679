package com.zalrora.android.utilities;

public class ConstantConfig {
    /**
     * As a static final constant, this value is inlined where it is used, so changing it needs
     * those classes rebuilt.
     */
    public static final boolean DEBUGGABLE = false;

    public static final String REST_API_HOST = "https://prod-api.app.example";
    public static final String APOLLO_HOST = "https://prod-api.app.example/api/public";
    public static final String APOLLO_WSS = "wss://prod-api.app.example/api/public";
    public static final String CLOUDINARY_FETCH_URL = "https://res.cloudinary.com/demo-cloud/image/fetch";
    public static final String ESP_API_HOST = "https://prod-esp.app.example";
    public static final String PRESENCE_REST_API_HOST = "https://prod-presence-api.app.example";
    public static final String PRESENCE_POPIN_SOCKET_URL = "wss://prod-presence-api.app.example/stream";
}
