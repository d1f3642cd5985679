// Stand-in for the Kin SDK's org.kin.sdk.base.models.Invoice: the line items a payment is for; its total is their sum.
package org.kin.sdk.base.models

import java.math.BigDecimal

class Invoice private constructor(val lineItems: List<LineItem>) {
    val total: KinAmount = KinAmount(lineItems.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.amount.value) })

    internal fun encode(): ByteArray = lineItems.joinToString("\n") { item ->
        item.title + "\u0000" + item.amount + "\u0000" + (item.sku?.bytes?.joinToString("") { "%02x".format(it) } ?: "")
    }.toByteArray()

    class Builder {
        private val lineItems = mutableListOf<LineItem>()

        fun addLineItem(lineItem: LineItem): Builder = apply { lineItems.add(lineItem) }

        fun addLineItems(lineItems: List<LineItem>): Builder = apply { this.lineItems.addAll(lineItems) }

        fun build(): Invoice {
            require(lineItems.isNotEmpty()) { "An invoice needs at least one line item" }
            return Invoice(lineItems.toList())
        }
    }
}
