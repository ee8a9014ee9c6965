// In-memory stand-in for com.google.firebase.firestore.EventListener (not the real Firebase SDK).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
