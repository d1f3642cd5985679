/*
 * Holds a device token together with app version, OS and id as one immutable value.
 */
package com.zalrora.android.beta.dev.models.request

data class RequestAddDeviceToken(

    val deviceToken: String,
    val appVersion: String,
    val appOS: String,
    val appId: String

)
