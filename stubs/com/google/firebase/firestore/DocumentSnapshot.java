// In-memory stand-in for com.google.firebase.firestore.DocumentSnapshot (not the real Firebase SDK).
package com.google.firebase.firestore;

import com.google.firebase.StandInMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference ref;
    private final Map<String, Object> data; // private copy; null when the document does not exist

    DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return ref.getId();
    }

    public DocumentReference getReference() {
        return ref;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) StandInMapper.fromPlain(data, Object.class);
    }

    /** The field's value; a dotted path reads a nested field. */
    public Object get(String field) {
        Object v = Query.lookup(data, field);
        return v == Query.MISSING ? null : StandInMapper.fromPlain(v, Object.class);
    }

    public String getString(String field) {
        Object v = get(field);
        if (v != null && !(v instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) v;
    }

    public Long getLong(String field) {
        Number n = number(field);
        return n == null ? null : n.longValue();
    }

    private Number number(String field) {
        Object v = get(field);
        if (v != null && !(v instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return (Number) v;
    }

    /** The document as an object of the class, or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StandInMapper.fromPlain(data, valueType);
    }
}
