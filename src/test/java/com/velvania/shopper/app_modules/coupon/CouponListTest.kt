package com.velvania.shopper.app_modules.coupon

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.model.response.GetCouponListResponse
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.domain.repository.CouponRepository
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
 * The coupon list through CouponUseCaseImpl and CouponMapper, from the shop's answer (stubs/backend) to the rows the
 * screen shows; a coupon spent on an order placed at the web checkout comes back as used, and a shop refusal is an
 * error for the screen.
 */
@RunWith(RobolectricTestRunner::class)
class CouponListTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val http = OkHttpClient()
    private lateinit var backend: Backend
    private lateinit var service: Service
    private lateinit var platformService: PlatformService
    private lateinit var token: String

    @Before
    fun start() = runBlocking {
        backend = Backend.start(0)
        val retrofit = DynamicRetrofitProvider(GsonConverterFactory.create(), http)
        service = retrofit.createService(backend.baseUrl(), Service::class.java)
        platformService = retrofit.createService(backend.baseUrl(), PlatformService::class.java)
        token = service.authLogin(context.getString(R.string.ws_user), hashMapOf("pass" to context.getString(R.string.ws_password)))
            .body()!!.data!!.token!!
    }

    @After
    fun stop() = backend.stop()

    private fun params(): HashMap<String, Any> =
        hashMapOf("token" to token, "language" to "tr", "currency" to "TL", "country_code" to "TR", "MobileToken" to "m-1")

    private fun useCase(params: HashMap<String, Any> = params()) = CouponUseCaseImpl(object : CouponRepository {
        override fun getCouponList(): Flow<ResResult<GetCouponListResponse>> = flow {
            val body = platformService.getCouponList(params).body()!!
            emit(if (body.success) ResResult.Success(body) else ResResult.Error(body.message?.firstOrNull()?.text?.firstOrNull(), body.message?.firstOrNull()?.code ?: ""))
        }
    }, CouponMapper())

    private fun rows() = runBlocking { (useCase().invoke().first() as ResResult.Success).result.associateBy { it.code } }

    @Test
    fun listShowsTheCouponsValuesAndACouponSpentAtCheckoutAsUsed() = runBlocking {
        val before = rows()
        assertEquals("%10", before.getValue("WELCOME10").percentValueText)
        assertEquals("500", before.getValue("WELCOME10").priceMinLimit)
        assertFalse(before.getValue("WELCOME10").isUsed)

        val data = """[{"customer_id":"","product_id":"101","variant_id":0,"count":1,"cart_index":-1}]"""
        assertTrue(service.addToCart(params().apply { put("data", data) }).body()!!.success)
        val coupon = service.couponCode(params().apply { put("data", """[{"code":"WELCOME10"}]""") }).body()!!
        assertEquals(89.99, coupon.data!!.price_coupon!!, 0.001)
        val page = service.buyWebviewUrl("order?isFromiOSApp=true&token=$token").body()!!.url!!
        http.newCall(Request.Builder().url(page).post(FormBody.Builder().build()).build()).execute().close()

        assertTrue(rows().getValue("WELCOME10").isUsed)
    }

    @Test
    fun aRefusedListIsAnErrorWithTheShopsCode() = runBlocking {
        val result = useCase(params().apply { put("token", "expired") }).invoke().first()

        assertEquals("AUI001", (result as ResResult.Error).errorCode)
    }
}
