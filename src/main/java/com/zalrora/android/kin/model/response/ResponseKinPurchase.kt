/*
 * Response to a purchase: order id, integer amount due, payment token and address, plus the
 * KinInvoice of items.
 */
package com.zalrora.android.kin.model.response

import com.zalrora.android.kin.model.KinInvoice

open class ResponseKinPurchase(
    val orderId: String,
    val amountDue: Int,
    val paymentToken: String,
    val paymentAddress: String,
    val invoice: KinInvoice
)
