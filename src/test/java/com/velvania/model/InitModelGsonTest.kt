/*
 * Feeds one sample init JSON to plain Gson and checks three things. Nested settings land on the
 * properties the code reads, including where JSON and property names differ. Keys absent from the
 * JSON come back null. The tickets answer accepts data as one object or as an array. No Android
 * runtime is needed, only Gson and the model classes.
 */
package com.velvania.model

import com.google.gson.Gson
import com.velvania.model.data.GetTicketsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The init answer read by Gson the way the app's Retrofit converter reads it. */
class InitModelGsonTest {

    /**
     * One answer covers every settings block the first test reads. firebase is an empty object, so
     * the second test can see its fields stay null.
     */
    private val json = """
        {"success":true,"message":[{"code":"OK","text":["done"]}],
         "data":{"revision":12,"show_count_on_filters":true,"cancel_time_min":30,
           "language_list":[{"id":"tr","name":"Türkçe"}],"currency_list":[{"id":"TL"}],
           "settings":{
             "general":{"yeniKategoriSistemi":"1","LicenseErpInstantDataStore":"1","fiyatVirguldenSonra":2,
                        "sepetMinimumFiyat":150.5,"hesapSilmeAktif":"1"},
             "android":{"uygulamayiGuncellemeyeZorla":"1","urunDetayResimBoyutu":"big"},
             "color":{"md_app_main_color":"ff0000"},
             "tags":{"s1":{"color":"00ff00","translation":{"tr":{"icon":"i","text":"Yeni"},"default":{"icon":"i","text":"New"}}},
                     "favorite":{"iconActive":"a.svg"},"stock":{"color":"111111"}},
             "ReturnMessage":{"enabled":"1"},
             "uyeKayitWebViewSayfa":{"uyeKayitWebviewZorla":"1","uyeKayitWebviewUrl":"https://shop.test/register"},
             "cancelReturn":[{"cancel":["c1"],"return":["r1","r2"]}],
             "hizmetsayaci":{"startDate":"01/01/2026","endDate":"02/01/2026","text":"ended"},
             "kuponYagmuru":{"enabled":"1","couponCodes":["K1"]},
             "basket_page":{"list":[{"type":"cart_items","is_header_visible":true}]},
             "firebase":{},
             "bottomActionButton":{"goPageUpButton":"1","actionButton":{"active":"1"}}
           }}}
    """

    @Test
    fun nestedSettings_landWhereTheSettingsCodeReadsThem() {
        val init = Gson().fromJson(json, InitModel::class.java)
        assertTrue(init.success)
        // message is a list whose entries carry a code and lines of text.
        assertEquals("OK", init.message!!.first().code)
        assertEquals(12, init.data.revision)
        // The JSON key cancel_time_min arrives as cancelTimeMin.
        assertEquals(30, init.data.cancelTimeMin)
        assertEquals("TL", init.data.currency_list!!.single().id)

        val settings = init.data.settings!!
        // Keys with other names map here: yeniKategoriSistemi to newCategorySystem and
        // LicenseErpInstantDataStore to licenseErpInstantDataStore.
        assertEquals("1", settings.general.newCategorySystem)
        assertEquals("1", settings.general.licenseErpInstantDataStore)
        assertEquals(2, settings.general.fiyatVirguldenSonra)
        // Delta 0.0 demands the exact double, which holds because 150.5 is exact in binary.
        assertEquals(150.5, settings.general.sepetMinimumFiyat!!, 0.0)
        assertEquals("1", settings.android.uygulamayiGuncellemeyeZorla)
        assertEquals("ff0000", settings.color.md_app_main_color)
        assertEquals("00ff00", settings.tags!!.s1!!.color)
        assertEquals("Yeni", settings.tags!!.s1!!.translation!!.tr!!.text)
        assertEquals("New", settings.tags!!.s1!!.translation!!.default.text)
        // The key ReturnMessage, with a capital R, lands in returnMessage.
        assertEquals("1", settings.returnMessage.enabled)
        // uyeKayitWebViewSayfa maps to userRegistrationWebview, and uyeKayitWebviewUrl maps to
        // webViewUrl.
        assertEquals("https://shop.test/register", settings.userRegistrationWebview!!.webViewUrl)
        // The JSON key return maps to returnList.
        assertEquals(listOf("r1", "r2"), settings.cancelReturn!!.single().returnList)
        assertEquals("02/01/2026", settings.hizmetsayaci!!.endDate)
        assertEquals(listOf("K1"), settings.kuponYagmuru!!.couponCodes)
        assertEquals("cart_items", settings.basket_page!!.list.single().type)
        assertEquals("1", settings.bottomActionButton!!.actionButton!!.active)
    }

    @Test
    fun missingKeys_areNullNotTheConstructorDefaults() {
        val init = Gson().fromJson(json, InitModel::class.java)
        val settings = init.data.settings!!
        // Gson bypasses the constructors: the Kotlin defaults ("0", "right_top", "hide", -1) never apply.
        assertNull(settings.firebase!!.cihazKaydetAktif)
        assertNull(settings.tags!!.favorite!!.positionList)
        assertNull(settings.tags!!.stock.positionList)
        // s2 is absent altogether, so the whole tag object is null, not an empty one.
        assertNull(settings.tags!!.s2)
        assertNull(settings.login)
        assertNull(settings.productSearchOptions)
        assertNull(init.data.member_order_return)
        // A minimal answer: data is present but empty.
        val noCancelTime = Gson().fromJson("""{"data":{}}""", InitModel::class.java)
        assertNull(noCancelTime.data.cancelTimeMin)
        // success is missing, so the Boolean keeps the JVM default false.
        assertFalse(noCancelTime.success)
        // A missing settings block gives null, so the !! used in the first test would throw on
        // this answer.
        assertNull(noCancelTime.data.settings)
    }

    @Test
    fun ticketsAnswer_readsDataAsObjectOrArray() {
        // data as an array gives one list entry per element, in order.
        val many = Gson().fromJson("""{"data":[{"TicketId":"1"},{"TicketId":"2"}]}""", GetTicketsResponse::class.java)
        assertEquals(listOf("1", "2"), many.list.map { it.TicketId })
        // data as a single object still yields a one-element list, so callers read list the same
        // way for both shapes.
        val one = Gson().fromJson("""{"data":{"TicketId":"3","UpdateDateTimeStamp":"0"}}""", GetTicketsResponse::class.java)
        assertEquals("3", one.list.single().TicketId)
        // No data key at all gives an empty list, not null.
        assertTrue(Gson().fromJson("""{"success":true}""", GetTicketsResponse::class.java).list.isEmpty())
    }
}
