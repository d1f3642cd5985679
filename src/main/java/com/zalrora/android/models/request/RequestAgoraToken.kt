/*
 * Immutable request body naming the gathering the token is requested for.
 */
package com.zalrora.android.models.request

data class RequestAgoraToken(val gatheringId: String)
