// Stand-in for the Datadog Android SDK 1.x's com.datadog.android.privacy.TrackingConsent.
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED
}
