// Stand-in for Segment's Intercom device-mode integration (com.segment.analytics.android.integrations.intercom).
// It names the destination; nothing is forwarded, since there is no Segment or Intercom service here.
package com.segment.analytics.android.integrations.intercom;

import com.segment.analytics.integrations.Integration;

public class IntercomIntegration extends Integration {
    public static final Factory FACTORY = () -> "Intercom";
}
