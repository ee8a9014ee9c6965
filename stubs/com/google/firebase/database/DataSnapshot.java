// In-memory stand-in for com.google.firebase.database.DataSnapshot (not the real Firebase SDK).
package com.google.firebase.database;

import com.google.firebase.StandInMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node; // private copy of the stored node; null when absent

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt;, List&lt;Object&gt; or null. */
    public Object getValue() {
        return FirebaseDatabase.readable(node);
    }

    public <T> T getValue(Class<T> valueType) {
        try {
            return StandInMapper.fromPlain(FirebaseDatabase.readable(node), valueType);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        try {
            return (T) StandInMapper.fromPlain(FirebaseDatabase.readable(node), t.getType());
        } catch (IllegalArgumentException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    /** The snapshot of a descendant; the path may hold several levels ("a/b"). */
    @SuppressWarnings("unchecked")
    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object cur = node;
        for (String k : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            cur = cur instanceof TreeMap ? ((TreeMap<String, Object>) cur).get(k) : null;
        }
        return new DataSnapshot(childRef, cur);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return node instanceof TreeMap ? ((TreeMap<?, ?>) node).size() : 0;
    }

    /** The children in key order. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        // Children always come in key order, unlike Firebase, where a snapshot from an ordered
        // query lists them in that query's order.
        if (!(node instanceof TreeMap)) {
            return Collections.emptyList();
        }
        TreeMap<String, Object> map = (TreeMap<String, Object>) node;
        List<DataSnapshot> out = new ArrayList<>();
        for (String k : map.keySet()) {
            out.add(new DataSnapshot(ref.child(k), map.get(k)));
        }
        return out;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
