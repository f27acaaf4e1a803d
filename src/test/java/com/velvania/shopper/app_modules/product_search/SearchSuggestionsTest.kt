package com.velvania.shopper.app_modules.product_search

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
 * Search suggestions through the app's Service against the shop's server: the word suggestions
 * (search-json) and the grouped ones (searchAll, which needs the app token); a barcode search goes
 * through the product list.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsTest {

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

    @Test
    fun typedWordSuggestsMatchingProductsWithPrices() = runBlocking {
        val words = service.getSuggestSearchWords("linen").body()!!

        assertEquals(listOf("Linen summer dress", "Linen shirt"), words.list?.map { it.title })
        assertEquals(579.0, words.list!![1].price_sell!!, 0.001)
        assertTrue(service.getSuggestSearchWords("velvet").body()!!.list!!.isEmpty())
    }

    @Test
    fun groupedSuggestionsNameProductsCategoriesAndBrands() = runBlocking {
        val groups = service.getSearchSuggestionsWithTypes("shirt", token).body()!!
        assertEquals(listOf("Oxford shirt", "Linen shirt"), groups.products?.map { it.title })
        assertEquals(listOf("Shirts"), groups.categories?.map { it.title })

        assertEquals(listOf("12"), service.getSearchSuggestionsWithTypes("north", token).body()!!.brands?.map { it.id })
        assertFalse(service.getSearchSuggestionsWithTypes("shirt", "not-a-token").body()!!.success)
    }

    @Test
    fun barcodeFindsItsProduct() = runBlocking {
        val found = service.productGallery(hashMapOf("token" to token, "barcode" to "8690000000202")).body()!!

        assertEquals(listOf("202"), found.list.map { it.id })
    }
}
