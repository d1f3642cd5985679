/*
 * Wraps the list of Item entries that ResponseKinPurchase carries as its invoice.
 */
package com.zalrora.android.kin.model

open class KinInvoice(
    val items: ArrayList<Item>
)
