package com.zalrora.android.kin.model

/**
 * One item of a purchase request; the field names are the ones the payment server reads.
 */
open class KinItem(
    val app_offer_id: String,
    val offer_type: String,
    val quantity: Int
)
