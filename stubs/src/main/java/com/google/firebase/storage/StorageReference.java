// Stands in for com.google.firebase.storage.StorageReference (firebase-storage): a file's path; an
// upload keeps the bytes in stubs.StubStore, and the download URL points at the loopback server
// that serves them (system property firebase.storage.url, by default http://127.0.0.1/storage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.StubStore;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** Uploads a file: Uri. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        try {
            StubStore.get().putFile(path, Files.readAllBytes(Paths.get(uri.getPath())));
            return Tasks.forResult(new UploadTask.TaskSnapshot(this));
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        if (StubStore.get().file(path) == null)
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        return Tasks.forResult(Uri.parse(System.getProperty("firebase.storage.url", "http://127.0.0.1/storage")
                + "/" + Uri.encode(path, "/")));
    }
}
