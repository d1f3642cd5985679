// Stand-in for the Kin SDK's org.kin.sdk.base.KinPaymentReadOperations and KinPaymentWriteOperations.
package org.kin.sdk.base

import org.kin.sdk.base.models.AppIdx
import org.kin.sdk.base.models.Invoice
import org.kin.sdk.base.models.KinAccount
import org.kin.sdk.base.models.KinAmount
import org.kin.sdk.base.models.KinMemo
import org.kin.sdk.base.models.KinPayment
import org.kin.sdk.base.tools.Observer
import org.kin.sdk.base.tools.Optional
import org.kin.sdk.base.tools.Promise

interface KinPaymentReadOperations {
    fun observePayments(): Observer<List<KinPayment>>
}

interface KinPaymentWriteOperations {
    fun sendKinPayment(
        amount: KinAmount,
        destinationAccount: KinAccount.Id,
        memo: KinMemo = KinMemo.NONE,
        invoice: Optional<Invoice> = Optional.empty()
    ): Promise<KinPayment>

    fun payInvoice(invoice: Invoice, destinationAccount: KinAccount.Id, appIndex: AppIdx): Promise<KinPayment>
}
