// Part of the in-memory Firebase stand-in (not the real Firebase SDK): the shared entry point
// that tests use to clear all in-memory state, plus the main-looper helpers of the stand-in.
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseStandIn {
    private static final List<Runnable> RESETTERS = new ArrayList<>();
    private static final List<String> DENIED = new ArrayList<>();

    private FirebaseStandIn() {
    }

    /**
     * Clears every document, database node and stored file, drops every live listener and every
     * denied path. The per-install token of FirebaseInstanceId is kept (it belongs to the install, not the data).
     */
    public static void reset() {
        List<Runnable> copy;
        synchronized (RESETTERS) {
            copy = new ArrayList<>(RESETTERS);
        }
        for (Runnable r : copy) {
            r.run();
        }
        synchronized (DENIED) {
            DENIED.clear();
        }
    }

    /**
     * From now on every read, write, listener and file operation on this path or below it, in any
     * of the services (Firestore, Realtime Database or Storage path), fails with permission denied,
     * as the security rules or a lost connection would make it. Only a test's own call sets it.
     */
    public static void deny(String path) {
        synchronized (DENIED) {
            DENIED.add(path);
        }
    }

    /** Whether the path (slash-separated, no leading slash) is denied. */
    public static boolean denied(String path) {
        synchronized (DENIED) {
            for (String d : DENIED) {
                if (path.equals(d) || path.startsWith(d + "/")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Each in-memory service registers how to clear itself when its state is first created. */
    public static void registerReset(Runnable resetter) {
        synchronized (RESETTERS) {
            RESETTERS.add(resetter);
        }
    }

    /** Runs the callback later on the main looper, never inline, as Firebase's callbacks do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A task that succeeds with the value on a later turn of the main looper. */
    public static <T> Task<T> succeeded(final T value) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                source.setResult(value);
            }
        });
        return source.getTask();
    }

    /** A task that fails with the exception on a later turn of the main looper. */
    public static <T> Task<T> failed(final Exception e) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
