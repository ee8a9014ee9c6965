// In-memory stand-in for com.google.firebase.firestore.ListenerRegistration (not the real Firebase SDK).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
