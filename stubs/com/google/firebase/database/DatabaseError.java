// In-memory stand-in for com.google.firebase.database.DatabaseError (not the real Firebase SDK).
// The in-memory database cancels a listener only on a path that a test has denied.
package com.google.firebase.database;

/**
 * Lacks the SDK's code constants, such as PERMISSION_DENIED.
 */
public class DatabaseError {
    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static DatabaseError permissionDenied() {
        return new DatabaseError(-3, "Permission denied");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
