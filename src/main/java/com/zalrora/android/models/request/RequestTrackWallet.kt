/*
 * Immutable request body pairing a wallet address with its balance as a Double.
 */
package com.zalrora.android.models.request

data class RequestTrackWallet (
    val walletAddress: String,
    val walletBalance: Double
)
