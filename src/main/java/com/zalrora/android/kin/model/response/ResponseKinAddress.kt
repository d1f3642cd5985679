/*
 * Response holding one account address, same shape as RequestAccountAddress but unrelated by type.
 */
package com.zalrora.android.kin.model.response

open class ResponseKinAddress(
    val accountAddress: String
)
