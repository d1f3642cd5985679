// Stand-in for the Kin SDK's org.kin.sdk.base.models.KinBinaryMemo: the memo that names the app, the kind of transfer
// and a foreign key (the hash of the invoices paid). Encoded here as version, type, app index (two bytes) and the
// foreign key.
package org.kin.sdk.base.models

class KinBinaryMemo private constructor(
    private val transferType: TransferType,
    private val appIdx: Int,
    private val foreignKey: ByteArray
) {
    sealed class TransferType(val value: Int) {
        object Spend : TransferType(2)
    }

    class Builder(private val appIdx: Int) {
        private var transferType: TransferType = TransferType.Spend
        private var foreignKey = ByteArray(0)

        fun setTranferType(transferType: TransferType): Builder = apply { this.transferType = transferType }

        fun setForeignKey(foreignKey: ByteArray): Builder = apply { this.foreignKey = foreignKey.copyOf() }

        fun build(): KinBinaryMemo {
            require(appIdx in 0..0xffff) { "The app index must fit in two bytes" }
            require(foreignKey.size <= 29) { "The foreign key must fit in 29 bytes" }
            return KinBinaryMemo(transferType, appIdx, foreignKey)
        }
    }

    fun toKinMemo(): KinMemo = KinMemo(
        byteArrayOf(1, transferType.value.toByte(), (appIdx shr 8).toByte(), appIdx.toByte()) + foreignKey
    )
}
