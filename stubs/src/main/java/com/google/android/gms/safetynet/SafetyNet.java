// Stands in for com.google.android.gms.safetynet.SafetyNet (play-services-safetynet): the entry to
// the device attestation of the Google Play services program.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient(activity.getPackageName());
    }
}
