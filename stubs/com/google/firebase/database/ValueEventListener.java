// In-memory stand-in for com.google.firebase.database.ValueEventListener (not the real Firebase SDK).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
