package com.velvania.shopper.app_modules.register_customer_info_management

import backend.Backend
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.refactoring.Service
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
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
 * The account jobs (register, login, account data, password change, delete, forgotten password, messages)
 * through the app's Service against the backend stand-in, with the parameters the account screens send.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {

    private lateinit var backend: Backend
    private lateinit var service: Service
    private lateinit var token: String

    @Before
    fun setUp() = runBlocking {
        backend = Backend.start(0)
        service = DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient())
            .createService(backend.baseUrl(), Service::class.java)
        token = service.authLogin("velvania-mobile", hashMapOf("pass" to "ws-local-secret")).body()!!.data!!.token!!
    }

    @After
    fun tearDown() = backend.stop()

    private fun defaults(mobileToken: String = ""): HashMap<String, Any> =
        hashMapOf("token" to token, "language" to "tr", "currency" to "TL", "country_code" to "TR", "MobileToken" to mobileToken)

    private suspend fun login(email: String, password: String) = service.customerCheck(
        defaults().apply { put("email", email); put("phone", ""); put("password", password); put("platform", "app_android") }
    ).body()!!

    @Test
    fun registeredCustomerLogsInAndReadsTheAccount() = runBlocking {
        val customer = JSONObject().put("Name", "Ece").put("Surname", "Kaya").put("Email", "ece@shop.invalid")
            .put("Password", "ece-secret").put("Mobile", "905550001122").put("Kvkk", "1")
        assertTrue(service.addCustomer(defaults().apply { put("data", JSONArray().put(customer)) }).body()!!.success)
        // the same e-mail again is refused
        val again = service.addCustomer(defaults().apply { put("data", JSONArray().put(customer)) }).body()!!
        assertFalse(again.success)
        assertEquals("CUS002", again.message!![0].code)

        assertEquals("CUS001", login("ece@shop.invalid", "wrong-one").message!![0].code)
        val person = login("ECE@shop.invalid", "ece-secret").data!!
        assertEquals("Ece", person.name)
        assertEquals(1, person.kvkk)

        val account = service.getCustomerInformation(defaults(person.mobile_token!!)).body()!!
        assertTrue(account.success)
        // without a logged-in customer the session is over
        assertEquals("MOB001", service.getCustomerInformation(defaults()).body()!!.message!![0].code)
    }

    @Test
    fun passwordChangeNeedsTheOldPassword() = runBlocking {
        val mobileToken = login("deniz@shop.invalid", "deniz-pass-1").data!!.mobile_token!!
        fun change(old: String, new: String) = defaults(mobileToken).apply {
            put("data", JSONObject().put("OldPassword", old).put("Password", new).put("RegistrationPlatform", "app_android"))
        }
        assertEquals("MOB003", service.updateCustomer(change("not-it", "deniz-pass-9")).body()!!.message!![0].code)
        assertEquals("CUS003", service.updateCustomer(change("deniz-pass-1", "abc")).body()!!.message!![0].code)
        assertTrue(service.updateCustomer(change("deniz-pass-1", "deniz-pass-9")).body()!!.success)

        assertFalse(login("deniz@shop.invalid", "deniz-pass-1").success)
        assertTrue(login("deniz@shop.invalid", "deniz-pass-9").success)
    }

    @Test
    fun deletedAccountEndsItsSessionAndLogin() = runBlocking {
        val mobileToken = login("lena@shop.invalid", "lena-pass-2").data!!.mobile_token!!
        assertTrue(service.deleteCustomer(defaults(mobileToken)).body()!!.success)
        assertEquals("MOB001", service.getCustomerInformation(defaults(mobileToken)).body()!!.message!![0].code)
        assertFalse(login("lena@shop.invalid", "lena-pass-2").success)
        // a reset mail only goes to a registered e-mail
        assertEquals("CUS004", service.customerForgotPassword(mapOf("email" to "lena@shop.invalid")).body()!!.message!![0].code)
    }

    @Test
    fun messagesAreWrittenReadAndAnsweredPerCustomer() = runBlocking {
        val deniz = login("deniz@shop.invalid", "deniz-pass-1").data!!.mobile_token!!
        val departments = service.getDepartmentName(defaults(deniz)).body()!!.list
        assertEquals("Orders", departments[0].DepartmentName)

        val created = service.createMessages(defaults(deniz).apply {
            put("data", JSONObject().put("DepartmentId", "2").put("Title", "Return").put("Text", "The dress is too small."))
        }).body()!!
        assertTrue(created.success)
        val tickets = service.getMessageList(defaults(deniz)).body()!!.list
        assertEquals(listOf("Where is my parcel?", "Return"), tickets.map { it.Title })
        assertEquals("Returns", tickets[1].DepartmentName)

        val id = tickets[1].TicketId!!
        val thread = service.sendMessages(defaults(deniz).apply { put("TicketId", id); put("Text", "Can I swap it?") }).body()!!.list
        assertEquals(listOf("The dress is too small.", "Can I swap it?"), thread.map { it.text })

        // another customer can't read it
        val lena = login("lena@shop.invalid", "lena-pass-2").data!!.mobile_token!!
        assertEquals("TIC001", service.getMessageListDetails(id, defaults(lena)).body()!!.message!![0].code)
        assertTrue(service.getMessageList(defaults(lena)).body()!!.list.isEmpty())
    }
}
