// In-memory stand-in for com.google.firebase.firestore.FirebaseFirestore (not the real Firebase SDK).
// One in-memory store of documents per process, with live snapshot listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.StandInMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    static final Object LOCK = new Object();
    /** Document path ("coll/doc/sub/doc2") -> plain data. */
    static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    static final List<Registration> REGISTRATIONS = new ArrayList<>();

    static {
        FirebaseStandIn.registerReset(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    DOCS.clear();
                    for (Registration r : REGISTRATIONS) {
                        r.active = false;
                    }
                    REGISTRATIONS.clear();
                }
            }
        });
    }

    private FirebaseFirestore() {
    }

    /**
     * Returns one shared instance with no setup; Firestore's getInstance needs an initialized
     * default FirebaseApp and throws IllegalStateException without one.
     */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(checkPath(collectionPath, true));
    }

    /** Normalises a slash-separated path and checks it names a collection (odd) or a document (even). */
    static String checkPath(String path, boolean collection) {
        String what = collection ? "collection" : "document";
        if (path == null) {
            throw new NullPointerException("Provided " + what + " path must not be null.");
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        // Empty segments are dropped, so "a//b" becomes "a/b"; Firestore rejects a path containing
        // "//" with IllegalArgumentException.
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                sb.append(count++ == 0 ? "" : "/").append(s);
            }
        }
        if (count == 0) {
            throw new IllegalArgumentException("Provided " + what + " path must not be empty.");
        }
        if ((count % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + what + " reference. " + what
                    + " references must have an " + (collection ? "odd" : "even")
                    + " number of segments, but " + sb + " has " + count);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------ writes and listeners

    interface Mutation {
        /** Changes DOCS; returns an exception to fail the write with, or null. */
        Exception apply();
    }

    /** Applies the change now, lets listeners see it, then completes the task on the main looper. */
    static Task<Void> write(String path, Mutation m) {
        Exception error;
        synchronized (LOCK) {
            error = FirebaseStandIn.denied(path) ? denied() : m.apply();
            if (error == null) {
                notifyListeners();
            }
        }
        return error == null ? FirebaseStandIn.<Void>succeeded(null) : FirebaseStandIn.<Void>failed(error);
    }

    static FirebaseFirestoreException denied() {
        return new FirebaseFirestoreException("PERMISSION_DENIED: Missing or insufficient permissions.",
                FirebaseFirestoreException.Code.PERMISSION_DENIED);
    }

    static Map<String, Object> plainData(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object plain = StandInMapper.toPlain(data);
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was "
                    + data.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) plain;
        return map;
    }

    static final class Registration implements ListenerRegistration {
        final Query query;              // set for query listeners
        final DocumentReference doc;    // set for document listeners
        final EventListener<Object> listener;
        Object last;
        volatile boolean active = true;

        @SuppressWarnings("unchecked")
        Registration(Query query, DocumentReference doc, EventListener<?> listener) {
            this.query = query;
            this.doc = doc;
            this.listener = (EventListener<Object>) listener;
        }

        /** The current result and the value used to tell whether it changed. Called under LOCK. */
        Object[] current() {
            if (doc != null) {
                DocumentSnapshot s = doc.snapshot();
                return new Object[] {s, StandInMapper.copy(DOCS.get(doc.getPath()))};
            }
            QuerySnapshot s = query.run();
            List<Object> key = new ArrayList<>();
            for (QueryDocumentSnapshot d : s) {
                key.add(d.getReference().getPath());
                key.add(DOCS.get(d.getReference().getPath()));
            }
            return new Object[] {s, StandInMapper.copy(key)};
        }

        void deliver(final Object snapshot) {
            FirebaseStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        listener.onEvent(snapshot, null);
                    }
                }
            });
        }

        @Override
        public void remove() {
            synchronized (LOCK) {
                active = false;
                REGISTRATIONS.remove(this);
            }
        }
    }

    static ListenerRegistration listen(Query query, DocumentReference doc, EventListener<?> listener) {
        if (listener == null) {
            throw new NullPointerException("Provided EventListener must not be null.");
        }
        final Registration r = new Registration(query, doc, listener);
        if (FirebaseStandIn.denied(doc != null ? doc.getPath() : query.collectionPath)) {
            FirebaseStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (r.active) {
                        r.active = false;
                        r.listener.onEvent(null, denied());
                    }
                }
            });
            return r;
        }
        synchronized (LOCK) {
            Object[] now = r.current();
            r.last = now[1];
            REGISTRATIONS.add(r);
            r.deliver(now[0]);
        }
        return r;
    }

    /** Called under LOCK after each change: every listener whose result changed gets a new snapshot. */
    private static void notifyListeners() {
        for (Registration r : new ArrayList<>(REGISTRATIONS)) {
            Object[] now = r.current();
            Object key = now[1];
            if (key == null ? r.last != null : !key.equals(r.last)) {
                r.last = key;
                r.deliver(now[0]);
            }
        }
    }
}
