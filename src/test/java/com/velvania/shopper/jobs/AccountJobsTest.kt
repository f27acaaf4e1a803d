/*
 * Drives account flows under Robolectric by tapping only what is shown and polling the main looper
 * until the expected state appears. Each test starts the app through StartedApp.openMain, then
 * checks both the screens and the shop's stored data; the data is read through a separate Service
 * client pointed at the same backend. The backend starts once per class. @Before opens a service
 * period for each test, and @After resets that period and the two shop settings some tests change,
 * so no test leaks settings into the next. The helpers at the bottom find fragments recursively,
 * lay out lists so their rows exist, and walk Compose semantics trees for text and actions.
 */
package com.velvania.shopper.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.net.MailTo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Graph
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.identity.SignInStandIn
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.textfield.TextInputLayout
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppFragment
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsFragment
import com.velvania.shopper.app_modules.app_info.license.LicenseFragment
import com.velvania.shopper.app_modules.kvkk.KvkkApproveWindowFragment
import com.velvania.shopper.app_modules.kvkk.VelvaniaSettingViewerFragment
import com.velvania.shopper.app_modules.login_kvkk.LoginKvkkFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.my_messages.MessagesDetailsFragment
import com.velvania.shopper.app_modules.my_messages.MyMessagesFragment
import com.velvania.shopper.app_modules.my_messages.NewMessageBottomSheetFragment
import com.velvania.shopper.app_modules.profile.AccountSettingsFragment
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.register_customer_info_management.ChangePasswordFragment
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementFragment
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.refactoring.Service
import java.time.Duration
import java.util.Base64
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account jobs from the app's start (StartedApp.openMain), each logged in through the login screen, tapping
 * only what shows, against stubs/backend: log in, reset and out; registration; Facebook and Google sign-in (the run
 * plays only the sign-in service's answer); messages; account data, password and deletion; the profile hub's
 * language and currency; KVKK consent; contact us; about and licences.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * The companion holds the one backend that every test in the class shares.
     */
    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Port 0 takes any free port. The base URL ends in /rest1/, which is removed to form
            // the host setting the app reads from the velvania.host property.
            backend = Backend.start(0)
            System.setProperty("velvania.host", backend.baseUrl().removeSuffix("/rest1/"))
            Graph.routeTo(backend)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Clears the property as well, so later classes do not point at a stopped server.
            backend.stop()
            System.clearProperty("velvania.host")
        }
    }

    @Before
    fun openShop() = backend.setServicePeriodDays(30)

    @After
    fun closeShop() {
        // Returns the service period to -1 and both settings to "0". The tests that switch either
        // setting to "1" rely on this reset afterward.
        backend.setServicePeriodDays(-1)
        backend.setShopSetting("uyeMesajAktif", "0")
        backend.setShopSetting("kvkkOnaylamayaZorla", "0")
    }

    @Test
    fun customerIsRefusedResetsHerPasswordLogsInAndOut() {
        val main = StartedApp.openMain()
        val profile = openProfile(main)
        var login = openLogin(main, profile)
        fillLogin(login, "deniz@shop.invalid", "wrong-pass")
        // The toast text is compared exactly, as the shop's refusal message.
        assertTrue("a refused login is told", holds { ShadowToast.getTextOfLatestToast() == "E-mail/phone or password is wrong." })
        assertFalse(CustomerValues.isLogin)

        tap(login.findViewById(R.id.forgot_password))
        login.findViewById<EditText>(R.id.email).setText("nobody@shop.invalid")
        tap(login.findViewById(R.id.active_button))
        val refused = need("the refusal is shown") { dialogWith("No customer is registered with this e-mail.") }
        assertTrue(StartedApp.texts(refused, mutableListOf()).contains(main.getString(R.string.unsuccessful)))
        tap(refused.findViewById(R.id.custom_dialog_positive_button))

        login.findViewById<EditText>(R.id.email).setText("deniz@shop.invalid")
        tap(login.findViewById(R.id.active_button))
        val sent = need("the reset mail is sent") { dialogWith("A password reset link was sent to your e-mail.") }
        tap(sent.findViewById(R.id.custom_dialog_positive_button))
        assertTrue("the login screen closes", holds { login.isFinishing })

        // The first LoginActivity has finished, so a new one is opened from the profile.
        login = openLogin(main, profile)
        fillLogin(login, "deniz@shop.invalid", "deniz-pass-1")
        assertTrue("login", holds { CustomerValues.isLogin && login.isFinishing })
        // Polled, because the profile updates only after the login screen has finished.
        assertTrue(holds { profile.requireView().findViewById<View>(R.id.accountContainer).isShown })
        val shown = StartedApp.texts(profile.requireView(), mutableListOf()).map { it.trim() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Deniz Aydın", "deniz@shop.invalid", main.getString(R.string.my_orders))))

        tap(profile.requireView().findViewById(R.id.logOutContainer))
        assertTrue("logout", holds { !CustomerValues.isLogin })
        assertTrue(holds { profile.requireView().findViewById<View>(R.id.welcomeContainer).isShown })
        assertFalse(profile.requireView().findViewById<View>(R.id.rcVAccount).isShown)
    }

    @Test
    fun newCustomerRegistersThroughTheFormAfterReadingTheKvkkText() {
        val main = StartedApp.openMain()
        val login = openLogin(main, openProfile(main))
        tap(login.findViewById(R.id.sign_up))
        val left = need("the registration form") { find<CustomerInformationManagementFragment>(login.supportFragmentManager)?.takeIf { it.isResumed } }
        login.onBackPressed()
        assertTrue("back leaves the form for the login screen", holds { !left.isAdded && !login.isFinishing && login.findViewById<View>(R.id.active_button).isShown })
        tap(login.findViewById(R.id.sign_up))
        // Waits for at least five shown EditTexts and a visible save button, because the fields
        // are filled asynchronously.
        val form = need("the registration form") { find<CustomerInformationManagementFragment>(login.supportFragmentManager)?.takeIf { editTexts(it.requireView()).size >= 5 && it.requireView().findViewById<View>(R.id.saveButton).isShown } }
        // The first four shown EditTexts, in view-tree order, are taken as name, surname, e-mail
        // and password.
        val (name, surname, email, password) = editTexts(form.requireView())

        val kvkk = need("the KVKK box's text") { shownViews(form.requireView()).filterIsInstance<TextView>().firstOrNull { it.text.startsWith("I have read the data protection text") } }
        // The consent text carries a URLSpan, and tapping it opens VelvaniaSettingViewerFragment
        // with the text's body.
        assertTrue("the KVKK text is a link", (kvkk.text as Spanned).getSpans(0, kvkk.text.length, URLSpan::class.java).isNotEmpty())
        tap(kvkk)
        val text = need("the KVKK text opens") { find<VelvaniaSettingViewerFragment>(login.supportFragmentManager)?.view?.findViewById<TextView>(R.id.body)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("Your personal data is processed to run your orders and your account.", text.text.toString().trim())
        tap(find<VelvaniaSettingViewerFragment>(login.supportFragmentManager)!!.requireView().findViewById(R.id.close_button))
        assertTrue(holds { find<VelvaniaSettingViewerFragment>(login.supportFragmentManager) == null && kvkk.isShown })
        // single() fails if more than one CheckBox is shown.
        tap(shownViews(form.requireView()).filterIsInstance<CheckBox>().single())

        name.setText("Ece")
        email.setText("deniz@shop.invalid")
        password.setText("ece-secret")
        tap(form.requireView().findViewById(R.id.saveButton))
        // The surname is left empty first, then a taken e-mail is tried, then a new one; each save
        // is refused for its own reason before the last succeeds.
        assertTrue("an empty surname is refused", holds { ShadowToast.getTextOfLatestToast()?.endsWith(": Surname") == true })
        surname.setText("Kaya")
        tap(form.requireView().findViewById(R.id.saveButton))
        assertTrue("a taken e-mail is refused", holds { ShadowToast.getTextOfLatestToast() == "This e-mail is already registered." })

        email.setText("ece@shop.invalid")
        tap(form.requireView().findViewById(R.id.saveButton))
        assertTrue("registered", holds { ShadowToast.getTextOfLatestToast() == "Your membership has been created." })
        assertTrue("the form closes to the login screen", holds { !form.isAdded && login.findViewById<View>(R.id.active_button).isShown })
        // An empty loginCode means the shop accepts the new credentials. Kvkk "1" shows the
        // consent reached the shop with the registration.
        assertEquals("", loginCode("ece@shop.invalid", "ece-secret"))
        assertEquals("1", customerField("ece@shop.invalid", "ece-secret", "Kvkk"))
    }

    @Test
    fun newCustomerSignsInWithFacebookApprovesKvkkAndLogsOut() {
        val first = StartedApp.openMain()
        val login = openLogin(first, openProfile(first))
        tap(login.findViewById(R.id.facebook))
        // Facebook's login runs in Facebook's activity, which can't run here: the run plays its answer, an access token.
        val started = need("Facebook's login starts") { shadowOf(login).nextStartedActivityForResult?.takeIf { it.intent.component?.className == FacebookActivity::class.java.name } }
        // Reads the LoginClient.Request the app packed into the intent, so the token built next
        // carries the same application id and permissions.
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The trailing nulls leave the token's optional fields, such as its dates and sources,
        // unset.
        val token = AccessToken("fb-token-ada", request.applicationId, "10221", request.permissions, null, null, null, null, null, null)
        // Delivers the result as if FacebookActivity had returned RESULT_OK with a token result
        // for that request.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        assertTrue("signed in with Facebook", holds { CustomerValues.isLogin && login.isFinishing })
        assertTrue(CustomerValues.isLoginFacebook)
        assertEquals("ada@shop.invalid", CustomerValues.customerEmail)
        assertEquals("ada@shop.invalid", CustomerValues.facebookCustomerEmail)

        // the app's next start: the shop asks the new customer for the KVKK consent
        val main = reopen(first)
        // Waits until the KVKK step's list has a row with that text.
        val kvkk = need("the KVKK step") { find<LoginKvkkFragment>(main.supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.rv_kvkk)?.let { rowWith(it, "I have read the data protection text") } }
        tap(kvkk.findViewById(R.id.cb_kvkk))
        tap(main.findViewById(R.id.btn_apply))
        // The customer signed in through Facebook has no password, so the field is read through
        // the app's session token.
        assertTrue("approved at the shop", holds { customerOfSession("Kvkk") == "1" })
        assertTrue(holds { find<LoginKvkkFragment>(main.supportFragmentManager) == null })

        val profile = openProfile(main)
        assertTrue(holds { StartedApp.texts(profile.requireView(), mutableListOf()).contains("ada@shop.invalid") })
        assertEquals("fb-token-ada", AccessToken.getCurrentAccessToken()?.token)
        tap(profile.requireView().findViewById(R.id.logOutContainer))
        assertTrue("logout", holds { !CustomerValues.isLogin })
        // Logging out also clears Facebook's current access token.
        assertEquals("Facebook's session ends too", null, AccessToken.getCurrentAccessToken())
    }

    @Test
    fun customerSignsInWithGoogle() {
        val main = StartedApp.openMain()
        val profile = openProfile(main)
        val login = openLogin(main, profile)
        // Google's account chooser can't run here: the run plays the account the customer picks. This device has no
        // framework credential service (Robolectric's answers nothing), so Credential Manager asks the provider the
        // manifest names.
        var device: Context = login
        // Unwraps the ContextWrapper chain down to the base ContextImpl, whose shadow can remove a
        // system service.
        while (device is ContextWrapper) device = device.baseContext
        Shadow.extract<ShadowContextImpl>(device).removeSystemService(Context.CREDENTIAL_SERVICE)
        // Each of the three parts is encoded as URL-safe Base64 without padding and joined with
        // dots, which gives the token the JWT shape.
        val jwt = listOf("""{"alg":"RS256","typ":"JWT"}""", """{"iss":"https://accounts.google.com","sub":"10771","email":"deniz@shop.invalid"}""", "signature")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        // no account picked: the general failure; an account without an e-mail: the shop's reason for its refusal
        tap(login.findViewById(R.id.google))
        // The first tap has no answer queued, so the sign-in fails with the general message.
        assertTrue(holds { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." })
        // The credential's id decides the outcome: a numeric id brings the shop's refusal, and an
        // id that is an address signs in.
        SignInStandIn.answerNextSignIn(GoogleIdTokenCredential.Builder().setId("10771").setIdToken(jwt).build())
        tap(login.findViewById(R.id.google))
        assertTrue(holds { ShadowToast.getTextOfLatestToast() == "The sign-in service gave no e-mail." })
        assertFalse(CustomerValues.isLogin)
        SignInStandIn.answerNextSignIn(GoogleIdTokenCredential.Builder().setId("deniz@shop.invalid").setIdToken(jwt).setDisplayName("Deniz Aydın").build())
        tap(login.findViewById(R.id.google))
        assertTrue("signed in with Google", holds { CustomerValues.isLogin && login.isFinishing })
        // Every recorded request asked with exactly one option, a GetSignInWithGoogleOption.
        assertTrue(SignInStandIn.requests().all { it.credentialOptions.single() is GetSignInWithGoogleOption })
        assertTrue(CustomerValues.isLoginGoogle)
        assertEquals("deniz@shop.invalid", CustomerValues.googleCustomerEmail)
        assertTrue(holds { StartedApp.texts(profile.requireView(), mutableListOf()).contains("deniz@shop.invalid") })
        // The stored Name holds only the first word of the display name given above.
        assertEquals("Deniz", customerOfSession("Name"))
    }

    @Test
    fun customerReadsHerMessagesAndOpensANewTicket() {
        // Turns on member messages for this test. closeShop resets the setting.
        backend.setShopSetting("uyeMesajAktif", "1")
        val main = StartedApp.openMain()
        logIn(main, "deniz@shop.invalid", "deniz-pass-1")
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVAccount), main.getString(R.string.my_messages))
        val messages = need("messages") { find<MyMessagesFragment>(main.supportFragmentManager) }
        need("the customer's ticket") { rowWith(messages.requireView().findViewById(R.id.recycler_messages), "Where is my parcel?") }

        // Searches from rootView, because the button may sit outside the fragment's own view.
        tap(need("new message") { viewWithText(messages.requireView().rootView, main.getString(R.string.new_message)) })
        val sheet = need("the new message sheet") { find<NewMessageBottomSheetFragment>(main.supportFragmentManager)?.takeIf { it.dialog?.isShowing == true } }
        val form = sheet.dialog!!.window!!.decorView
        val departments = form.findViewById<Spinner>(R.id.spinner_department)
        // The shop lists two departments. Index 1 picks the second one, which the new ticket's row
        // later shows as "Returns".
        assertTrue("departments", holds { departments.isShown && (departments.adapter?.count ?: 0) == 2 })
        departments.setSelection(1)
        form.findViewById<EditText>(R.id.edit_title).setText("Wrong size")
        form.findViewById<EditText>(R.id.edit_message).setText("Can I swap the dress?")
        tap(form.findViewById(R.id.button_send))

        // Sending puts a new MyMessagesFragment in place of the old one, so the test waits for an
        // instance other than the first.
        val reloaded = need("the list reloads") { main.supportFragmentManager.fragments.filterIsInstance<MyMessagesFragment>().lastOrNull()?.takeIf { it !== messages } }
        val row = need("the new ticket is listed") { rowWith(reloaded.requireView().findViewById(R.id.recycler_messages), "Wrong size") }
        assertTrue(StartedApp.texts(row, mutableListOf()).toString(), StartedApp.texts(row, mutableListOf()).contains("Returns"))

        // her first ticket's thread, with the reply box of an open ticket; the phone is turned: the screen is made again
        clickRow(reloaded.requireView().findViewById(R.id.recycler_messages), "Where is my parcel?")
        // A lambda taking the activity, so the same check works before and after recreation.
        val thread = { activity: MainActivity -> find<MessagesDetailsFragment>(activity.supportFragmentManager)?.view?.takeIf { rowWith(it.findViewById(R.id.recycler_messages), "It left our depot today.") != null } }
        need("the thread") { thread(main) }
        // The activity's state is saved and a new instance is restored from it. A shown reply area
        // proves that the fragment's arguments, including status "true", survived.
        val turned = StartedApp.recreated(main)
        assertTrue(need("the thread after the turn") { thread(turned) }.findViewById<View>(R.id.reply_area).isShown)
    }

    @Test
    fun customerChangesHerDataAndPasswordThenDeletesHerAccount() {
        val main = StartedApp.openMain()
        logIn(main, "mert@shop.invalid", "mert-pass-3")
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVAccount), main.getString(R.string.account_settings))
        val settings = need("account settings") { find<AccountSettingsFragment>(main.supportFragmentManager) }
        var account = openPersonalData(main, settings)
        // An alpha of 255 is a fully opaque background.
        assertTrue("the form hides the screen below", (account.requireView().background as ColorDrawable).alpha == 255)
        // The first and third shown EditTexts are taken as name and mobile.
        val (name, _, mobile) = editTexts(account.requireView())
        name.setText("Mert Can")
        mobile.setText("905550001122")
        tap(account.requireView().findViewById(R.id.saveButton))
        assertTrue("saved", holds { ShadowToast.getTextOfLatestToast() == "Your information has been updated." })
        assertTrue("the form closes", holds { !account.isAdded && settings.requireView().isShown })
        assertEquals(listOf("Mert Can", "905550001122", "694224000"), listOf("Name", "Mobile", "Birthdate").map { customerField("mert@shop.invalid", "mert-pass-3", it) })
        account = openPersonalData(main, settings)
        assertTrue(holds { editTexts(account.requireView()).map { it.text.toString() }.containsAll(listOf("Mert Can", "Demir", "905550001122")) })
        // With null, clickCompose clicks the top bar's first clickable node, its back arrow.
        clickCompose(account.requireView().findViewById(R.id.topBar), null)
        assertTrue("the back arrow closes the form", holds { !account.isAdded && settings.requireView().isShown })

        clickRow(settings.requireView().findViewById(R.id.recycler_view), main.getString(R.string.password_change))
        val change = need("the password form") { find<ChangePasswordFragment>(main.supportFragmentManager)?.view?.takeIf { it.findViewById<View>(R.id.button_update_password).isShown } }
        change.findViewById<EditText>(R.id.password_old).setText("not-my-pass")
        change.findViewById<EditText>(R.id.password_new).setText("mert-pass-9")
        change.findViewById<EditText>(R.id.password_confirm).setText("mert-pass-8")
        // The confirmation differs from the new password, so the form sets an error on the confirm
        // field.
        tap(change.findViewById(R.id.button_update_password))
        val confirm = change.findViewById<TextInputLayout>(R.id.password_confirm_input)
        assertEquals(main.getString(R.string.error_password_didnt_match), confirm.error?.toString())
        change.findViewById<EditText>(R.id.password_confirm).setText("mert-pass-9")
        tap(change.findViewById(R.id.button_update_password))
        // With the confirmation now matching, the shop refuses the wrong old password, and the
        // form stays open.
        assertTrue("a wrong old password is refused", holds { ShadowToast.getTextOfLatestToast() == "The old password is wrong." && change.findViewById<View>(R.id.button_update_password).isShown })
        // After the corrected send, the confirm field's error is expected to be gone.
        assertNull("the corrected field keeps its error", confirm.error)
        change.findViewById<EditText>(R.id.password_old).setText("mert-pass-3")
        tap(change.findViewById(R.id.button_update_password))
        assertTrue("changed", holds { ShadowToast.getTextOfLatestToast() == "Your information has been updated." && find<ChangePasswordFragment>(main.supportFragmentManager) == null })
        // An empty code means the new password logs in.
        assertEquals("", loginCode("mert@shop.invalid", "mert-pass-9"))

        account = openPersonalData(main, settings)
        tap(account.requireView().findViewById(R.id.deleteAccountButton))
        // This is the platform android.app.AlertDialog, the type imported in this file.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue("the deleted customer is logged out", holds { !CustomerValues.isLogin })
        // The deleted account's login now returns the shop's refusal code instead of "".
        assertEquals("CUS001", loginCode("mert@shop.invalid", "mert-pass-9"))
    }

    @Test
    fun profileHubChangesTheLanguageAndTheCurrency() {
        val main = StartedApp.openMain()
        val profile = openProfile(main).requireView()
        assertTrue(rowWith(profile.findViewById(R.id.rcVHelp), main.getString(R.string.contact_us))!!.isShown)
        assertEquals("Türkçe", profile.findViewById<TextView>(R.id.languageButton).text.toString())
        assertEquals("TL", profile.findViewById<TextView>(R.id.currencyButton).text.toString())

        tap(profile.findViewById(R.id.languageButton))
        // Picking row 1 makes MainActivity finish and start again. The new instance reads language
        // "en".
        val again = restartedBy(main, 1)
        val hub = openProfile(again).requireView()
        assertEquals("en", CustomerValues.appLanguage)
        assertEquals("English", hub.findViewById<TextView>(R.id.languageButton).text.toString())

        tap(hub.findViewById(R.id.currencyButton))
        // Row 1 of the currency picker gives EUR, after another restart.
        val third = restartedBy(again, 1)
        assertEquals("EUR", CustomerValues.appCurrency)
        assertEquals("EUR", openProfile(third).requireView().findViewById<TextView>(R.id.currencyButton).text.toString())
    }

    @Test
    fun forcedKvkkConsentBlocksTheCustomerUntilSheApproves() {
        backend.setShopSetting("kvkkOnaylamayaZorla", "1")
        val first = StartedApp.openMain()
        logIn(first, "lena@shop.invalid", "lena-pass-2")
        // Logging in during this run does not show the window; it is asked for only at the next
        // start.
        assertEquals("the consent is asked at the app's start", null, first.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment"))

        // the customer opens the app again
        val main = reopen(first)
        val window = need("the customer who never approved gets the KVKK window") { main.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment") as? KvkkApproveWindowFragment }
        tap(window.requireView().findViewById(R.id.confirm_button))
        assertTrue("approved", holds { main.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment")?.isAdded != true })
        assertTrue(CustomerValues.isKvkkApproved)
        assertEquals("1", customerField("lena@shop.invalid", "lena-pass-2", "Kvkk"))
    }

    @Test
    fun contactUsListsTheShopsChannelsAndHandsTheMailOver() {
        val main = StartedApp.openMain()
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVHelp), main.getString(R.string.contact_us))
        val contact = need("contact us") { find<ContactUsFragment>(main.supportFragmentManager) }
        assertTrue(holds { composeTexts(contact.requireView()).containsAll(listOf("+90 212 000 00 00", "support@shop.invalid")) })

        // The mail node hands over a SENDTO intent whose data is the mailto address.
        clickCompose(contact.requireView(), "support@shop.invalid")
        val mail = mailHandedOver(main)
        assertEquals("mailto:support@shop.invalid", mail.dataString)
    }

    @Test
    fun aboutTheAppSendsFeedbackAndOpensTheLicences() {
        val main = StartedApp.openMain()
        // a mail app is on the device
        shadowOf(main.packageManager).apply {
            // Registers an activity that answers SENDTO with the mailto scheme, so intent
            // resolution for a mail finds a handler.
            val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        clickRow(openProfile(main).requireView().findViewById(R.id.rcVHelp), main.getString(R.string.about_the_app))
        val about = need("about the app") { find<AboutTheAppFragment>(main.supportFragmentManager) }
        typeInto(about.requireView(), "Name", "Ece")
        typeInto(about.requireView(), "example@domain.com", "ece@mail.example")
        typeInto(about.requireView(), main.getString(R.string.description_hint), "Lovely app")
        // The Send button may lie beyond the composed part of the lazy list. Each poll scrolls one
        // index further until it appears.
        assertTrue(holds { scrollComposeTo(about.requireView(), main.getString(R.string.send)) })
        clickCompose(about.requireView(), main.getString(R.string.send))
        val mail = mailHandedOver(main)
        // MailTo.parse gives the body so the typed e-mail can be found in it.
        assertTrue(mail.dataString, MailTo.parse(mail.dataString!!).body.orEmpty().contains("Customer e-mail: ece@mail.example"))

        val licence = main.getString(R.string.license)
        assertTrue(composeTexts(about.requireView()).toString(), holds { scrollComposeTo(about.requireView(), licence) })
        clickCompose(about.requireView(), licence)
        val licences = need("the licences") { find<LicenseFragment>(main.supportFragmentManager) }
        assertTrue(holds { composeTexts(licences.requireView()).containsAll(listOf("AndroidX", "Apache License 2.0")) })
    }

    // --- driving the screens ---

    /** Idles the main looper, moving its clock by frames (Compose and delayed posts run), until [done] gives a value. */
    private fun <T> until(done: () -> T?): T? {
        // Polls for up to 20 s of real time. Each round moves the looper's clock by 50 ms, so
        // delayed posts and Compose frames run.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A result of null or false means not yet, so Boolean checks and lookups share this
            // loop.
            done()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** [until], its result asserted. */
    private fun <T> need(what: String, done: () -> T?): T = until(done).also { assertNotNull(what, it) }!!

    /**
     * A false check becomes null and keeps polling. The result is true only if the check held
     * before the timeout.
     */
    private fun holds(done: () -> Boolean): Boolean = until { done().takeIf { it } } == true

    /** Taps [view] as a finger does: only a view that shows. */
    private fun tap(view: View?) {
        // Both checks fail the test instead of clicking a missing or hidden view.
        assertNotNull("nothing to tap", view)
        assertTrue("not shown: $view", view!!.isShown)
        view.performClick()
    }

    private fun openProfile(main: MainActivity): ProfileFragment {
        // Returns the tab only once its view is shown, not merely added.
        tap(main.findViewById(R.id.profile))
        return need("the profile tab") { find<ProfileFragment>(main.supportFragmentManager)?.takeIf { it.view?.isShown == true } }
    }

    private fun openLogin(main: MainActivity, profile: ProfileFragment): LoginActivity {
        tap(profile.requireView().findViewById(R.id.loginButton))
        // nextStartedActivity consumes the intent, which must target LoginActivity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // opened() registers the controller, so closeAll destroys this screen at the next
        // openMain.
        return StartedApp.opened(Robolectric.buildActivity(LoginActivity::class.java, intent)).setup().get()
    }

    private fun fillLogin(login: LoginActivity, email: String, password: String) {
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        tap(login.findViewById(R.id.active_button))
    }

    /** Logs in through the profile's login button and the login screen, as the customer does. */
    private fun logIn(main: MainActivity, email: String, password: String) {
        val login = openLogin(main, openProfile(main))
        fillLogin(login, email, password)
        // A successful login both sets isLogin and finishes the login screen.
        assertTrue("login", holds { CustomerValues.isLogin && login.isFinishing })
    }

    private fun openPersonalData(main: MainActivity, settings: AccountSettingsFragment): CustomerInformationManagementFragment {
        clickRow(settings.requireView().findViewById(R.id.recycler_view), main.getString(R.string.personal_informations))
        // Waits until at least one field holds text loaded from the shop and the save button
        // shows.
        return need("the personal data form") {
            find<CustomerInformationManagementFragment>(main.supportFragmentManager)
                ?.takeIf { editTexts(it.requireView()).any { e -> e.text.isNotEmpty() } && it.requireView().findViewById<View>(R.id.saveButton).isShown }
        }
    }

    /** Picks row [index] of the shown list dialog; MainActivity closes and starts again: the new one, set up. */
    private fun restartedBy(main: MainActivity, index: Int): MainActivity {
        val picker = need("the picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // Clicks row index, then waits for the old MainActivity to finish and starts the one it
        // launched.
        picker.listView.performItemClick(picker.listView.getChildAt(index), index, index.toLong())
        assertTrue("restart", holds { main.isFinishing })
        val restarted = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restarted.component?.className)
        return StartedApp.opened(Robolectric.buildActivity(MainActivity::class.java, restarted)).setup().get()
    }

    /** The customer leaves the app and opens it again: what the first run started is done with, the start runs anew. */
    private fun reopen(first: MainActivity): MainActivity {
        // Drains the intents left from the first run, so later nextStartedActivity reads see only
        // new ones.
        while (shadowOf(first).nextStartedActivity != null) continue
        // openMain calls closeAll first, so the first run's screens are destroyed before the new
        // start.
        return StartedApp.openMain()
    }

    private fun mailHandedOver(main: MainActivity): Intent {
        // the storage permission request MainActivity may have started before is answered by the system, not here
        val mail = need("the mail is handed over") { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS } }
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        return mail
    }

    /**
     * Looks only at the latest dialog, and only while it shows. The text must equal one of its
     * visible texts exactly.
     */
    private fun dialogWith(text: String): View? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { text in StartedApp.texts(it, mutableListOf()) }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = T::class.java.cast(find(fm, T::class.java))

    /**
     * Searches depth-first through child fragment managers, only among added fragments, and
     * returns the first match in list order.
     */
    private fun find(fm: FragmentManager, type: Class<*>): Fragment? {
        for (f in fm.fragments) {
            if (type.isInstance(f) && f.isAdded) return f
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // The width is fixed at 1080 and the height is unspecified, so the list measures its full
        // content. It is laid out at least 1920 high, which binds rows beyond one screen too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, maxOf(list.measuredHeight, 1920))
        return list
    }

    private fun rowWith(list: RecyclerView, text: String): View? {
        laidOut(list)
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            // Rows without a bound holder are skipped.
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            // The texts are trimmed, then compared whole, so a partial match does not count.
            if (row.isShown && StartedApp.texts(row, mutableListOf()).any { it.trim() == text }) return row
        }
        return null
    }

    private fun clickRow(list: RecyclerView, text: String) = tap(need("no row '$text'") { rowWith(list, text) })

    /**
     * Walks in preorder and drops every subtree under a view that is not shown.
     */
    private fun shownViews(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownViews(g.getChildAt(it)) } } ?: emptyList())

    private fun viewWithText(view: View, text: String): View? = shownViews(view).firstOrNull { it is TextView && it.text.toString() == text }

    private fun editTexts(view: View): List<EditText> = shownViews(view).filterIsInstance<EditText>()

    private fun composeNodes(view: View): List<SemanticsNode> {
        // A RootForTest is a Compose host. Its whole semantics tree is collected in preorder.
        if (view is RootForTest) {
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
            walk(view.semanticsOwner.rootSemanticsNode)
            return out
        }
        // The walk does not descend into a ViewGroup that is not shown.
        return if (view is ViewGroup && view.isShown) (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) } else emptyList()
    }

    /**
     * A node's texts are its Text entries plus its EditableText, if any.
     */
    private fun SemanticsNode.text(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Adds all descendants' texts, so a placeholder nested inside a field still counts as the
     * field's.
     */
    private fun SemanticsNode.allText(): List<String> = text() + children.flatMap { it.allText() }

    private fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { it.text() }

    /** Clicks the last clickable Compose node showing [text] (with none: the first clickable node). */
    private fun clickCompose(view: View, text: String?) {
        val clickable = composeNodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Preorder puts a container before its contents. The last clickable match is therefore the
        // innermost or latest node that shows the text itself or in a direct child.
        val node = if (text == null) clickable.firstOrNull() else clickable.lastOrNull { text in it.text() || it.children.any { c -> text in c.text() } }
        assertNotNull("nothing to click named '$text' in ${composeTexts(view)}", node)
        // Invokes the OnClick action directly, with no touch events.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The next index to scroll to, shared across calls. It grows by one each step and returns to 0
     * once the action fails.
     */
    private var scrolledTo = 0

    /** Types [text] into the screen's text field showing [placeholder], scrolled into view. */
    private fun typeInto(view: View, placeholder: String, text: String) {
        val field = need("no field '$placeholder'") {
            // Looks for a node with a SetText action whose subtree shows the placeholder. When
            // there is none, it scrolls one step and polls again.
            composeNodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && placeholder in it.allText() }
                .also { if (it == null) scrollComposeTo(view, placeholder) }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Waits until the new text is composed somewhere on the screen.
        assertTrue(holds { composeNodes(view).any { text in it.text() } })
    }

    /** Brings the screen's lazy list into view item by item (from the first again past the last) until [text] is composed. */
    private fun scrollComposeTo(view: View, text: String): Boolean {
        if (text in composeTexts(view)) return true
        val list = composeNodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } ?: return false
        // Scrolls to one index per call. When the action fails, the next call starts again from
        // the first item.
        if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(scrolledTo++) }.isFailure) scrolledTo = 0
        // Returns false after a scroll, so the caller polls again and sees the newly composed
        // text.
        return false
    }

    // --- the backend's state, read as another client of the shop would ---

    private val service: Service by lazy {
        // A client separate from the app's own session, built on the backend's base URL.
        DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient()).createService(backend.baseUrl(), Service::class.java)
    }

    private fun params(mobileToken: String = ""): HashMap<String, Any> = runBlocking {
        // Logs in as the web-service client on every call, so each request uses a fresh token.
        val token = service.authLogin("velvania-mobile", hashMapOf("pass" to "ws-local-secret")).body()!!.data!!.token!!
        // The language, currency and country are fixed. The mobile token selects a customer, and
        // an empty one selects none.
        hashMapOf("token" to token, "language" to "tr", "currency" to "TL", "country_code" to "TR", "MobileToken" to mobileToken)
    }

    /** The refusal code of a customer login ("" when it succeeds). */
    private fun loginCode(email: String, password: String): String = runBlocking {
        val answer = service.customerCheck(params().apply { put("email", email); put("phone", ""); put("password", password) }).body()!!
        // On refusal, the first message's code is returned.
        if (answer.success) "" else answer.message!![0].code!!
    }

    private fun customerField(email: String, password: String, key: String): String? = runBlocking {
        val person = service.customerCheck(params().apply { put("email", email); put("phone", ""); put("password", password) }).body()!!
        // Uses the mobile token returned by the login to read the customer's data. The result is
        // null when the answer has no data.
        person.data?.mobile_token?.let { field(it, key) }
    }

    /** A field of the account the app's session speaks for (a social sign-in has no password to log in with). */
    private fun customerOfSession(key: String): String? = field(CustomerValues.mobileToken, key)

    private fun field(mobileToken: String, key: String): String? = runBlocking {
        // Reads the key from the first entry of the list, or null when the list is empty.
        service.getCustomerInformation(params(mobileToken)).body()!!.list.firstOrNull()?.text(key)
    }
}
