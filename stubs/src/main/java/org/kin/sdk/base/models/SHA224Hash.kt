// Stand-in for the Kin SDK's org.kin.sdk.base.models.SHA224Hash: a 28-byte hash.
package org.kin.sdk.base.models

class SHA224Hash internal constructor(private val bytes: ByteArray) {
    fun decode(): ByteArray = bytes.copyOf()
}
