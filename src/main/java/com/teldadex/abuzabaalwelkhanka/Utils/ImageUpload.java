package com.teldadex.abuzabaalwelkhanka.Utils;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Uploads a picked image to Storage and gives its download URL once the upload is done; a failed
 * upload fails the returned task.
 */
public class ImageUpload {

    public static Task<Uri> upload(final StorageReference filePath, Uri imageUri) {
        return filePath.putFile(imageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                if (!task.isSuccessful()) {
                    throw task.getException();
                }
                return filePath.getDownloadUrl();
            }
        });
    }
}
