/*
 * Request body with profile fields, each nullable and mutable.
 */
package com.zalrora.android.models.request

class RequestAccount(
    var displayName: String?,
    var phoneNumber: String?,
    var photoURL: String?
)
