// In-memory stand-in for com.google.firebase.database.DatabaseReference (not the real Firebase SDK).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] LAST_RANDOM = new int[12];

    DatabaseReference(List<String> path) {
        super(path);
    }

    /** A child location; the path may hold several levels ("a/b"). */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(FirebaseDatabase.appendPath(path, pathString));
    }

    /** A child with a new unique key that sorts after earlier keys (nothing is written yet). */
    public DatabaseReference push() {
        return new DatabaseReference(FirebaseDatabase.appendPath(path, pushKey()));
    }

    public Task<Void> setValue(Object value) {
        return FirebaseDatabase.write(path, FirebaseDatabase.toNode(value));
    }

    /** Sets each key (which may be a path "a/b") below this location, all at once. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Overlapping keys (a and a/b) are not rejected here, unlike the SDK.
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(FirebaseDatabase.appendPath(path, e.getKey()), FirebaseDatabase.toNode(e.getValue()));
        }
        return FirebaseDatabase.write(writes);
    }

    public Task<Void> removeValue() {
        return FirebaseDatabase.write(path, null);
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private static synchronized String pushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                LAST_RANDOM[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && LAST_RANDOM[i] == 63) {
                LAST_RANDOM[i--] = 0;
            }
            if (i >= 0) {
                LAST_RANDOM[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(LAST_RANDOM[i]);
        }
        return new String(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        // The SDK gives the full database URL here; this stub gives only the slash-joined path.
        return "/" + String.join("/", path);
    }
}
