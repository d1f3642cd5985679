// Stand-in for the Kin backup-and-restore module's kin.backupandrestore.BackupAndRestoreManager. The real module
// walks the user through screens (a password, then a QR code image holding the encrypted key, or that image back
// for a restore). Here there are no screens: backup() keeps the account's private key as this process's latest
// backup, and restore() imports the latest backup into the given environment and hands back its account. The
// callbacks run on the main looper; onCancel never comes, as there is nothing to cancel.
package kin.backupandrestore

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import kin.backupandrestore.exception.BackupAndRestoreException
import org.kin.sdk.base.KinAccountContext
import org.kin.sdk.base.KinEnvironment
import org.kin.sdk.base.models.Key
import org.kin.sdk.base.models.KinAccount

class BackupAndRestoreManager(
    private val activity: Activity,
    private val backupRequestCode: Int,
    private val restoreRequestCode: Int
) {
    private var backupCallback: BackupCallback? = null
    private var restoreCallback: RestoreCallback? = null

    fun registerBackupCallback(callback: BackupCallback) {
        backupCallback = callback
    }

    fun registerRestoreCallback(callback: RestoreCallback) {
        restoreCallback = callback
    }

    fun backup(environment: KinEnvironment, accountId: KinAccount.Id) {
        val privateKey = environment.storage.privateKey(accountId)
        if (privateKey == null) {
            post { backupCallback?.onFailure(BackupAndRestoreException("No private key for this account on this device")) }
            return
        }
        synchronized(Companion) { latestBackup = privateKey }
        post { backupCallback?.onSuccess() }
    }

    fun restore(environment: KinEnvironment) {
        val privateKey = synchronized(Companion) { latestBackup }
        if (privateKey == null) {
            post { restoreCallback?.onFailure(BackupAndRestoreException("There is no backup to restore")) }
            return
        }
        val accountId = environment.storage.addAccount(privateKey)
        val context = KinAccountContext.Builder(environment).useExistingAccount(accountId).build()
        post { restoreCallback?.onSuccess(context) }
    }

    /** Nothing is started for a result here, so no result comes back for the backup or restore request codes. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun release() {
        backupCallback = null
        restoreCallback = null
    }

    private fun post(callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post(callback)
    }

    private companion object {
        var latestBackup: Key.PrivateKey? = null
    }
}
