// Stand-in for the Kin SDK's org.kin.sdk.base.models.InvoiceList: the invoices of one transaction, named by the
// SHA-224 hash of their content.
package org.kin.sdk.base.models

import java.security.MessageDigest

class InvoiceList private constructor(val invoices: List<Invoice>) {
    val id: Id = Id(SHA224Hash(MessageDigest.getInstance("SHA-224").digest(
        invoices.fold(ByteArray(0)) { all, invoice -> all + invoice.encode() + 0 })))

    class Id(val invoiceHash: SHA224Hash)

    class Builder {
        private val invoices = mutableListOf<Invoice>()

        fun addInvoice(invoice: Invoice): Builder = apply { invoices.add(invoice) }

        fun build(): InvoiceList = InvoiceList(invoices.toList())
    }
}
