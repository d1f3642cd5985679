/*
 * Response wrapping one whitelistedTransaction string, the counterpart of
 * RequestWhitelistTransaction.
 */
package com.zalrora.android.kin.model.response

open class ResponseWhitelistTransaction(
    val whitelistedTransaction: String
)
