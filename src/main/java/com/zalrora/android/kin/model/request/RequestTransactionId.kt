package com.zalrora.android.kin.model.request

/**
 * Names the transaction whose order payment is checked.
 */
open class RequestTransactionId(
    val transactionId: String
)
