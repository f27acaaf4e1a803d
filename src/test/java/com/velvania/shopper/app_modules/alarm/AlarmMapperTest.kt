/*
 * Robolectric tests of AlarmMapper, which turns the alarm entries Gson parses from a list answer
 * into alarm list rows. The mapper's ContextDependency reads strings from the test application's
 * resources and answers false to getAppControl, so texts such as the days-left line come from the
 * real string resources.
 */
package com.velvania.shopper.app_modules.alarm

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.velvania.model.response.FetchAlarmListResponseItem
import com.velvania.shopper.domain.ContextDependency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The alarm list rows: days left, the product as the alarm list shows it, and the price waited for
 * shown only on a price alarm.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmMapperTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val mapper = AlarmMapper(object : ContextDependency {
        override fun getString(resId: Int): String = context.getString(resId)
        override fun getAppControl(intent: Intent): Boolean = false
    })

    /**
     * Wraps a JSON array in a successful list answer and parses it, so each field arrives through
     * the entity's own JSON keys.
     */
    private fun alarms(json: String) = Gson().fromJson("""{"success":true,"list":$json}""", FetchAlarmListResponseItem::class.java).list

    @Test
    fun aPriceAlarmShowsBothPricesAndItsDaysLeft() {
        val row = mapper.map(alarms("""[{"AlarmId":"1","ProductId":"201","AlarmType":"Price","AlarmPrice":599.0,
            "CurrentPrice":649.5,"Currency":"TL","VatIncluded":"1","RemainingDay":20,
            "ProductData":{"title":"Oxford shirt","image":{"medium":"/m.jpg"},"price_sell":649.5,"variant_name":""}}]""")).single()

        // RemainingDay 20 becomes the formatted days-left string.
        assertEquals("20 days left", row.remainingDay)
        assertEquals("Oxford shirt" to "/m.jpg", row.productTitle to row.imageUrl)
        // AlarmType Price makes both the current price and the awaited price visible.
        assertEquals(View.VISIBLE to View.VISIBLE, row.currentPriceIsVisible to row.alarmPriceIsVisible)
        // VatIncluded is a string: "1" gives displayVat true, and "0" in the next test gives
        // false.
        assertEquals(true, row.displayVat)
        assertEquals("1" to "201", row.alarmId to row.productId)
        // An empty variant_name becomes null, not an empty string.
        assertNull(row.variantName)
    }

    @Test
    fun aStockAlarmHidesThePriceWaitedFor() {
        // This ProductData has no image or price_sell, and mapping still succeeds.
        val row = mapper.map(alarms("""[{"AlarmId":"2","ProductId":"102","AlarmType":"Stock","AlarmPrice":0,
            "CurrentPrice":1249.0,"Currency":"TL","VatIncluded":"0","RemainingDay":177,
            "ProductData":{"title":"Knit midi dress","variant_name":"M"}}]""")).single()

        // A Stock alarm hides the awaited price, even though AlarmPrice is present as 0.
        assertEquals(View.GONE, row.alarmPriceIsVisible)
        assertEquals(false, row.displayVat)
        assertEquals("M", row.variantName)
    }
}
