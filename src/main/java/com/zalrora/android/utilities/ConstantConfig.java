package com.zalrora.android.utilities;

public class ConstantConfig {
    /**
     * As a static final constant, this value is inlined where it is used, so changing it needs
     * those classes rebuilt.
     */
    public static final boolean DEBUGGABLE = false;

    // Each host reads a system property (the runner and the tests point them at the stand-in backend)
    // and falls back to the production value.
    public static final String REST_API_HOST = System.getProperty("zalrora.rest.host", "https://prod-api.app.example");
    public static final String APOLLO_HOST = System.getProperty("zalrora.apollo.host", "https://prod-api.app.example/api/public");
    public static final String APOLLO_WSS = System.getProperty("zalrora.apollo.wss", "wss://prod-api.app.example/api/public");
    public static final String CLOUDINARY_FETCH_URL = System.getProperty("zalrora.cloudinary.fetch", "https://res.cloudinary.com/demo-cloud/image/fetch");
    public static final String ESP_API_HOST = System.getProperty("zalrora.esp.host", "https://prod-esp.app.example");
    public static final String PRESENCE_REST_API_HOST = System.getProperty("zalrora.presence.host", "https://prod-presence-api.app.example");
    public static final String PRESENCE_POPIN_SOCKET_URL = "wss://prod-presence-api.app.example/stream";
    // The presence stream SocketDataManager connects to.
    public static final String PRESENCE_SOCKET_URL = System.getProperty("zalrora.presence.socket", "wss://realtime-service.example/stream");
}
