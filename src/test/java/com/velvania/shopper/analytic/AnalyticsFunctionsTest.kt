/*
 * Robolectric tests of AnalyticsFunctions. Each test calls an event function, reads the logged
 * event back through the private events list of the FirebaseAnalytics instance VelvaniaApplication
 * holds, and checks the Bundle parameters. The add-to-cart test also registers an
 * AnalyticsDelegate with AnalyticsManager and waits for it to receive the same data. FacebookSdk
 * is initialized before each test with explicit-only flushing, so its logger never sends events on
 * its own.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.anlytics.AnalyticsDelegate
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.anlytics.model.ProductGalleryAnalyticData
import com.velvania.model.ProductItem
import com.velvania.shopper.VelvaniaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App events reach Firebase (stand-in) with the parameters the event functions build, then the registered provider. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsFunctionsTest {

    @Before
    fun facebook() {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
    }

    /**
     * Each events entry is an array holding the event name at index 0 and its Bundle at index 1.
     * The list is read under its own lock and the newest matching entry is taken, polling every 20
     * ms for up to 5 s before failing.
     */
    private fun event(name: String): Bundle {
        @Suppress("UNCHECKED_CAST")
        val events = FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }
            .get(VelvaniaApplication.getFirebaseAnalytics()) as List<Array<Any?>>
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            synchronized(events) { events.lastOrNull { it[0] == name } }?.let { return it[1] as Bundle }
            Thread.sleep(20)
        }
        throw AssertionError("no $name event")
    }

    @Test
    fun addToCartSendsTheLineTotalAndTheItemThenTellsTheProvider() {
        val tracked = mutableListOf<AddToCartAnalyticData>()
        AnalyticsManager.registerDelegate(object : AnalyticsDelegate {
            override fun addToCart(data: AddToCartAnalyticData) { tracked.add(data) }
        })
        // Unit price 10.0 times quantity 3.0 gives the line total 30.0 expected as value.
        val data = AddToCartAnalyticData("42", "Shirt", 10.0, "TL", "Men", "Acme", "basket", 3.0)

        AnalyticsFunctions.addToCart(data)

        val bundle = event("add_to_cart")
        assertEquals(30.0, bundle.getDouble("value"), 0.0)
        // The currency TL in the data is sent as TRY.
        assertEquals("TRY", bundle.getString("currency"))
        @Suppress("DEPRECATION")
        val item = bundle.getParcelableArrayList<Bundle>("items")!!.single()
        // Inside the item, price holds the line total 30.0, value the unit price 10.0, and
        // quantity the 3.0 as the long 3.
        assertEquals(30.0, item.getDouble(FirebaseAnalytics.Param.PRICE), 0.0)
        assertEquals(10.0, item.getDouble(FirebaseAnalytics.Param.VALUE), 0.0)
        assertEquals(3L, item.getLong(FirebaseAnalytics.Param.QUANTITY))
        val end = System.currentTimeMillis() + 5000
        // The delegate can be told later than Firebase, so this waits up to 5 s. The data it
        // received is then compared to the original by equality.
        while (tracked.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf(data), tracked)
    }

    @Test
    fun productListKeepsFiveHierarchyLevelsAsCategories() {
        // price_sell 100.0 with vat 20 is sent as 120.0, the price with 20 percent added.
        val product = ProductItem().apply { id = "7"; title = "Boot"; price_sell = 100.0; vat = 20 }

        AnalyticsFunctions.viewItemList(ProductGalleryAnalyticData("Boots", "list", 1, "Ana Sayfa",
            "A / B / C / D / E / F", "12", listOf(product)))

        val bundle = event(FirebaseAnalytics.Event.VIEW_ITEM_LIST)
        assertEquals("A", bundle.getString(FirebaseAnalytics.Param.ITEM_CATEGORY))
        assertEquals("E", bundle.getString(FirebaseAnalytics.Param.ITEM_CATEGORY5))
        assertFalse(bundle.keySet().any { it == "item_category6" })
        @Suppress("DEPRECATION")
        assertEquals(120.0, bundle.getParcelableArrayList<Bundle>("items")!!.single().getDouble(FirebaseAnalytics.Param.PRICE), 0.0)
    }
}
