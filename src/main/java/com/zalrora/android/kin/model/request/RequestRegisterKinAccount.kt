/*
 * Adds a primary-account flag to the address passed up to RequestAccountAddress's constructor.
 */
package com.zalrora.android.kin.model.request

open class RequestRegisterKinAccount(
    accountAddress: String,
    val setAsPrimaryAccount: Boolean
) : RequestAccountAddress(accountAddress)
