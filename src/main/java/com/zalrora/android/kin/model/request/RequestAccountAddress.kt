/*
 * Request body with a single account address; RequestRegisterKinAccount extends it, hence open.
 */
package com.zalrora.android.kin.model.request

open class RequestAccountAddress(
    val accountAddress: String
)
