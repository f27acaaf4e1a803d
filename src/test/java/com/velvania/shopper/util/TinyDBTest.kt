/*
 * Writes values with one TinyDB built on the application context and reads them back typed,
 * passing the element or object class to each getter. The list is read through a second instance,
 * so it must come from storage rather than from the instance that wrote it. Missing keys must give
 * the default passed in, or null for an object.
 */
package com.velvania.shopper.util

import androidx.test.core.app.ApplicationProvider
import com.velvania.model.LanguageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The init settings' lists and objects (InitConstants) are kept in TinyDB and read back typed. */
@RunWith(RobolectricTestRunner::class)
class TinyDBTest {

    private val tinyDB = TinyDB(ApplicationProvider.getApplicationContext())

    @Test
    fun storedListComesBackAsItsElementType() {
        tinyDB.putListObject("language_list", arrayListOf<Any>(LanguageItem("tr", "Türkçe"), LanguageItem("en", "English")))

        @Suppress("UNCHECKED_CAST")
        val languages = TinyDB(ApplicationProvider.getApplicationContext()).getListObject("language_list", LanguageItem::class.java) as List<LanguageItem>

        assertEquals(listOf("tr", "en"), languages.map { it.id })
        assertEquals("English", languages[1].name)
    }

    @Test
    fun objectAndDoubleRoundTripAndMissingKeysGiveDefaults() {
        tinyDB.putObject("app_variables", LanguageItem("de", "Deutsch"))
        tinyDB.putDouble("min_cart_price", 149.9)

        assertEquals(LanguageItem("de", "Deutsch"), tinyDB.getObject("app_variables", LanguageItem::class.java))
        // A delta of 0.0 asks for exactly 149.9 back.
        assertEquals(149.9, tinyDB.getDouble("min_cart_price", 0.0), 0.0)
        // This key is never written here, so the default passed in comes back.
        assertEquals(0.0, tinyDB.getDouble("credit_card_special_discount", 0.0), 0.0)
        assertNull(tinyDB.getObject("missing", LanguageItem::class.java))
    }
}
