/*
 * Request pairing a network id with a transaction envelope string, both immutable.
 */
package com.zalrora.android.kin.model.request

open class RequestWhitelistTransaction(
    val networkId: String,
    val transactionEnvelope: String
)
