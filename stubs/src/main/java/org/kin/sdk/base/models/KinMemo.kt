// Stand-in for the Kin SDK's org.kin.sdk.base.models.KinMemo: the memo bytes a payment carries.
package org.kin.sdk.base.models

class KinMemo(val rawValue: ByteArray) {
    companion object {
        val NONE = KinMemo(ByteArray(0))
    }
}
