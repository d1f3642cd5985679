// Stand-in for the Kin SDK's org.kin.sdk.base.KinEnvironment (Kin payments): a Kin network and the key storage of
// this device. The network is KinLedger, within this process.
package org.kin.sdk.base

import org.kin.sdk.base.models.Key
import org.kin.sdk.base.models.KinAccount
import org.kin.sdk.base.network.services.AppInfoProvider
import org.kin.sdk.base.stellar.models.NetworkEnvironment
import org.kin.sdk.base.storage.KinFileStorage
import org.kin.sdk.base.tools.Promise

abstract class KinEnvironment internal constructor(internal val storage: KinFileStorage) {

    /** The accounts whose keys this device holds, oldest first. */
    fun allAccountIds(): Promise<List<KinAccount.Id>> = Promise.of { storage.accountIds() }

    fun importPrivateKey(privateKey: Key.PrivateKey): Promise<Boolean> = Promise.of {
        storage.addAccount(privateKey)
        true
    }

    class Agora private constructor(storage: KinFileStorage, private val appInfoProvider: AppInfoProvider?) :
        KinEnvironment(storage) {

        class Builder(private val network: NetworkEnvironment) {
            private var appInfoProvider: AppInfoProvider? = null
            private var storage: KinFileStorage.Builder? = null

            fun setAppInfoProvider(appInfoProvider: AppInfoProvider): Builder =
                apply { this.appInfoProvider = appInfoProvider }

            fun setStorage(storage: KinFileStorage.Builder): Builder = apply { this.storage = storage }

            fun build(): Agora {
                val storage = checkNotNull(storage) { "A storage is needed" }
                return Agora(storage.build(network), appInfoProvider)
            }
        }
    }
}
