// Stand-in for the Kin backup-and-restore module's kin.backupandrestore.RestoreCallback.
package kin.backupandrestore;

import org.kin.sdk.base.KinAccountContext;

import kin.backupandrestore.exception.BackupAndRestoreException;

public interface RestoreCallback {
    void onSuccess(KinAccountContext kinAccountContext);

    void onCancel();

    void onFailure(BackupAndRestoreException throwable);
}
