/*
 * Holds one invoice entry: an integer amount, a title and a sku, all read-only.
 */
package com.zalrora.android.kin.model

open class Item(
    val amount: Int,
    val title: String,
    val sku: String
)
