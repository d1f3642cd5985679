// Stand-in for the Kin SDK's org.kin.sdk.base.models.Key. A private key is a secret string; the stand-in's account
// id for it is the SHA-256 of that string (the real SDK derives an Ed25519 public key).
package org.kin.sdk.base.models

import java.security.MessageDigest
import java.security.SecureRandom

sealed class Key {
    class PrivateKey(val value: String) : Key() {
        internal fun accountId(): KinAccount.Id =
            KinAccount.Id(MessageDigest.getInstance("SHA-256").digest(value.toByteArray()))

        internal companion object {
            fun random(): PrivateKey {
                val seed = ByteArray(32).also { SecureRandom().nextBytes(it) }
                return PrivateKey(seed.joinToString("") { "%02x".format(it) })
            }
        }
    }
}
