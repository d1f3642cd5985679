// Stand-in for Segment analytics-android 4.x's com.segment.analytics.Options (per-call options; the app passes none).
package com.segment.analytics;

public class Options {
}
