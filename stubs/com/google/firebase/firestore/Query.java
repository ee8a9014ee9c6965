// In-memory stand-in for com.google.firebase.firestore.Query (not the real Firebase SDK).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.StandInMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The documents of one collection, filtered by whereEqualTo and sorted by orderBy (then by
 * document id). A document without an orderBy field is left out, as in Firestore.
 */
public class Query {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    static final Object MISSING = new Object();

    final String collectionPath;
    private final List<String> filterFields;
    private final List<Object> filterValues;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;

    Query(String collectionPath) {
        this(collectionPath, new ArrayList<String>(), new ArrayList<Object>(), new ArrayList<String>(),
                new ArrayList<Direction>());
    }

    private Query(String collectionPath, List<String> filterFields, List<Object> filterValues,
                  List<String> orderFields, List<Direction> orderDirections) {
        this.collectionPath = collectionPath;
        this.filterFields = filterFields;
        this.filterValues = filterValues;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filterFields.add(field);
        q.filterValues.add(StandInMapper.toPlain(value));
        return q;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /**
     * A null field or direction is stored without a check, and a null direction later sorts
     * ascending; Firestore throws NullPointerException for either at once.
     */
    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orderFields.add(field);
        q.orderDirections.add(direction);
        return q;
    }

    private Query copy() {
        return new Query(collectionPath, new ArrayList<>(filterFields), new ArrayList<>(filterValues),
                new ArrayList<>(orderFields), new ArrayList<>(orderDirections));
    }

    public Task<QuerySnapshot> get() {
        if (FirebaseStandIn.denied(collectionPath)) {
            return FirebaseStandIn.failed(FirebaseFirestore.denied());
        }
        synchronized (FirebaseFirestore.LOCK) {
            return FirebaseStandIn.succeeded(run());
        }
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.listen(this, null, listener);
    }

    /** The current result. Called under FirebaseFirestore.LOCK. */
    @SuppressWarnings("unchecked")
    QuerySnapshot run() {
        final TreeMap<String, Map<String, Object>> found = new TreeMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : FirebaseFirestore.DOCS.tailMap(prefix).entrySet()) {
            String path = e.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) >= 0 || !matches(e.getValue())) {
                continue;
            }
            found.put(path, e.getValue());
        }
        List<String> paths = new ArrayList<>(found.keySet());
        final boolean idDescending = !orderDirections.isEmpty()
                && orderDirections.get(orderDirections.size() - 1) == Direction.DESCENDING;
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                for (int i = 0; i < orderFields.size(); i++) {
                    int c = compareValues(lookup(found.get(a), orderFields.get(i)), lookup(found.get(b), orderFields.get(i)));
                    if (c != 0) {
                        return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
                    }
                }
                int c = a.substring(a.lastIndexOf('/') + 1).compareTo(b.substring(b.lastIndexOf('/') + 1));
                return idDescending ? -c : c;
            }
        });
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (String path : paths) {
            docs.add(new QueryDocumentSnapshot(new DocumentReference(path),
                    (Map<String, Object>) StandInMapper.copy(found.get(path))));
        }
        return new QuerySnapshot(docs);
    }

    private boolean matches(Map<String, Object> data) {
        for (int i = 0; i < filterFields.size(); i++) {
            Object v = lookup(data, filterFields.get(i));
            if (v == MISSING || compareValues(v, filterValues.get(i)) != 0) {
                return false;
            }
        }
        for (String f : orderFields) {
            if (lookup(data, f) == MISSING) {
                return false;
            }
        }
        return true;
    }

    /** The value at a dotted field path, or MISSING. */
    static Object lookup(Map<String, Object> data, String field) {
        Object cur = data;
        // A malformed path such as "a..b" simply finds nothing here; Firestore rejects it with
        // IllegalArgumentException when the query is built.
        for (String part : field.split("\\.")) {
            if (!(cur instanceof Map) || !((Map<?, ?>) cur).containsKey(part)) {
                return MISSING;
            }
            cur = ((Map<?, ?>) cur).get(part);
        }
        return cur;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof Date) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        if (v instanceof DocumentReference) {
            return 5;
        }
        if (v instanceof List) {
            return 6;
        }
        if (v instanceof Map) {
            return 7;
        }
        return 8;
    }

    /** Firestore's value order: null, booleans, numbers (1 equals 1.0), dates, strings, references, arrays, maps. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Double.compare puts NaN after every other number; Firestore orders NaN before
                // all numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 6: {
                List<?> la = (List<?>) a;
                List<?> lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compareValues(la.get(i), lb.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 7: {
                List<Object> fa = flatten((Map<?, ?>) a);
                List<Object> fb = flatten((Map<?, ?>) b);
                return compareValues(fa, fb);
            }
            default:
                // Any other value ranks after all maps and is ordered by its string form;
                // Firestore instead places blobs after strings and geopoints after references.
                return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static List<Object> flatten(Map<?, ?> m) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<?, ?> e : new TreeMap<Object, Object>(m).entrySet()) {
            out.add(e.getKey());
            out.add(e.getValue());
        }
        return out;
    }
}
