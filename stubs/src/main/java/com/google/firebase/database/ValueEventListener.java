// Stands in for com.google.firebase.database.ValueEventListener (firebase-database): receives the value at a path.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
