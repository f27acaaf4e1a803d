package com.velvania.shopper.app_modules.basket

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.model.SimpleUrlItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.BaseResponse
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCartResponseItem
import com.velvania.model.response.ResponseItem
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.domain.repository.BasketRepository
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Managing the basket through BasketUseCaseImpl against the shop (stubs/backend), with the requests in the form the
 * basket's request pieces send them (data array, customer id): a product added and its count changed, a line removed,
 * a coupon below its limit refused, a campaign taken and taken off; one customer's basket is not another's.
 */
@RunWith(RobolectricTestRunner::class)
class BasketUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: Backend
    private lateinit var service: Service
    private lateinit var token: String

    @Before
    fun start() = runBlocking {
        backend = Backend.start(0)
        service = DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient()).createService(backend.baseUrl(), Service::class.java)
        token = service.authLogin(context.getString(R.string.ws_user), hashMapOf("pass" to context.getString(R.string.ws_password)))
            .body()!!.data!!.token!!
    }

    @After
    fun stop() = backend.stop()

    private fun basket(customerId: String) = BasketUseCaseImpl(ShopBasket(customerId))

    private inner class ShopBasket(private val customerId: String) : BasketRepository {
        private fun params(item: JSONObject? = null): HashMap<String, Any> = hashMapOf<String, Any>(
            "token" to token, "language" to "tr", "currency" to "TL", "country_code" to "TR", "MobileToken" to ""
        ).apply { item?.let { put("data", JSONArray().put(it.put("customer_id", customerId))) } }

        private fun <T : BaseResponse> answer(call: suspend () -> Response<T>): Flow<ResResult<T>> = flow {
            val body = call().body()!!
            emit(if (body.success) ResResult.Success(body) else ResResult.Error(null, body.message!!.first().code!!))
        }

        override fun addToCart(productId: String, cartIndex: Int, variantId: Int, count: Double, giftPacageActive: Boolean, giftNotes: String, orderNotes: String) =
            answer { service.addToCart(params(JSONObject().put("product_id", productId).put("cart_index", cartIndex).put("variant_id", variantId)
                .put("count", count).put("is_gift_package_active", giftPacageActive).put("gift_notes", giftNotes).put("order_notes", orderNotes))) }

        override fun getCart(utmSource: String, utmMedium: String) = answer { service.getCart(customerId, params()) }
        override fun removeItems(cartIndex: Int, productId: String, variantId: Int) =
            answer { service.removeItems(params(JSONObject().put("product_id", productId).put("variant_id", variantId).put("cart_index", cartIndex))) }
        override fun couponCode(couponCode: String) = answer { service.couponCode(params(JSONObject().put("code", couponCode))) }
        override fun selectCampaign(group: String, selected: Boolean, id: String) =
            answer { service.selectCampaign(params(JSONObject().put("campaign_group_id", group).put("campaign_id", if (selected) "0" else id))) }

        override fun authLogin(): Flow<ResResult<ResponseItem>> = throw UnsupportedOperationException()
        override fun buyWebviewUrl(url: String): Flow<ResResult<SimpleUrlItem>> = throw UnsupportedOperationException()
        override fun customerLogin(): Flow<ResResult<CustomerLoginResponseItem>> = throw UnsupportedOperationException()
        override fun getAddress(): Flow<ResResult<GetAddressesResponse>> = throw UnsupportedOperationException()
        override fun removeHopiCampaign(): Flow<ResResult<ClassicResponseItem>> = throw UnsupportedOperationException()
    }

    private fun <T> ResResult<T>.ok() = (this as ResResult.Success).result
    private fun cart(customerId: String) = runBlocking { basket(customerId)("", "").first().ok().data!! }

    @Test
    fun addChangeCountAndRemove() = runBlocking {
        val useCase = basket("1001")
        assertEquals(2.0, useCase.addToCart("101", -1, 0, 2.0).first().ok().data!!.totalRecordCount!!, 0.0)
        assertEquals(3.0, useCase.addToCart("201", -1, 0, 1.0).first().ok().data!!.totalRecordCount!!, 0.0)
        useCase.addToCart("101", 0, 0, 1.0, true, null, "ring twice").first().ok()

        val line = cart("1001").products!!.first()
        assertEquals(1.0, line.count, 0.0)
        assertEquals(true, line.is_gift_package_active)
        assertEquals("ring twice", line.order_notes)
        assertEquals(0, cart("1002").products!!.size)

        assertEquals(1.0, useCase.removeItems(0, "101", 0).first().ok().data!!.totalRecordCount!!, 0.0)
        assertEquals(listOf("201"), cart("1001").products!!.map { it.id })
        assertEquals("CRT002", (useCase.addToCart("102", -1, 0, 1.0).first() as ResResult.Error).errorCode)
    }

    @Test
    fun couponLimitAndCampaigns() = runBlocking {
        val useCase = basket("1001")
        useCase.addToCart("201", -1, 0, 1.0).first().ok()
        assertEquals("CPN003", (useCase.couponCode("SAVE100").first() as ResResult.Error).errorCode)

        val taken = useCase.selectCampaign("1", false, "12").first().ok().data!!
        assertEquals(50.0, taken.price_campaign!!, 0.0)
        assertTrue(taken.campaign_list!!.single { it.id == "12" }.selected!!)
        assertEquals(0.0, useCase.selectCampaign("1", true, "12").first().ok().data!!.price_campaign!!, 0.0)
    }
}
