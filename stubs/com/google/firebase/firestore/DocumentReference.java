// In-memory stand-in for com.google.firebase.firestore.DocumentReference (not the real Firebase SDK).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.StandInMapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(FirebaseFirestore.checkPath(path + "/" + collectionPath, true));
    }

    public Task<DocumentSnapshot> get() {
        if (FirebaseStandIn.denied(path)) {
            return FirebaseStandIn.failed(FirebaseFirestore.denied());
        }
        synchronized (FirebaseFirestore.LOCK) {
            return FirebaseStandIn.succeeded(snapshot());
        }
    }

    /** Replaces the whole document (creating it when missing). */
    public Task<Void> set(Object data) {
        final Map<String, Object> plain = FirebaseFirestore.plainData(data);
        return FirebaseFirestore.write(path, new FirebaseFirestore.Mutation() {
            @Override
            public Exception apply() {
                FirebaseFirestore.DOCS.put(path, plain);
                return null;
            }
        });
    }

    /** Changes the given fields (keys may be dotted paths); fails with NOT_FOUND when the document is missing. */
    public Task<Void> update(Map<String, Object> data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        final Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            fields.put(e.getKey(), StandInMapper.toPlain(e.getValue()));
        }
        return FirebaseFirestore.write(path, new FirebaseFirestore.Mutation() {
            @Override
            @SuppressWarnings("unchecked")
            public Exception apply() {
                Map<String, Object> current = FirebaseFirestore.DOCS.get(path);
                if (current == null) {
                    return new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                Map<String, Object> doc = (Map<String, Object>) StandInMapper.copy(current);
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    // Keys are split on every dot with no checks, so "a..b" makes an empty key;
                    // Firestore rejects an empty segment or a trailing dot with
                    // IllegalArgumentException.
                    String[] parts = e.getKey().split("\\.");
                    Map<String, Object> node = doc;
                    for (int i = 0; i < parts.length - 1; i++) {
                        Object child = node.get(parts[i]);
                        if (!(child instanceof Map)) {
                            child = new LinkedHashMap<String, Object>();
                            node.put(parts[i], child);
                        }
                        node = (Map<String, Object>) child;
                    }
                    node.put(parts[parts.length - 1], StandInMapper.copy(e.getValue()));
                }
                FirebaseFirestore.DOCS.put(path, doc);
                return null;
            }
        });
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> map = new HashMap<>();
        map.put(field, value);
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            // A field name that is not a String fails here with ClassCastException; Firestore
            // throws IllegalArgumentException for it and also accepts a FieldPath.
            map.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(map);
    }

    /** Removes the document; deleting a missing document succeeds. */
    public Task<Void> delete() {
        return FirebaseFirestore.write(path, new FirebaseFirestore.Mutation() {
            @Override
            public Exception apply() {
                FirebaseFirestore.DOCS.remove(path);
                return null;
            }
        });
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.listen(null, this, listener);
    }

    /** Called under FirebaseFirestore.LOCK. */
    @SuppressWarnings("unchecked")
    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, (Map<String, Object>) StandInMapper.copy(FirebaseFirestore.DOCS.get(path)));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
