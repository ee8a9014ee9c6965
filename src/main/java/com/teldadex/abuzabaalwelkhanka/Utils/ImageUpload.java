package com.teldadex.abuzabaalwelkhanka.Utils;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uploads a picked image into a Storage folder, named by the picked file and the current time, and
 * gives its download URL once the upload is done; a failed upload fails the returned task.
 */
public class ImageUpload {

    public static Task<Uri> upload(StorageReference folder, Uri imageUri) {
        // Locale.US keeps the digits ASCII on an Arabic-language device. The millisecond stamp
        // keeps two uploads of the same picked file from sharing a name.
        String stamp = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss:SSS", Locale.US).format(new Date());
        final StorageReference filePath = folder.child(imageUri.getLastPathSegment() + stamp + ".jpg");
        return filePath.putFile(imageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                // Rethrowing fails the returned task with the upload's own error, so no download
                // URL is requested for a file that was never stored.
                if (!task.isSuccessful()) {
                    throw task.getException();
                }
                return filePath.getDownloadUrl();
            }
        });
    }
}
