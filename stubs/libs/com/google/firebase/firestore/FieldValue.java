// Stand-in for the Firebase Firestore SDK's FieldValue (com.google.firebase:firebase-firestore is not served here):
// an increment applied by the in-memory store to the field's current value.
package com.google.firebase.firestore;

public class FieldValue {

    private final long amount;

    private FieldValue(long amount) {
        this.amount = amount;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    /** A missing or non-numeric field starts from the increment itself. */
    Object applyTo(Object current) {
        if (current instanceof Long) return (Long) current + amount;
        if (current instanceof Double) return (Double) current + amount;
        return amount;
    }
}
