// Stand-in for the Kin SDK's org.kin.sdk.base.KinAccountContext: one account of this device, its balance, its
// payments and the payments it makes. Every account starts empty, and KinLedger refuses a payment for want of funds.
package org.kin.sdk.base

import org.kin.sdk.base.models.AppIdx
import org.kin.sdk.base.models.Invoice
import org.kin.sdk.base.models.InvoiceList
import org.kin.sdk.base.models.Key
import org.kin.sdk.base.models.KinAccount
import org.kin.sdk.base.models.KinAmount
import org.kin.sdk.base.models.KinBalance
import org.kin.sdk.base.models.KinBinaryMemo
import org.kin.sdk.base.models.KinMemo
import org.kin.sdk.base.models.KinPayment
import org.kin.sdk.base.tools.Observer
import org.kin.sdk.base.tools.Optional
import org.kin.sdk.base.tools.Promise

class KinAccountContext private constructor(
    private val environment: KinEnvironment,
    private val accountId: KinAccount.Id
) : KinPaymentReadOperations, KinPaymentWriteOperations {

    class Builder(private val environment: KinEnvironment) {
        private var accountId: KinAccount.Id? = null

        fun useExistingAccount(accountId: KinAccount.Id): Builder = apply { this.accountId = accountId }

        /** Makes a new key pair and keeps its private key in the environment's storage. */
        fun createNewAccount(): Builder = apply { accountId = environment.storage.addAccount(Key.PrivateKey.random()) }

        fun build(): KinAccountContext =
            KinAccountContext(environment, checkNotNull(accountId) { "Choose an existing or a new account" })
    }

    private fun checkKey() {
        checkNotNull(environment.storage.privateKey(accountId)) {
            "No private key for account ${accountId.base58Encode()} is stored on this device"
        }
    }

    fun getAccount(): Promise<KinAccount> = Promise.of {
        checkKey()
        // Always Registered here; the SDK reports an account not yet on the network as
        // unregistered.
        KinAccount(accountId, KinBalance(KinAmount(KinLedger.balanceOf(accountId))), KinAccount.Status.Registered)
    }

    /** Forgets the account's private key on this device. */
    fun clearStorage(): Promise<Boolean> = Promise.of { environment.storage.removeAccount(accountId) }

    /**
     * The mode is ignored here: every ledger change of the account is reported, while the SDK's
     * Passive mode follows only this device's own actions.
     */
    fun observeBalance(mode: ObservationMode): Observer<KinBalance> =
        Observer({ KinBalance(KinAmount(KinLedger.balanceOf(accountId))) }) { onChange ->
            val stop = KinLedger.listen(accountId) { onChange() }
            return@Observer { stop.run() }
        }

    override fun observePayments(): Observer<List<KinPayment>> =
        Observer({ KinLedger.paymentsOf(accountId) }) { onChange ->
            val stop = KinLedger.listen(accountId) { onChange() }
            return@Observer { stop.run() }
        }

    /**
     * The invoice is ignored in this stub; the SDK sends it with the payment.
     */
    override fun sendKinPayment(
        amount: KinAmount,
        destinationAccount: KinAccount.Id,
        memo: KinMemo,
        invoice: Optional<Invoice>
    ): Promise<KinPayment> = Promise.of {
        checkKey()
        KinLedger.pay(accountId, destinationAccount, amount, memo)
    }

    override fun payInvoice(invoice: Invoice, destinationAccount: KinAccount.Id, appIndex: AppIdx): Promise<KinPayment> {
        val invoiceList = InvoiceList.Builder().addInvoice(invoice).build()
        val memo = KinBinaryMemo.Builder(appIndex.value)
            .setTranferType(KinBinaryMemo.TransferType.Spend)
            .setForeignKey(invoiceList.id.invoiceHash.decode())
            .build()
            .toKinMemo()
        return sendKinPayment(invoice.total, destinationAccount, memo, Optional.of(invoice))
    }
}
