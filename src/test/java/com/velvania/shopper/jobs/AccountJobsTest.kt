package com.velvania.shopper.jobs

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppFragment
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsFragment
import com.velvania.shopper.app_modules.app_info.license.LicenseFragment
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.my_messages.MyMessagesFragment
import com.velvania.shopper.app_modules.my_messages.NewMessageBottomSheetFragment
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementFragment
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.refactoring.Service
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account jobs from the app's start (StartedApp.openMain): log in and out, messages, account data and
 * deletion, the profile hub's settings, KVKK consent, contact us, about and licences, against stubs/backend.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start(0)
            System.setProperty("velvania.host", backend.baseUrl().removeSuffix("/rest1/"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("velvania.host")
        }
    }

    @Before
    fun openShop() = backend.setServicePeriodDays(30)

    @After
    fun closeShop() {
        backend.setServicePeriodDays(-1)
        backend.setShopSetting("uyeMesajAktif", "0")
        backend.setShopSetting("kvkkOnaylamayaZorla", "0")
    }

    @Test
    fun customerIsRefusedResetsHerPasswordLogsInAndOut() {
        val main = StartedApp.openMain()
        val profile = openProfile(main)
        val login = openLogin(main, profile)
        fillLogin(login, "deniz@shop.invalid", "wrong-pass")
        assertTrue("a refused login is told", holds { ShadowToast.getTextOfLatestToast() == "E-mail/phone or password is wrong." })
        assertFalse(CustomerValues.isLogin)

        login.findViewById<View>(R.id.forgot_password).performClick()
        login.findViewById<EditText>(R.id.email).setText("deniz@shop.invalid")
        login.findViewById<View>(R.id.active_button).performClick()
        val sent = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "A password reset link was sent to your e-mail." in StartedApp.texts(it.window!!.decorView, mutableListOf()) } }
        assertNotNull("the reset mail is sent", sent)
        sent!!.dismiss()

        login.findViewById<View>(R.id.signin).performClick()
        fillLogin(login, "deniz@shop.invalid", "deniz-pass-1")
        assertTrue("login", holds { CustomerValues.isLogin && login.isFinishing })
        assertTrue(holds { profile.requireView().findViewById<View>(R.id.accountContainer).isShown })
        val shown = StartedApp.texts(profile.requireView(), mutableListOf()).map { it.trim() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Deniz Aydın", "deniz@shop.invalid", main.getString(R.string.my_orders))))

        profile.requireView().findViewById<View>(R.id.logOutContainer).performClick()
        assertTrue("logout", holds { !CustomerValues.isLogin })
        assertTrue(holds { profile.requireView().findViewById<View>(R.id.welcomeContainer).isShown })
        assertFalse(profile.requireView().findViewById<View>(R.id.rcVAccount).isShown)
    }

    @Test
    fun customerReadsHerMessagesAndOpensANewTicket() {
        backend.setShopSetting("uyeMesajAktif", "1")
        val main = StartedApp.openMain()
        logIn(main, "deniz@shop.invalid", "deniz-pass-1")
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVAccount), main.getString(R.string.my_messages))
        val messages = until { find<MyMessagesFragment>(main.supportFragmentManager) }!!
        assertNotNull(until { rowWith(messages.requireView().findViewById(R.id.recycler_messages), "Where is my parcel?") })

        viewWithText(messages.requireView().rootView, main.getString(R.string.new_message))!!.performClick()
        val sheet = until { find<NewMessageBottomSheetFragment>(main.supportFragmentManager)?.takeIf { it.dialog?.isShowing == true } }!!
        val form = sheet.dialog!!.window!!.decorView
        assertTrue("departments", holds { (form.findViewById<android.widget.Spinner>(R.id.spinner_department).adapter?.count ?: 0) == 2 })
        form.findViewById<android.widget.Spinner>(R.id.spinner_department).setSelection(1)
        form.findViewById<EditText>(R.id.edit_title).setText("Wrong size")
        form.findViewById<EditText>(R.id.edit_message).setText("Can I swap the dress?")
        form.findViewById<View>(R.id.button_send).performClick()

        val reloaded = until { main.supportFragmentManager.fragments.filterIsInstance<MyMessagesFragment>().lastOrNull()?.takeIf { it !== messages } }!!
        val row = until { rowWith(reloaded.requireView().findViewById(R.id.recycler_messages), "Wrong size") }
        assertNotNull("the new ticket is listed", row)
        assertTrue(StartedApp.texts(row!!, mutableListOf()).toString(), StartedApp.texts(row, mutableListOf()).contains("Returns"))
    }

    @Test
    fun customerSeesHerDataAndDeletesHerAccount() {
        val main = StartedApp.openMain()
        logIn(main, "mert@shop.invalid", "mert-pass-3")
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVAccount), main.getString(R.string.account_settings))
        val settings = until { find<com.velvania.shopper.app_modules.profile.AccountSettingsFragment>(main.supportFragmentManager) }!!
        clickRow(settings.requireView().findViewById(R.id.recycler_view), main.getString(R.string.personal_informations))
        val account = until { find<CustomerInformationManagementFragment>(main.supportFragmentManager) }!!
        assertTrue("the account's data fills the form",
            holds { editTexts(account.requireView()).map { it.text.toString() }.containsAll(listOf("Mert", "Demir")) })

        account.requireView().findViewById<View>(R.id.deleteAccountButton).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("the deleted customer is logged out", holds { !CustomerValues.isLogin })
        assertEquals("CUS001", loginCode("mert@shop.invalid", "mert-pass-3"))
    }

    @Test
    fun profileHubChangesTheCurrencyAndRestartsTheMainScreen() {
        val main = StartedApp.openMain()
        val profile = openProfile(main).requireView()
        assertNotNull(rowWith(profile.findViewById(R.id.rcVHelp), main.getString(R.string.contact_us)))
        assertNotNull(rowWith(profile.findViewById(R.id.rcVHelp), main.getString(R.string.about_the_app)))
        assertEquals("TL", profile.findViewById<TextView>(R.id.currencyButton).text.toString())

        profile.findViewById<View>(R.id.currencyButton).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(2, picker.listView.adapter.count)
        picker.listView.performItemClick(null, 1, 1)
        assertTrue("restart", holds { main.isFinishing })
        assertEquals("EUR", CustomerValues.appCurrency)
        val restarted = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restarted.component?.className)
        val again = Robolectric.buildActivity(MainActivity::class.java, restarted).setup().get()
        assertEquals("EUR", openProfile(again).requireView().findViewById<TextView>(R.id.currencyButton).text.toString())
    }

    @Test
    fun forcedKvkkConsentBlocksTheCustomerUntilSheApproves() {
        backend.setShopSetting("kvkkOnaylamayaZorla", "1")
        val first = StartedApp.openMain()
        logIn(first, "lena@shop.invalid", "lena-pass-2")
        assertNull("the consent is asked at the app's start", first.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment"))

        // the customer leaves the app and opens it again
        first.finish()
        while (shadowOf(first).nextStartedActivity != null) continue
        val main = StartedApp.openMain()
        val window = until { main.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment") as? KvkkApproveWindowFragment }
        assertNotNull("the customer who never approved gets the KVKK window", window)
        window!!.requireView().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue("approved", holds { main.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment")?.isAdded != true })
        assertTrue(CustomerValues.isKvkkApproved)
        assertEquals("1", customerField("lena@shop.invalid", "lena-pass-2", "Kvkk"))
    }

    @Test
    fun contactUsListsTheShopsChannelsAndHandsTheMailOver() {
        val main = StartedApp.openMain()
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVHelp), main.getString(R.string.contact_us))
        val contact = until { find<ContactUsFragment>(main.supportFragmentManager) }!!
        assertTrue(holds { composeTexts(contact.requireView()).containsAll(listOf("+90 212 000 00 00", "support@shop.invalid")) })

        clickCompose(contact.requireView(), "support@shop.invalid")
        // the storage permission request MainActivity may have started before is answered by the system, not here
        val mail = until { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS } }!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@shop.invalid", mail.dataString)
    }

    @Test
    fun aboutTheAppOpensTheLicences() {
        val main = StartedApp.openMain()
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVHelp), main.getString(R.string.about_the_app))
        val about = until { find<AboutTheAppFragment>(main.supportFragmentManager) }!!
        val licence = main.getString(R.string.license)
        assertTrue(composeTexts(about.requireView()).toString(), holds { scrollComposeTo(about.requireView(), licence) })
        clickCompose(about.requireView(), licence)
        val licences = until { find<LicenseFragment>(main.supportFragmentManager) }!!
        assertTrue(holds { composeTexts(licences.requireView()).containsAll(listOf("AndroidX", "Apache License 2.0")) })
    }

    // --- driving the screens ---

    /** Idles the main looper, moving its clock by frames (Compose and delayed posts run), until [done] gives a value. */
    private fun <T> until(done: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun holds(done: () -> Boolean): Boolean = until { done().takeIf { it } } == true

    private fun openProfile(main: MainActivity): ProfileFragment {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.profile
        return until { find<ProfileFragment>(main.supportFragmentManager)?.takeIf { it.view != null } }!!
    }

    private fun openLogin(main: MainActivity, profile: ProfileFragment): LoginActivity {
        profile.requireView().findViewById<View>(R.id.loginButton).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun fillLogin(login: LoginActivity, email: String, password: String) {
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.active_button).performClick()
    }

    /** Logs in through the profile's login button and the login screen, as the customer does. */
    private fun logIn(main: MainActivity, email: String, password: String) {
        val login = openLogin(main, openProfile(main))
        fillLogin(login, email, password)
        assertTrue("login", holds { CustomerValues.isLogin && login.isFinishing })
    }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = T::class.java.cast(find(fm, T::class.java))

    private fun find(fm: FragmentManager, type: Class<*>): Fragment? {
        for (f in fm.fragments) {
            if (type.isInstance(f) && f.isAdded) return f
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, maxOf(list.measuredHeight, 1920))
        return list
    }

    private fun rowWith(list: RecyclerView, text: String): View? {
        laidOut(list)
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (StartedApp.texts(row, mutableListOf()).any { it.trim() == text }) return row
        }
        return null
    }

    private fun clickRow(list: RecyclerView, text: String) {
        val row = until { rowWith(list, text) }
        assertNotNull("no row '$text'", row)
        row!!.performClick()
    }

    private fun viewWithText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun editTexts(view: View): List<EditText> =
        if (view is EditText) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) } else emptyList()

    private fun composeNodes(view: View): List<SemanticsNode> {
        if (view is RootForTest) {
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
            walk(view.semanticsOwner.rootSemanticsNode)
            return out
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) } else emptyList()
    }

    private fun SemanticsNode.text(): List<String> = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    private fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { it.text() }

    private fun clickCompose(view: View, text: String) {
        val node = composeNodes(view).lastOrNull { text in it.text() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertNotNull("nothing to click named '$text' in ${composeTexts(view)}", node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private var scrolledTo = 0

    /** Brings the screen's lazy list into view item by item (from the first again past the last) until [text] is composed. */
    private fun scrollComposeTo(view: View, text: String): Boolean {
        if (text in composeTexts(view)) return true
        val list = composeNodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } ?: return false
        if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(scrolledTo++) }.isFailure) scrolledTo = 0
        return false
    }

    // --- the backend's state, read as another client of the shop would ---

    private val service: Service by lazy {
        DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient()).createService(backend.baseUrl(), Service::class.java)
    }

    private fun params(mobileToken: String = ""): HashMap<String, Any> = runBlocking {
        val token = service.authLogin("velvania-mobile", hashMapOf("pass" to "ws-local-secret")).body()!!.data!!.token!!
        hashMapOf("token" to token, "language" to "tr", "currency" to "TL", "country_code" to "TR", "MobileToken" to mobileToken)
    }

    /** The refusal code of a customer login ("" when it succeeds). */
    private fun loginCode(email: String, password: String): String = runBlocking {
        val answer = service.customerCheck(params().apply { put("email", email); put("phone", ""); put("password", password) }).body()!!
        if (answer.success) "" else answer.message!![0].code!!
    }

    private fun customerField(email: String, password: String, key: String): String? = runBlocking {
        val person = service.customerCheck(params().apply { put("email", email); put("phone", ""); put("password", password) }).body()!!.data!!
        service.getCustomerInformation(params(person.mobile_token!!)).body()!!.list.firstOrNull()?.text(key)
    }
}
