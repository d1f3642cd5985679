// Stands in for com.google.firebase.database.ChildEventListener (firebase-database): the type the
// app keeps and removes (it registers none).
package com.google.firebase.database;

public interface ChildEventListener {
}
