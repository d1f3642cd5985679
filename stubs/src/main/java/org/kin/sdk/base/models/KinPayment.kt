// Stand-in for the Kin SDK's org.kin.sdk.base.models.KinPayment: a payment made, named by its transaction hash.
package org.kin.sdk.base.models

class KinPayment(
    val id: Id,
    val status: Status,
    val sourceAccountId: KinAccount.Id,
    val destinationAccountId: KinAccount.Id,
    val amount: KinAmount,
    val memo: KinMemo,
    val timestamp: Long
) {
    class Id(val transactionHash: TransactionHash, val offset: Int)

    sealed class Status(val value: Int) {
        object Success : Status(0)
    }
}
