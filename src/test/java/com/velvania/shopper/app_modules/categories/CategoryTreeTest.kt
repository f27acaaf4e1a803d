package com.velvania.shopper.app_modules.categories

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
 * Browsing categories and brands through the app's Service (category/tree/{id}) against the shop's
 * server: the root lists the top categories and the brands entry whose children fill the brands
 * screen; a level says which entries are leaves; a request without the app token is refused.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryTreeTest {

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

    private fun tree(id: String, token: String = this.token) = runBlocking {
        service.slideCategory(hashMapOf("token" to token, "language" to "en"), id).body()!!
    }

    @Test
    fun rootListsTopCategoriesAndTheBrandsEntry() {
        val root = tree("0")

        assertTrue(root.success)
        assertEquals(listOf("Women", "Men", "Brands"), root.list.map { it.name })
        val brands = root.list.single { it.type == "brands" }
        assertEquals(listOf("Velvania", "Northway"), brands.children?.map { it.name })
        assertFalse(root.list.first().is_leaf())
    }

    @Test
    fun aLevelTellsItsLeaves() {
        val women = tree("1")

        assertEquals(listOf("Dresses", "Shoes"), women.list.map { it.name })
        assertTrue(women.list.all { it.is_leaf() && it.type == "category" })
        assertTrue(tree("3").list.isEmpty())
    }

    @Test
    fun withoutTheAppTokenTheTreeIsRefused() {
        val refused = tree("0", token = "not-a-token")

        assertFalse(refused.success)
        assertTrue(refused.list.isEmpty())
    }
}
