// Stand-in for the Kin SDK's org.kin.sdk.base.storage.KinFileStorage: the private keys of this device's accounts,
// one file each under the given folder, apart for each network.
package org.kin.sdk.base.storage

import java.io.File
import org.kin.sdk.base.models.Key
import org.kin.sdk.base.models.KinAccount
import org.kin.sdk.base.stellar.models.NetworkEnvironment

class KinFileStorage private constructor(private val directory: File) {

    class Builder(private val filesDir: String) {
        internal fun build(network: NetworkEnvironment): KinFileStorage =
            KinFileStorage(File(filesDir, "kin_" + network.name))
    }

    @Synchronized
    internal fun accountIds(): List<KinAccount.Id> =
        (directory.listFiles { file -> file.name.endsWith(".key") } ?: emptyArray())
            .sortedBy { it.lastModified() }
            .map { KinAccount.Id(it.name.removeSuffix(".key")) }

    @Synchronized
    internal fun addAccount(privateKey: Key.PrivateKey): KinAccount.Id {
        val id = privateKey.accountId()
        directory.mkdirs()
        keyFile(id).writeText(privateKey.value)
        return id
    }

    @Synchronized
    internal fun privateKey(id: KinAccount.Id): Key.PrivateKey? =
        keyFile(id).takeIf { it.isFile }?.let { Key.PrivateKey(it.readText()) }

    @Synchronized
    internal fun removeAccount(id: KinAccount.Id): Boolean = keyFile(id).delete()

    private fun keyFile(id: KinAccount.Id) = File(directory, id.base58Encode() + ".key")
}
