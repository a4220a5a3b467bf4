package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's DatabaseError (not served). The in-memory tree refuses no
 * read, so none is ever made.
 */
public class DatabaseError {
}
