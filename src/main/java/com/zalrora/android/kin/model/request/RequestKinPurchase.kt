/*
 * Purchase request pairing a KinPaymentModel with a list of KinItem entries; final, unlike its
 * sibling models.
 */
package com.zalrora.android.kin.model.request

import com.zalrora.android.kin.model.KinItem
import com.zalrora.android.kin.model.KinPaymentModel

class RequestKinPurchase(
    val payment: KinPaymentModel,
    val items: ArrayList<KinItem>
)
