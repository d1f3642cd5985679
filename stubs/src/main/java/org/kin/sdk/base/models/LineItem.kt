// Stand-in for the Kin SDK's org.kin.sdk.base.models.LineItem: one line of an invoice.
package org.kin.sdk.base.models

class LineItem private constructor(val title: String, val amount: KinAmount, val sku: SKU?) {

    class Builder(private val title: String, private val amount: KinAmount) {
        private var sku: SKU? = null

        fun setSKU(sku: SKU): Builder = apply { this.sku = sku }

        fun build(): LineItem = LineItem(title, amount, sku)
    }
}
