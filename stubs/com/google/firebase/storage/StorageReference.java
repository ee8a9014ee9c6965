// In-memory stand-in for com.google.firebase.storage.StorageReference (not the real Firebase SDK).
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Keeps objects in an in-memory map shared by the process rather than in a storage bucket; unlike
 * the SDK's class, it has no metadata, byte-download, stream or listing calls.
 */
public class StorageReference {
    private final String bucket;
    private final String path; // "" for the root, else "a/b/c" without leading or trailing slash

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("childName cannot be null or empty");
        }
        StringBuilder sb = new StringBuilder(path);
        for (String s : pathString.split("/")) {
            if (!s.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(s);
            }
        }
        return new StorageReference(bucket, sb.toString());
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The object's path with a leading slash, e.g. "/Items Images/photo.jpg". */
    public String getPath() {
        return "/" + path;
    }

    private String key() {
        return bucket + "/" + path;
    }

    /** Uploads the bytes read from a file: or content: Uri (content through the app's ContentResolver). */
    public UploadTask putFile(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("uri cannot be null");
        }
        byte[] bytes;
        try {
            // Reads the whole file at once on the calling thread, while the SDK reads and uploads
            // in the background.
            bytes = read(uri);
        } catch (IOException | RuntimeException e) {
            return new UploadTask(this,
                    new StorageException(StorageException.ERROR_UNKNOWN, "Could not read " + uri + ": " + e, e));
        }
        if (FirebaseStandIn.denied(path)) {
            return new UploadTask(this, notAuthorized());
        }
        if (path.isEmpty()) {
            return new UploadTask(this,
                    new StorageException(StorageException.ERROR_UNKNOWN, "Cannot upload to the root reference", null));
        }
        synchronized (FirebaseStorage.FILES) {
            FirebaseStorage.FILES.put(key(), new FirebaseStorage.StoredFile(bytes.clone(), UUID.randomUUID().toString()));
        }
        return new UploadTask(this, null);
    }

    /** https://firebasestorage.googleapis.com/v0/b/BUCKET/o/ENCODED_PATH?alt=media&token=TOKEN */
    public Task<Uri> getDownloadUrl() {
        if (FirebaseStandIn.denied(path)) {
            return FirebaseStandIn.failed(notAuthorized());
        }
        FirebaseStorage.StoredFile f;
        synchronized (FirebaseStorage.FILES) {
            f = FirebaseStorage.FILES.get(key());
        }
        if (f == null) {
            return FirebaseStandIn.failed(notFound());
        }
        // Builds the URL here from the stored token, while the SDK asks the server for it.
        return FirebaseStandIn.succeeded(Uri.parse("https://firebasestorage.googleapis.com/v0/b/" + bucket + "/o/"
                + Uri.encode(path) + "?alt=media&token=" + f.token));
    }

    /** Removes the object; fails with ERROR_OBJECT_NOT_FOUND when there is none. */
    public Task<Void> delete() {
        if (FirebaseStandIn.denied(path)) {
            return FirebaseStandIn.failed(notAuthorized());
        }
        FirebaseStorage.StoredFile removed;
        synchronized (FirebaseStorage.FILES) {
            removed = FirebaseStorage.FILES.remove(key());
        }
        return removed == null ? FirebaseStandIn.<Void>failed(notFound()) : FirebaseStandIn.<Void>succeeded(null);
    }

    private StorageException notAuthorized() {
        return new StorageException(StorageException.ERROR_NOT_AUTHORIZED, "User does not have permission to access this object.", null);
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + toString(), null);
    }

    private static byte[] read(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if (scheme == null || scheme.equals("file")) {
            in = new FileInputStream(uri.getPath());
        } else {
            Context context = application();
            if (context == null) {
                throw new IOException("no application Context to open " + uri);
            }
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The running Application, found without a Context being passed in. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    /** gs://BUCKET/PATH */
    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }
}
