// Stand-in for the Kin SDK's org.kin.sdk.base.models.KinAccount: an account's id, balance and status. An id is 32
// bytes, written in Base58 or as a Stellar "G..." address.
package org.kin.sdk.base.models

import org.kin.sdk.base.tools.Base58

data class KinAccount(val id: Id, val balance: KinBalance, val status: Status) {

    class Id(val value: ByteArray) {
        constructor(encodedId: String) : this(StellarAddress.decode(encodedId) ?: Base58.decode(encodedId))

        fun base58Encode(): String = Base58.encode(value)

        fun stellarBase32Encode(): String = StellarAddress.encode(value)

        override fun equals(other: Any?): Boolean = other is Id && value.contentEquals(other.value)

        override fun hashCode(): Int = value.contentHashCode()

        override fun toString(): String = base58Encode()
    }

    sealed class Status(val value: Int) {
        object Registered : Status(1)
    }
}
