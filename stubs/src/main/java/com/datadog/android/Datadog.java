// Stand-in for the Datadog Android SDK 1.x's com.datadog.android.Datadog (monitoring). It takes the credentials,
// configuration and consent; nothing is collected or sent, since there is no monitoring service here.
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;

public class Datadog {
    private static Credentials credentials;
    private static Configuration configuration;
    private static TrackingConsent consent;

    public static synchronized void initialize(Context context, Credentials credentials, Configuration configuration,
                                               TrackingConsent consent) {
        Datadog.credentials = credentials;
        Datadog.configuration = configuration;
        Datadog.consent = consent;
    }
}
