/*
 * Payment descriptor whose currency defaults to "kin" when not given; RequestKinPurchase embeds
 * it.
 */
package com.zalrora.android.kin.model

open class KinPaymentModel(
    val currency: String = "kin"
)
