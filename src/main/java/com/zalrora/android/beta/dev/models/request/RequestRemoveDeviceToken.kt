/*
 * Pairs a device token with an app id as one immutable value.
 */
package com.zalrora.android.beta.dev.models.request

data class RequestRemoveDeviceToken(
    val deviceToken: String,
    val appId: String
)
