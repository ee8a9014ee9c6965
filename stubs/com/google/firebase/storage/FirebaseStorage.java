// In-memory stand-in for com.google.firebase.storage.FirebaseStorage (not the real Firebase SDK).
// Files live in memory for the process; download URLs use Firebase's public URL form.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseStandIn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseStorage {
    /** The bucket of getReference(); the app's own default-image URL names this bucket. */
    static final String DEFAULT_BUCKET = "YOUR_PROJECT_ID.appspot.com";

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    static final class StoredFile {
        final byte[] bytes;
        final String token;

        StoredFile(byte[] bytes, String token) {
            this.bytes = bytes;
            this.token = token;
        }
    }

    /** "bucket/path/to/file" -> stored file. */
    static final Map<String, StoredFile> FILES = new HashMap<>();

    static {
        FirebaseStandIn.registerReset(new Runnable() {
            @Override
            public void run() {
                synchronized (FILES) {
                    FILES.clear();
                }
            }
        });
    }

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        // Always this fixed bucket; the SDK takes the bucket from the app's options.
        return new StorageReference(DEFAULT_BUCKET, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /**
     * Maps a download URL (https://firebasestorage.googleapis.com/v0/b/BUCKET/o/ENCODED_PATH?...)
     * or a gs://BUCKET/PATH URL back to its reference; any other URL is refused.
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null) {
            throw new NullPointerException("location must not be null");
        }
        Uri uri = Uri.parse(fullUrl);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        // Any bucket is accepted here, while the SDK throws when the URL's bucket differs from
        // this instance's.
        if (scheme.equals("gs") && uri.getAuthority() != null && !uri.getAuthority().isEmpty()) {
            String p = uri.getPath() == null ? "" : uri.getPath();
            return new StorageReference(uri.getAuthority(), "").child(p);
        }
        if ((scheme.equals("https") || scheme.equals("http"))
                && "firebasestorage.googleapis.com".equalsIgnoreCase(uri.getHost())) {
            List<String> seg = uri.getPathSegments();
            if (seg.size() >= 3 && seg.get(0).equals("v0") && seg.get(1).equals("b")) {
                String bucket = seg.get(2);
                if (seg.size() == 3 || (seg.size() == 4 && seg.get(3).equals("o"))) {
                    return new StorageReference(bucket, "");
                }
                if (seg.size() == 5 && seg.get(3).equals("o")) {
                    return new StorageReference(bucket, "").child(seg.get(4));
                }
            }
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed: " + fullUrl);
    }
}
