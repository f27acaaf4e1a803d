/*
 * Feeds WhichStoreMapperImpl with data fetched from a local stub backend through the app's
 * Retrofit interfaces. Stock per store comes from WebServiceOnlyHost, and the store list comes
 * from Service, which stores reads after logging in the web-service user. setUp sets the Play
 * services metadata, starts the stub and creates both services from one Retrofit instance;
 * tearDown stops the stub. The first test maps the stub's stock for one product. The second passes
 * a variant code with hand-made stock rows to see which rows survive and which colour a small
 * count gets.
 */
package com.velvania.shopper.app_modules.product_detail

import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.model.OurStoresItem
import com.velvania.model.response.ResponseItem
import com.velvania.shopper.R
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.WebServiceOnlyHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailability
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Which store has it: the ERP's stock per store and the shop's branch offices, from the backend
 * through the app's own services, become the dialog's rows (WhichStoreMapperImpl).
 */
@RunWith(RobolectricTestRunner::class)
class WhichStoreTest {

    private lateinit var backend: Backend
    private lateinit var service: Service
    private lateinit var host: WebServiceOnlyHost
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        // The Play services version the merged manifest carries (the app's manifest is not merged here).
        Shadows.shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply {
                putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            }
        backend = Backend.start(0)
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        service = retrofit.create(Service::class.java)
        host = retrofit.create(WebServiceOnlyHost::class.java)
    }

    @After
    fun tearDown() = backend.stop()

    private fun stores(country: String): List<OurStoresItem.DataBean> = runBlocking {
        // A fresh login on every call, so each store query carries its own token.
        val login: ResponseItem = service.authLogin("velvania-mobile", hashMapOf("pass" to "ws-local-secret")).body()!!
        val token = login.data!!.token!!
        // All active stores, up to 2500, narrowed by the filter string "CountryCode | <country> |
        // equal".
        val params = hashMapOf<String, Any>("token" to token, "IsActive" to true, "limit" to 2500,
            "f" to "CountryCode | $country | equal")
        service.ourStoresService(params).body()!!.data!!
    }

    @Test
    fun storesHoldingTheProductAreListedWithTheirStockColourAndAddress() = runBlocking {
        val stock = host.whichStoreAvailableRequest("DR-101").body()!!.data!!
        // With no variant code (null), rows are matched on the product code alone.
        val rows = WhichStoreMapperImpl(context).mapToUIData("DR-101", null, stores("TR"), stock)

        // Beşiktaş holds none of it: no row. Kadıköy holds 4: green, with its address.
        assertEquals(listOf("Kadıköy Store"), rows.map { it.title })
        assertEquals(ContextCompat.getColor(context, R.color.green_success), rows[0].availableColor)
        assertEquals("Moda Cd. 12\nKadıköy / İstanbul", rows[0].address)
        assertEquals(true, rows[0].showOnMap)
    }

    @Test
    fun aVariantKeepsOnlyItsOwnRowsAndAFewLeftShowAmber() {
        // V-2 has 2 units at the first store and V-9 has 8 at the second.
        val stock = listOf(
            com.velvania.model.response.StoreAvailableData("1", "IST-BSK", "Beşiktaş Store", "V-2", 2),
            com.velvania.model.response.StoreAvailableData("2", "IST-KDK", "Kadıköy Store", "V-9", 8)
        )
        // Asking for variant V-2 drops the V-9 row, and the 2 units left give the amber colour.
        val rows = WhichStoreMapperImpl(context).mapToUIData("P", "V-2", stores("TR"), stock)

        assertEquals(listOf("Beşiktaş Store"), rows.map { it.title })
        assertEquals("V-2", rows[0].productCode)
        assertEquals(ContextCompat.getColor(context, R.color.md_amber_A400), rows[0].availableColor)
        // The phone comes from the store list, because the stock rows carry none.
        assertEquals("+90 212 000 00 02", rows[0].phone)
    }
}
