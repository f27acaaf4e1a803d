package com.velvania.shopper.app_modules.favorite

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.refactoring.Service
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A customer's favourites through the app's Service against the shop's server, with the fields the
 * favourite repositories send (ProductId, SubProductId): kept per customer, the last added first,
 * marked in the product list, removed again; a guest and an unknown product are refused.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: Backend
    private lateinit var service: Service
    private lateinit var token: String

    @Before
    fun start() = runBlocking {
        backend = Backend.start(0)
        service = DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient())
            .createService(backend.baseUrl(), Service::class.java)
        token = service.authLogin(context.getString(R.string.ws_user), hashMapOf("pass" to context.getString(R.string.ws_password)))
            .body()!!.data!!.token!!
    }

    @After
    fun stop() = backend.stop()

    private fun params(mobileToken: String, vararg more: Pair<String, Any>) =
        hashMapOf<String, Any>("token" to token, "language" to "en", "MobileToken" to mobileToken).apply { putAll(more) }

    @Test
    fun favouritesAreKeptPerCustomerAndRemovedAgain() = runBlocking {
        val (ayse, _) = backend.openCustomerSession("7")
        val (mert, _) = backend.openCustomerSession("8")

        assertTrue(service.addFavorite(params(ayse, "ProductId" to "201", "SubProductId" to "")).body()!!.success)
        assertTrue(service.addFavorite(params(ayse, "ProductId" to "101", "SubProductId" to "101-M")).body()!!.success)

        val list = service.getFavorites(params(ayse)).body()!!.list
        assertEquals(listOf("101", "201"), list.map { it.id })
        assertEquals("101-M", list[0].variant_id)
        assertTrue(service.getFavorites(params(mert)).body()!!.list.isEmpty())
        val marked = service.productGallery(params(ayse, "category" to "2")).body()!!.list
        assertTrue(marked.single { it.id == "201" }.favoriteActive)

        assertTrue(service.removeFavorite(params(ayse, "ProductId" to "201")).body()!!.success)
        assertEquals(listOf("101"), service.getFavorites(params(ayse)).body()!!.list.map { it.id })
        assertFalse(service.removeFavorite(params(ayse, "ProductId" to "201")).body()!!.success)
    }

    @Test
    fun platformRouteKnowsTheCustomerByHash() = runBlocking {
        val (_, hash) = backend.openCustomerSession("7")
        val platform = hashMapOf<String, Any>("token" to token, "CustomerHash" to hash, "Platform" to "android")

        assertTrue(service.addFavoritePlatform(HashMap(platform).apply { put("ProductId", "102"); put("SubProductId", "") }).body()!!.success)
        assertEquals(listOf("102"), service.getFavoritesPlatform(platform).body()!!.list.map { it.id })
    }

    @Test
    fun guestsAndUnknownProductsAreRefused() = runBlocking {
        val (ayse, _) = backend.openCustomerSession("7")

        val guest = service.addFavorite(params("", "ProductId" to "101")).body()!!
        assertFalse(guest.success)
        assertEquals("FAV001", guest.message!!.first().code)
        val ended = service.getFavorites(params("forgotten-token")).body()!!
        assertEquals("MOB001", ended.message!!.first().code)
        assertFalse(service.addFavorite(params(ayse, "ProductId" to "999")).body()!!.success)
    }
}
