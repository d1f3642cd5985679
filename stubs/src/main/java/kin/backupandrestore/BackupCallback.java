// Stand-in for the Kin backup-and-restore module's kin.backupandrestore.BackupCallback.
package kin.backupandrestore;

import kin.backupandrestore.exception.BackupAndRestoreException;

public interface BackupCallback {
    void onSuccess();

    void onCancel();

    void onFailure(BackupAndRestoreException throwable);
}
