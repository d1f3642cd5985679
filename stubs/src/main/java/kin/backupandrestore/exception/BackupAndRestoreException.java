// Stand-in for the Kin backup-and-restore module's kin.backupandrestore.exception.BackupAndRestoreException.
package kin.backupandrestore.exception;

public class BackupAndRestoreException extends Exception {
    public BackupAndRestoreException(String message) {
        super(message);
    }
}
