/*
 * Request carrying a transaction id, recipient uid, a KinHistoryDetail and an integer amount;
 * details and amount stay mutable after construction.
 */
package com.zalrora.android.kin.model.request

import com.zalrora.android.models.kin.KinHistoryDetail

open class RequestRegisterTransaction(
    val transactionId: String,
    val recipientUid: String,
    var details: KinHistoryDetail,
    var amount: Int
)
