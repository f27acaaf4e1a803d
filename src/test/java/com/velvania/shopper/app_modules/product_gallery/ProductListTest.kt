package com.velvania.shopper.app_modules.product_gallery

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.model.response.ProductGalleryResponseItem
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.refactoring.Service
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Listing, filtering and sorting products through the app's Service (product/find) against the
 * shop's server, with the parameters the product list sends (pg, perpage, sort, the filter map).
 */
@RunWith(RobolectricTestRunner::class)
class ProductListTest {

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

    private fun find(vararg filters: Pair<String, Any>): ProductGalleryResponseItem = runBlocking {
        val params = hashMapOf<String, Any>("token" to token, "language" to "en", "pg" to 1, "perpage" to 12, "sort" to "0")
        params.putAll(filters)
        service.productGallery(params).body()!!
    }

    @Test
    fun aCategoryListsItsSubCategoriesProductsPageByPage() {
        val firstPage = find("category" to "1", "perpage" to 2, "sort" to "1")
        val secondPage = find("category" to "1", "perpage" to 2, "pg" to 2, "sort" to "1")

        assertEquals(3, firstPage.summary?.totalRecordCount)
        assertEquals(listOf("101", "102"), firstPage.list.map { it.id })
        assertEquals(listOf("103"), secondPage.list.map { it.id })
        val sort = firstPage.extra!!.single { it.id == "sort" }
        assertEquals("1", sort.list!!.single { it?.selected == "1" }!!.id)
        assertEquals(listOf("3", "4"), firstPage.extra!!.single { it.id == "category" }.list!!.map { it?.id })
    }

    @Test
    fun brandPriceAndStockFiltersNarrowTheList() {
        assertEquals(listOf("103", "201", "202"), find("brand" to "12", "sort" to "2").list.map { it.id })
        assertEquals(listOf("201", "202"), find("brand" to "12", "price" to "500-1000").list.map { it.id })
        assertEquals(listOf("101"), find("brand" to "11", "stock" to "1").list.map { it.id })
        val brands = find("brand" to "11-12").extra!!.single { it.id == "brand" }.list!!
        assertTrue(brands.all { it?.selected == "1" })
    }

    @Test
    fun relatedProductsAreFoundByTheirIds() {
        val card = find("q" to "summer").list.single()

        assertEquals("2", card.related_products_ids1_count)
        assertEquals(listOf("102", "103"), find("id" to card.related_products_ids1!!).list.map { it.id })
    }
}
