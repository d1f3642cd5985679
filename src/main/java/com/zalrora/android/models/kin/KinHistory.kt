/*
 * One history record whose every property has a default, so Kotlin emits a no-argument constructor
 * that Firestore object mapping can use; stored fields without a matching property are ignored.
 */
package com.zalrora.android.models.kin

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
open class KinHistory (
    var transactionId: String = "",
    var amount: Int = 0,
    var type: String = "",
    var recipientUid: String = "",
    var details: KinHistoryDetail? = null,
    var createdAt: Timestamp? = null
)
