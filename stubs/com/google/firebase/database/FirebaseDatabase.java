// In-memory stand-in for com.google.firebase.database.FirebaseDatabase (not the real Firebase SDK).
// One in-memory JSON-like tree per process, with live value listeners.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.StandInMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    static final Object LOCK = new Object();

    /**
     * Children are ordered as the database orders keys: keys that are 32-bit integers first,
     * numerically, then the other keys as strings.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = intKey(a);
            Integer ib = intKey(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    /** Nodes are TreeMaps (KEY_ORDER); leaves are String, Long, Double or Boolean. No empty nodes. */
    static TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    static final List<Registration> REGISTRATIONS = new ArrayList<>();

    static {
        FirebaseStandIn.registerReset(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    root = new TreeMap<>(KEY_ORDER);
                    for (Registration r : REGISTRATIONS) {
                        r.active = false;
                    }
                    REGISTRATIONS.clear();
                }
            }
        });
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // ------------------------------------------------------------ paths and values

    static Integer intKey(String k) {
        if (k.isEmpty() || k.length() > 11 || !k.matches("-?(0|[1-9][0-9]*)") || k.equals("-0")) {
            return null;
        }
        long v = Long.parseLong(k);
        return v < Integer.MIN_VALUE || v > Integer.MAX_VALUE ? null : (int) v;
    }

    static List<String> appendPath(List<String> base, String path) {
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> out = new ArrayList<>(base);
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                checkKey(s);
                out.add(s);
            }
        }
        return out;
    }

    static void checkKey(String key) {
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127) {
                throw new DatabaseException("Invalid Firebase Database path: " + key
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }

    /** Turns an app value into a stored node: nulls and empty maps vanish, lists become 0..n-1 keys. */
    static Object toNode(Object value) {
        return normalize(StandInMapper.toPlain(value));
    }

    private static Object normalize(Object plain) {
        if (plain == null || plain instanceof String || plain instanceof Boolean || plain instanceof Long) {
            return plain;
        }
        if (plain instanceof Double) {
            double d = (Double) plain;
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 && !(d == 0 && 1 / d < 0)) {
                return (long) d;
            }
            return plain;
        }
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        if (plain instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                String k = (String) e.getKey();
                // A key holding '/' passes this check and is stored as one key, unlike Firebase,
                // which rejects '/' in the keys of written values.
                checkKey(k);
                Object child = normalize(e.getValue());
                if (child != null) {
                    node.put(k, child);
                }
            }
        } else if (plain instanceof List) {
            List<?> list = (List<?>) plain;
            for (int i = 0; i < list.size(); i++) {
                Object child = normalize(list.get(i));
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
            }
        } else {
            throw new DatabaseException("Failed to parse node with class " + plain.getClass().getName());
        }
        return node.isEmpty() ? null : node;
    }

    /** A deep copy of a stored node. */
    @SuppressWarnings("unchecked")
    static Object copyNode(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : ((TreeMap<String, Object>) node).entrySet()) {
            out.put(e.getKey(), copyNode(e.getValue()));
        }
        return out;
    }

    /** Called under LOCK. */
    @SuppressWarnings("unchecked")
    static Object nodeAt(List<String> path) {
        Object cur = root;
        for (String k : path) {
            if (!(cur instanceof TreeMap)) {
                return null;
            }
            cur = ((TreeMap<String, Object>) cur).get(k);
        }
        return cur;
    }

    /** Called under LOCK. A null value removes the node, and parents left empty go too. */
    @SuppressWarnings("unchecked")
    private static void put(List<String> path, Object node) {
        if (path.isEmpty()) {
            root = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
            return;
        }
        List<TreeMap<String, Object>> chain = new ArrayList<>();
        TreeMap<String, Object> cur = root;
        for (int i = 0; i < path.size() - 1; i++) {
            chain.add(cur);
            Object next = cur.get(path.get(i));
            if (!(next instanceof TreeMap)) {
                if (node == null) {
                    return;
                }
                next = new TreeMap<String, Object>(KEY_ORDER);
                cur.put(path.get(i), next);
            }
            cur = (TreeMap<String, Object>) next;
        }
        if (node == null) {
            cur.remove(path.get(path.size() - 1));
            for (int i = chain.size() - 1; i >= 0 && cur.isEmpty(); i--) {
                chain.get(i).remove(path.get(i));
                cur = chain.get(i);
            }
        } else {
            cur.put(path.get(path.size() - 1), node);
        }
    }

    /** Writes every path -> node pair at once, tells listeners, then completes on the main looper. */
    static Task<Void> write(Map<List<String>, Object> writes) {
        for (List<String> path : writes.keySet()) {
            // A denied write fails with nothing stored and no listener called, unlike Firebase,
            // which applies the write locally first and reverts it when the server rejects it.
            if (FirebaseStandIn.denied(String.join("/", path))) {
                return FirebaseStandIn.failed(DatabaseError.permissionDenied().toException());
            }
        }
        synchronized (LOCK) {
            for (Map.Entry<List<String>, Object> e : writes.entrySet()) {
                put(e.getKey(), copyNode(e.getValue()));
            }
            for (Registration r : new ArrayList<>(REGISTRATIONS)) {
                Object now = r.query.compute();
                if (!Objects.equals(now, r.last)) {
                    r.last = now;
                    r.deliver(now);
                }
            }
        }
        return FirebaseStandIn.succeeded(null);
    }

    static Task<Void> write(List<String> path, Object node) {
        Map<List<String>, Object> one = new LinkedHashMap<>();
        one.put(path, node);
        return write(one);
    }

    /** What getValue() hands out: HashMaps, and Lists for nodes whose keys look like array indexes. */
    @SuppressWarnings("unchecked")
    static Object readable(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> map = (TreeMap<String, Object>) node;
        int max = -1;
        boolean indexes = true;
        for (String k : map.keySet()) {
            Integer i = intKey(k);
            if (i == null || i < 0) {
                indexes = false;
                break;
            }
            max = Math.max(max, i);
        }
        // Keys 0..n (more than half of the slots up to the largest key used) read back as a List.
        if (indexes && 2 * map.size() > max + 1) {
            Object[] slots = new Object[max + 1];
            for (Map.Entry<String, Object> e : map.entrySet()) {
                slots[Integer.parseInt(e.getKey())] = readable(e.getValue());
            }
            return new ArrayList<>(Arrays.asList(slots));
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), readable(e.getValue()));
        }
        return out;
    }

    // ------------------------------------------------------------ listeners

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver(final Object node) {
            FirebaseStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        listener.onDataChange(new DataSnapshot(new DatabaseReference(query.path), node));
                    }
                }
            });
        }
    }
}
