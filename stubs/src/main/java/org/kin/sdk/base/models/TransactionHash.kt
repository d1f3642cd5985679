// Stand-in for the Kin SDK's org.kin.sdk.base.models.TransactionHash, written as hex.
package org.kin.sdk.base.models

class TransactionHash(val rawValue: ByteArray) {
    override fun toString(): String = rawValue.joinToString("") { "%02x".format(it) }
}
