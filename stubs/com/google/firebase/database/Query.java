// In-memory stand-in for com.google.firebase.database.Query (not the real Firebase SDK).
package com.google.firebase.database;

import com.google.firebase.FirebaseStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A location of the tree that can be read once or followed with value listeners. */
public class Query {
    final List<String> path;

    Query(List<String> path) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    /** Calls the listener now (on the main looper) and again after every change at this location. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        if (cancelIfDenied(listener)) {
            return listener;
        }
        FirebaseDatabase.Registration r = new FirebaseDatabase.Registration(this, listener);
        synchronized (FirebaseDatabase.LOCK) {
            r.last = compute();
            FirebaseDatabase.REGISTRATIONS.add(r);
            r.deliver(r.last);
        }
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        if (cancelIfDenied(listener)) {
            return;
        }
        final Object node;
        synchronized (FirebaseDatabase.LOCK) {
            node = compute();
        }
        FirebaseStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(new DatabaseReference(path), node));
            }
        });
    }

    /** On a denied path the listener is cancelled (on the main looper) and never called again. */
    private boolean cancelIfDenied(final ValueEventListener listener) {
        if (!FirebaseStandIn.denied(String.join("/", path))) {
            return false;
        }
        FirebaseStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancelled(DatabaseError.permissionDenied());
            }
        });
        return true;
    }

    public void removeEventListener(ValueEventListener listener) {
        // A null listener just removes nothing here, whereas Firebase throws NullPointerException.
        synchronized (FirebaseDatabase.LOCK) {
            Iterator<FirebaseDatabase.Registration> it = FirebaseDatabase.REGISTRATIONS.iterator();
            while (it.hasNext()) {
                FirebaseDatabase.Registration r = it.next();
                if (r.listener == listener && r.query.path.equals(path)) {
                    r.active = false;
                    it.remove();
                }
            }
        }
    }

    /** A private copy of the node at this location (null when absent). Called under FirebaseDatabase.LOCK. */
    Object compute() {
        return FirebaseDatabase.copyNode(FirebaseDatabase.nodeAt(path));
    }
}
