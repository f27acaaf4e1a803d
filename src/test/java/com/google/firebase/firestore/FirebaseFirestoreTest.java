package com.google.firebase.firestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The product view counter: counts written as Int come back as Long, increments add up, listeners follow. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseFirestoreTest {

    private final CollectionReference views = FirebaseFirestore.getInstance().collection("viewsProduct");

    @Test
    public void snapshotListenerFollowsCreateIncrementAndDelete() {
        DocumentReference product = views.document("p1");
        List<Object> seen = new ArrayList<>();
        product.addSnapshotListener((snapshot, error) -> seen.add(snapshot.exists() ? snapshot.getData().get("views") : "missing"));
        shadowOf(Looper.getMainLooper()).idle();

        product.set(Collections.singletonMap("views", 1));
        shadowOf(Looper.getMainLooper()).idle();
        product.update("views", FieldValue.increment(2));
        shadowOf(Looper.getMainLooper()).idle();
        product.delete();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("missing", 1L, 3L, "missing"), seen);
    }

    @Test
    public void updateOfMissingDocumentFailsWithNotFoundAndCreatesNothing() {
        DocumentReference product = views.document("p2");

        Task<Void> update = product.update("views", FieldValue.increment(1));

        assertFalse(update.isSuccessful());
        assertTrue(update.getException().getMessage().contains("NOT_FOUND"));
        assertFalse(product.get().getResult().exists());
    }
}
