/*
 * Runs the login screen: email or phone sign-in with a password, a password-reset mode that reuses
 * the same form, and Google and Facebook sign-in, with requests sent through LoginPresenter and
 * results coming back through the LoginCallback overrides. onCreate binds the layout to loginData,
 * builds the presenter once Hilt has injected its dependencies, styles the views in setViews and
 * wires taps in setListeners. onStart then registers the Facebook callback on the hidden fbButton.
 * Whether the password layout is visible decides if the action button validates a sign-in or a
 * reset request. Social profile data is staged in CustomerValues and cleared on failure. Each
 * login or registration success callback publishes LoginStatusChanged with loginRequestCode before
 * successLogin leaves the screen.
 */
package com.velvania.shopper.app_modules.login_logout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.graphics.drawable.DrawableCompat
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.velvania.anlytics.model.SignUpAnalyticData
import com.velvania.model.enum_.CustomerInformationScreenType
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.register_customer_info_management.CustomerInformationManagementFragment
import com.velvania.shopper.app_modules.webview.WebViewFragment
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.ActivityLoginBinding
import com.velvania.shopper.model.LoginDataItem
import com.velvania.shopper.model.LoginDataItem.loginScreenType
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt injects service and baseRepository through the generated Hilt_LoginActivity base, so both
 * can be used only after super.onCreate has run.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), LoginCallback {
    /**
     * True from onStart until onPause. The result callbacks check it before building a
     * CustomDialog, so no dialog is opened after onPause and before the next onStart.
     */
    private var activityRunning: Boolean = false
    private var application: VelvaniaApplication? = null

    /**
     * Alias for this, used inside lambdas such as the delayed navigation block in successLogin,
     * where the activity itself is needed.
     */
    private val activity: LoginActivity = this
    /**
     * Scratch state for one validation pass of the action button. Each pass resets it to false,
     * and each failing check sets it to true.
     */
    private var cancel: Boolean = false
    /**
     * View to focus when validation fails. Later checks overwrite earlier ones, so when both
     * fields are wrong the email or phone field gets focus rather than the password.
     */
    private var focusView: View? = null
    /**
     * Passed to the layout through setData in onCreate. The typed email, phone and password are
     * read from this object rather than from the views, and the same object is handed to the
     * presenter.
     */
    var loginData: LoginDataItem = LoginDataItem()
    /**
     * Assigned in onCreate, after injection, and used for every network request made from this
     * screen.
     */
    lateinit var loginPresenter: LoginPresenter
    // Google
    private val RC_SIGN_IN = 9001
    /**
     * Read from the request_code extra in onCreate, defaulting to 0. It is passed to the native
     * registration fragment and carried in each LoginStatusChanged event published here.
     */
    private var loginRequestCode = 0
    /**
     * Created in onCreate, used by onStart to register the Facebook callback and by onDestroy to
     * unregister it. While it is null, registerFacebookCallBack does nothing.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Null until setContentView in onCreate. Every view access uses safe calls, so anything that
     * runs earlier is a no-op.
     */
    private var binding: ActivityLoginBinding? = null


    @Inject
    lateinit var service: Service

    @Inject
    lateinit var baseRepository: BaseRepository

    companion object {
        fun googleLogOut() {
            ClearCredentialStateRequest()
        }
    }

    /**
     * Resets the error state of the email, password and phone fields. Each validation pass starts
     * here so that messages from an earlier tap do not linger.
     */
    private fun clearAllError() {
        binding?.email?.error = null
        binding?.passwordInputLayout?.isErrorEnabled = false// E-posta ya da şifre hata metinlerini temizlemek için
        binding?.passwordInputLayout?.error = null// E-posta ya da şifre hata metinlerini temizlemek için
        binding?.phoneEditText?.error = null
    }

    /**
     * Makes both method tabs tappable again. This undoes noClickableDecisionBar when
     * setSignInViews returns from a reset screen that allowed only one method.
     */
    private fun clickableDecisionBar() {
        binding?.decisionEmailContainer?.isClickable = true
        binding?.decisionEmailContainer?.isFocusable = true
        binding?.decisionPhoneContainer?.isClickable = true
        binding?.decisionPhoneContainer?.isFocusable = true
    }

    /**
     * Switches the form to email. The phone values in loginData are blanked so an earlier number
     * is not carried along, the email views and underline are shown, and focus moves to the email
     * field.
     */
    private fun emailLoginDecision() {
        loginData.setActiveScreen(loginScreenType.signin, this, false)
        binding?.phoneContainer?.visibility = View.GONE
        binding?.phoneEditText?.error = null
        binding?.phoneEditText?.clearFocus()
        loginData.phoneWithCountryCode = ""
        loginData.phone = ""
        binding?.email?.visibility = View.VISIBLE
        binding?.emailImageView?.visibility = View.VISIBLE
        binding?.lineBottomEmailDecision?.visibility = View.VISIBLE
        binding?.lineBottomPhoneDecision?.visibility = View.GONE
        binding?.email?.requestFocus()
    }

    /**
     * Runs the Credential Manager sign-in in lifecycleScope, because getCredential suspends while
     * the account sheet is up. A Google ID token goes to handleSignInResult, and every other
     * outcome, including a user cancel, ends in the same generic error toast.
     */
    private fun googleLogin() = lifecycleScope.launch {
        try {
            val nonce = UUID.randomUUID().toString()
            val bytes = nonce.toByteArray()
            val md = MessageDigest.getInstance("SHA-256")
            val digest = md.digest(bytes)
            // The SHA-256 digest is 32 bytes, which the fold turns into 64 lowercase hex
            // characters. %02x pads each byte and prints it unsigned, so 0x0a becomes "0a" and the
            // byte -1 becomes "ff".
            val hashedNonce = digest.fold("") { str, it -> str + "%02x".format(it) }

            val googleIdOption =
                GetSignInWithGoogleOption.Builder(getString(R.string.google_login_web_client_id))
                    .setNonce(hashedNonce)
                    .build()

            val request: GetCredentialRequest =
                GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()


            // This inner try covers only the credential call and its parsing. The outer try
            // catches failures while the nonce and request are built. NoCredentialException and
            // GetCredentialCancellationException extend GetCredentialException, so their catch
            // blocks must come before the general one or they would never run.
            try {
                val credentialManager = CredentialManager.create(this@LoginActivity)
                val result =
                    credentialManager.getCredential(
                        this@LoginActivity,
                        request
                    )
                Logger.c("🎉 [GOOGLE_LOGIN_FIREBASE] Credential Manager returned result successfully")
                val credential = result.credential
                // Sign in with Google hands back a CustomCredential. Its type must equal
                // TYPE_GOOGLE_ID_TOKEN_CREDENTIAL before createFrom can parse its data bundle, and
                // any other credential shape is reported as an error.
                if (credential is CustomCredential) {
                    if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        try {
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            handleSignInResult(googleIdTokenCredential)
                        } catch (e: GoogleIdTokenParsingException) {
                            Logger.e("❌ [GOOGLE_LOGIN_ERROR] Invalid Google ID token response: ${e.message}")
                            Logger.c("🚨 [GOOGLE_LOGIN_FIREBASE] GoogleIdTokenParsingException: ${e.message} - Token parsing failed")
                            Toasty.error(this@LoginActivity, getString(R.string.order_error_message)).show()
                        }
                    } else {
                        // Credential not recognized
                        Logger.e("❌ [GOOGLE_LOGIN_ERROR] Unrecognized credential type: ${credential.type}")
                        Logger.c("🚨 [GOOGLE_LOGIN_FIREBASE] Unrecognized credential type: ${credential.type} - API mismatch")
                        Toasty.error(this@LoginActivity, getString(R.string.order_error_message)).show()
                    }
                } else {
                    Logger.e("❌ [GOOGLE_LOGIN_ERROR] Unexpected credential type: ${credential.javaClass.simpleName}")
                    Logger.c("🚨 [GOOGLE_LOGIN_FIREBASE] Unexpected credential type: ${credential.javaClass.simpleName} - Unknown format")
                    Toasty.error(this@LoginActivity, getString(R.string.order_error_message)).show()
                }
            } catch (e: GetCredentialCancellationException) {
                // [ÖNEMLİ] Kullanıcı iptal etti veya hata oluştu
                Logger.i("📊 [GOOGLE_LOGIN_CANCELLED] Error details - Type: ${e.type}, Code: ${e.errorMessage}")

                Logger.c("📊 [GOOGLE_LOGIN_FIREBASE] GetCredentialCancellationException - Type: ${e.type}, Code: ${e.errorMessage}, Message: ${e.message}")

                // A cancel from the user is shown with the same order_error_message toast as a
                // real failure. Only the log lines tell the two apart.
                Toasty.error(
                    this@LoginActivity,
                    getString(R.string.order_error_message)
                ).show()
            } catch (e: NoCredentialException) {
                Logger.e("❌ [GOOGLE_LOGIN_ERROR] No Google accounts on device: ${e.message}")
                Logger.c("🚨 [GOOGLE_LOGIN_FIREBASE] NoCredentialException: ${e.message} - No Google accounts on device")
                Toasty.error(this@LoginActivity, getString(R.string.order_error_message)).show()
            } catch (e: GetCredentialException) {
                Logger.e("❌ [GOOGLE_LOGIN_ERROR] Credential API error: ${e.message}")
                Logger.e("🔍 [GOOGLE_LOGIN_ERROR] Error type: ${e.type}")
                Logger.c("🚨 [GOOGLE_LOGIN_FIREBASE] GetCredentialException - Type: ${e.type}, Message: ${e.message} - Credential API error")
                Toasty.error(this@LoginActivity, getString(R.string.order_error_message)).show()
            } catch (e: Exception) {
                Logger.e("📋 [GOOGLE_LOGIN_FATAL] Stack trace: ${e.stackTraceToString()}")
                Logger.c("💥 [GOOGLE_LOGIN_FIREBASE] Unexpected Exception in credential flow - Type: ${e.javaClass.simpleName}, Message: ${e.message}")
                Toasty.error(
                    this@LoginActivity,
                    getString(R.string.order_error_message)
                ).show()
            }

        } catch (e: Exception) {
            Logger.e("📋 [GOOGLE_LOGIN_FATAL] Stack trace: ${e.stackTraceToString()}")
            Logger.c("💥 [GOOGLE_LOGIN_FIREBASE] Fatal error before credential request - Type: ${e.javaClass.simpleName}, Message: ${e.message}")
            Toasty.error(this@LoginActivity, getString(R.string.order_error_message)).show()
        }
    }

    /**
     * Stages the Google profile in CustomerValues and sends it to the presenter as a one-element
     * JSON array. Name and picture are overwritten only when present, so a null displayName keeps
     * whatever CustomerValues already held. The "id" key carries the ID token, not the account id.
     */
    private fun handleSignInResult(result: GoogleIdTokenCredential) {
        CustomerValues.customerEmail = result.id
        if (result.displayName != null) {
            CustomerValues.customerName = result.displayName ?: ""
        }
        if (result.profilePictureUri != null) {
            CustomerValues.customerPicUrl = result.profilePictureUri?.toString() ?: ""
        }
        CustomerValues.customerGoogleId = result.idToken
        val googleData = JSONObject()
        val jsonArray = JSONArray()
        // Each field has its own try, so a JSONException on one put still leaves the other fields
        // in the payload.
        try {
            googleData.put("id", CustomerValues.customerGoogleId)
            googleData.put("name", CustomerValues.customerName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            googleData.put("picture_url", CustomerValues.customerPicUrl)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            googleData.put("email", CustomerValues.customerEmail)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The platform key is put outside any try. The Facebook path sends the same platform
        // value.
        googleData.put("platform", "app_android")

        jsonArray.put(googleData)
        Logger.i("Gönderilen Google Data: $jsonArray")
        // Uses the same presenter call as the Facebook path, with the provider name "google"
        // telling the two apart.
        lifecycleScope.launch { loginPresenter.loginFacebookOrGoogleRequest(jsonArray, "google") }
    }

    /**
     * Hides the progress overlay 500 ms later, and only if it is visible at the moment of the
     * call. A showLoading call inside that window finds the overlay still VISIBLE, does nothing,
     * and the pending hide still runs.
     */
    private fun hideLoading() {
        if (binding?.progressBarLayout?.getVisibility() == View.VISIBLE) {
            Handler().postDelayed({
                binding?.progressBarLayout?.setVisibility(
                    View.GONE
                )
            }, 500)
        }
    }

    /**
     * Hides the forgot-password link only when the config explicitly sets mail to false. A null
     * config or null field compares unequal to false, so the link stays visible.
     */
    private fun initForgotPasswordMail() {
        if (InitConstants.sifremiUnuttumAktif?.mail == false) {
            binding?.forgotPassword?.gone()
        } else {
            binding?.forgotPassword?.show()
        }
    }

    /**
     * Same rule for phone: only an explicit false hides the link. A null sifremiUnuttumAktif or a
     * null phone field leaves it shown.
     */
    private fun initForgotPasswordPhone() {
        if (InitConstants.sifremiUnuttumAktif?.phone == false) {
            binding?.forgotPassword?.gone()
        } else {
            binding?.forgotPassword?.show()
        }
    }

    /**
     * Length-only check against the configured minimum. With loginMinimumCharacter = 6, "abc12" (5
     * characters) fails and "abc123" passes. Blank passwords are caught separately by the callers.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length >= InitConstants.loginMinimumCharacter

    }

    /**
     * Locks both tabs. Used when password reset allows only one method, so the user cannot switch
     * to the hidden one.
     */
    private fun noClickableDecisionBar() {
        binding?.decisionEmailContainer?.isClickable = false
        binding?.decisionEmailContainer?.isFocusable = false
        binding?.decisionPhoneContainer?.isClickable = false
        binding?.decisionPhoneContainer?.isFocusable = false
    }

    /**
     * Each register button is disabled for one second to absorb repeated taps. The registration UI
     * is then added as a fragment on top of this activity, and onBackPressed pops it.
     */
    private fun openRegisterFragment(customerInformationScreenType: CustomerInformationScreenType) {
        if (customerInformationScreenType == CustomerInformationScreenType.CustomerRegister) {
            binding?.signUp?.setEnabled(false)
            Handler().postDelayed({ binding?.signUp?.setEnabled(true) }, 1000)
        }

        if (customerInformationScreenType == CustomerInformationScreenType.DealerRegister) {
            binding?.signUpDealer?.setEnabled(false)
            Handler().postDelayed({ binding?.signUpDealer?.setEnabled(true) }, 1000)
        }
        // When forceWebView converts to true, registration opens a web page from config, falling
        // back to the app_domain_name string, together with the configured handleUrl or an empty
        // string.
        if (InitConstants.userRegistrationWebview?.forceWebView.toBooleanVelvaNia()) {
            AnalyticsFunctions.screen("kullanici_kayit")
            val fragment: WebViewFragment = WebViewFragment.newInstance(
                InitConstants.userRegistrationWebview?.webViewUrl
                    ?: getString(R.string.app_domain_name),
                null,
                InitConstants.userRegistrationWebview?.handleUrl ?: ""
            )
            val fragmentManager = this.supportFragmentManager
            fragmentManager.addFragment(fragment, "WebViewFragment")
        } else {
            // Otherwise the native registration form is opened with the chosen screen type
            // (customer or dealer) and loginRequestCode.
            val fragmentManager = this.supportFragmentManager
            fragmentManager.addFragment(
                CustomerInformationManagementFragment.newInstance(
                    customerInformationScreenType,
                    loginRequestCode
                ), "CustomerInformationManagementFragment"
            )
        }
    }

    /**
     * Mirror of emailLoginDecision. It hides the email views, clears loginData.email so an old
     * address is not sent, shows the phone container and underline, and focuses the phone field.
     */
    private fun phoneLoginDecision() {
        loginData.setActiveScreen(loginScreenType.phone, this, false)
        binding?.emailImageView?.visibility = View.GONE
        binding?.email?.visibility = View.GONE
        binding?.email?.error = null
        binding?.email?.clearFocus()
        loginData.email = ""
        binding?.phoneContainer?.visibility = View.VISIBLE
        binding?.lineBottomPhoneDecision?.visibility = View.VISIBLE
        binding?.lineBottomEmailDecision?.visibility = View.GONE
        binding?.phoneEditText?.requestFocus()
    }

    /**
     * Attaches the Facebook result handler to fbButton. A successful login reads the profile
     * through a Graph "me" request and forwards it to the presenter. Cancel and error only wipe
     * the staged CustomerValues.
     */
    private fun registerFacebookCallBack() {
        val manager = callbackManager
        if (manager != null) {
            binding?.fbButton?.registerCallback(manager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // The visible Facebook button is hidden as soon as the SDK reports success,
                    // while the Graph request runs.
                    showLoading()
                    binding?.facebook?.setVisibility(View.GONE)
                    val token = loginResult.accessToken
                    // The Graph callback runs asynchronously. It sends the login request even when
                    // user is null, in which case whatever CustomerValues already held is sent.
                    val request = GraphRequest.newMeRequest(
                        token
                    ) { user, response ->
                        if (user != null) {
                            // Assignments run in order, so a missing field throws partway. For
                            // example, a profile without email sets id, name and picture but
                            // leaves customerEmail at its previous value.
                            try {
                                CustomerValues.customerFacebookId = user.getString("id")
                                CustomerValues.customerName = user.getString("name")
                                CustomerValues.customerPicUrl = user.getJSONObject("picture").getJSONObject("data").getString("url")
                                CustomerValues.customerEmail = user.getString("email")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        val facebookData = JSONObject()
                        val jsonArray = JSONArray()
                        try {
                            facebookData.put("id", CustomerValues.customerFacebookId)
                            facebookData.put("name", CustomerValues.customerName)
                            facebookData.put("picture_url", CustomerValues.customerPicUrl)
                            facebookData.put("email", CustomerValues.customerEmail)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        facebookData.put("platform", "app_android")

                        jsonArray.put(facebookData)

                        Logger.i("Gönderilen facebok Data: $jsonArray")
                        lifecycleScope.launch {
                            loginPresenter.loginFacebookOrGoogleRequest(jsonArray, "facebook")
                        }
                        Logger.i("USER : $user")
                    }
                    // Requests only these profile fields. picture.type(large) is what makes the
                    // nested picture.data.url read above available.
                    val parameters = Bundle()
                    parameters.putString("fields", "id,name,email,picture.type(large),gender")
                    request.parameters = parameters
                    request.executeAsync()
                }

                // Cancel leaves no staged profile data behind, so a later login starts empty.
                override fun onCancel() {
                    CustomerValues.clearCustomerInformations()
                }

                override fun onError(error: FacebookException) {
                    CustomerValues.clearCustomerInformations()
                    Logger.e("FacebookException $error")
                }
            })
        }
    }

    /**
     * Turns the form into password-reset mode. The password views and the link are hidden, the
     * signin text that leads back is shown, and the method tabs follow sifremiUnuttumAktif.
     * Missing phone or mail flags default to true.
     */
    private fun setForgotPasswordViews() {
        AnalyticsFunctions.screen("sifremi_unuttum")
        loginData.setActiveScreen(loginScreenType.forgot_password, this, true)
        binding?.passwordFrameLayout?.visibility = View.GONE
        binding?.passwordInputLayout?.visibility = View.GONE
        binding?.forgotPassword?.visibility = View.GONE
        binding?.signin?.visibility = View.VISIBLE
        setLoginMethodsVisibilities()
        // Case table: both allowed shows both tabs; only one allowed shows that tab alone and
        // locks the tabs; neither allowed still shows both tabs. A null config keeps the current
        // tabs and only rebinds their clicks.
        if (InitConstants.sifremiUnuttumAktif != null) {
            val phone = InitConstants.sifremiUnuttumAktif?.phone ?: true
            val mail = InitConstants.sifremiUnuttumAktif?.mail ?: true
            if (phone && mail) {
                visibleDecisionBar()

                // These listeners replace the ones set in setListeners, so in reset mode switching
                // tabs no longer updates the forgot-password link. setSignInViews does not
                // reinstall the originals.
                binding?.decisionPhoneContainer?.setOnClickListener { v: View? -> phoneLoginDecision() }

                binding?.decisionEmailContainer?.setOnClickListener { v: View? -> emailLoginDecision() }
            } else if (!phone && mail) {
                noClickableDecisionBar()
                binding?.decisionPhoneContainer?.gone()
                binding?.decisionEmailContainer?.show()
                binding?.betweenTelmailLine?.gone()
            } else if (phone && !mail) {
                noClickableDecisionBar()
                binding?.decisionPhoneContainer?.show()
                binding?.decisionEmailContainer?.gone()
                binding?.betweenTelmailLine?.gone()
            } else {
                visibleDecisionBar()
            }
        } else {
            binding?.decisionPhoneContainer?.setOnClickListener { v: View? ->
                phoneLoginDecision()
            }
            binding?.decisionEmailContainer?.setOnClickListener { v: View? ->
                emailLoginDecision()
            }
        }
    }

    /**
     * Wires every button on the screen. The action button's handler branches on the mode, and the
     * default tab handlers switch the form and refresh the forgot-password link together.
     */
    private fun setListeners() {
        binding?.google?.setOnClickListener { googleLogin() }

        // The styled facebook view drives the hidden fbButton. It requests the email permission,
        // forces the web login flow, and fires the button through callOnClick, which runs its
        // listener even though setViews made it non-clickable.
        binding?.facebook?.setOnClickListener {
            binding?.fbButton?.setPermissions("email")
            binding?.fbButton?.loginBehavior = LoginBehavior.WEB_ONLY
            binding?.fbButton?.callOnClick()
        }

        binding?.signin?.setOnClickListener { setSignInViews() }

        binding?.forgotPassword?.setOnClickListener { setForgotPasswordViews() }

        binding?.signUp?.setOnClickListener { openRegisterFragment(CustomerInformationScreenType.CustomerRegister) }

        binding?.signUpDealer?.setOnClickListener { openRegisterFragment(CustomerInformationScreenType.DealerRegister) }

        // The visibility of the password layout is the mode flag. Visible means sign-in by email
        // or phone, hidden means the reset request set up by setForgotPasswordViews.
        binding?.activeButton?.setOnClickListener {
            if (binding?.passwordInputLayout?.getVisibility() == View.VISIBLE) {
                when (loginData.activeScreen) {
                    loginScreenType.signin -> {
                        // Writes the trimmed address back into the email field before the checks
                        // run.
                        binding?.email?.setText(binding?.email?.text?.trim())
                        clearAllError()
                        cancel = false
                        focusView = null
                        binding?.email?.error = null
                        binding?.passwordInputLayout?.error = null

                        // A non-empty password shorter than the minimum fails here. With a minimum
                        // of 6, "abc" shows error_invalid_password.
                        if (!TextUtils.isEmpty(loginData.password) && !isPasswordValid(loginData.password)) {
                            binding?.passwordInputLayout?.setErrorIconDrawable(null)
                            binding?.passwordInputLayout?.error = getString(R.string.error_invalid_password)
                            focusView = binding?.password
                            cancel = true
                        }

                        // This runs after the length check, so an all-space password ends with the
                        // required-field message. With a minimum of 6, "   " first fails on
                        // length, then this check overwrites the error.
                        if (loginData.password.isBlank()) {
                            binding?.passwordInputLayout?.setErrorIconDrawable(null)
                            binding?.passwordInputLayout?.error = getString(R.string.error_field_required)
                            focusView = binding?.password
                            cancel = true
                        }

                        // Email checks run last, so when the password and email both fail, focus
                        // lands on the email field.
                        if (TextUtils.isEmpty(loginData.email)) {
                            binding?.email?.error = getString(R.string.error_field_required)
                            focusView = binding?.email
                            cancel = true
                        } else if (!Tool.isEmailValid(loginData.email)) {
                            binding?.email?.error = getString(R.string.error_invalid_email)
                            focusView = binding?.email
                            cancel = true
                        }
                        if (cancel) {
                            focusView?.requestFocus()
                        } else {
                            showLoading()
                            lifecycleScope.launch { loginPresenter.loginPlatformRequest(loginData) }
                        }
                        // The channel is recorded on every tap, including when validation cancels
                        // the request.
                        CustomerValues.loginChannel = "email"

                    }
                    loginScreenType.phone -> {

                        binding?.passwordInputLayout?.error = null
                        clearAllError()
                        cancel = false
                        focusView = null
                        binding?.phoneEditText?.error = null

                        if (!TextUtils.isEmpty(loginData.password) && !isPasswordValid(loginData.password)) {

                            binding?.passwordInputLayout?.setErrorIconDrawable(null)
                            binding?.passwordInputLayout?.error = getString(R.string.error_invalid_password)
                            focusView = binding?.password
                            cancel = true
                        }

                        if (loginData.password.isBlank()) {
                            binding?.passwordInputLayout?.setErrorIconDrawable(null)
                            binding?.passwordInputLayout?.error = getString(R.string.error_field_required)
                            focusView = binding?.password
                            cancel = true
                        }

                        // Validity is read from the picker. A phoneWithCountryCode kept from an
                        // earlier valid number does not pass if the current text is invalid.
                        if (binding?.countryCodePicker?.isValidFullNumber != true) {
                            binding?.phoneEditText?.error = getString(R.string.incorrect_format)
                            focusView = binding?.countryCodePicker
                            cancel = true
                        }

                        if (cancel) {
                            focusView?.requestFocus()
                        } else {
                            showLoading()
                            lifecycleScope.launch { loginPresenter.loginPlatformRequest(loginData) }
                        }

                        CustomerValues.loginChannel = "phone"
                    }
                    // Reset requests are handled by the outer else branch, which is keyed on the
                    // hidden password layout, so nothing happens here.
                    loginScreenType.forgot_password -> {
                    }
                    null -> Logger.i("login data active screen null")
                }

            } else {

                clearAllError()
                cancel = false
                focusView = null
                binding?.email?.error = null
                binding?.phoneEditText?.error = null

                // Only the field currently shown is validated. If both were visible, the phone
                // check runs last and takes the focus.
                if (binding?.email?.visibility == View.VISIBLE) {
                    if (TextUtils.isEmpty(loginData.email)) {
                        binding?.email?.error = getString(R.string.error_field_required)
                        focusView = binding?.email
                        cancel = true
                    } else if (!Tool.isEmailValid(loginData.email)) {
                        binding?.email?.error = getString(R.string.error_invalid_email)
                        focusView = binding?.email
                        cancel = true
                    }
                }
                if (binding?.phoneContainer?.visibility == View.VISIBLE) {
                    if (binding?.countryCodePicker?.isValidFullNumber != true) {
                        binding?.phoneEditText?.error = getString(R.string.incorrect_format)
                        focusView = binding?.countryCodePicker
                        cancel = true
                    }
                }

                if (cancel) {
                    focusView?.requestFocus()
                } else {
                    // Blocks repeat reset requests. forgotPasswordFailed makes the button
                    // clickable again. The success path leaves it blocked until setSignInViews.
                    binding?.activeButton?.isClickable = false
                    showLoading()
                    lifecycleScope.launch { loginPresenter.forgotPasswordRequest(loginData) }

                }
            }
        }

        // The default tab handlers also switch the forgot-password link to the chosen method.
        // setForgotPasswordViews later replaces both handlers.
        binding?.decisionPhoneContainer?.setOnClickListener {
            phoneLoginDecision()
            initForgotPasswordPhone()
        }

        binding?.decisionEmailContainer?.setOnClickListener {
            emailLoginDecision()
            initForgotPasswordMail()
        }

        // Smaller tab labels are used when the app language is Russian.
        if (CustomerValues.appLanguage == "ru") {
            binding?.decisionEmail?.setTextSize(13f)
            binding?.decisionPhone?.setTextSize(13f)
        }
    }

    /**
     * Restores sign-in mode after a reset screen. It shows the password views and all tabs, makes
     * the tabs tappable again, and releases the action button that a reset request locked.
     */
    private fun setSignInViews() {

        clearAllError()
        loginData.setActiveScreen(loginScreenType.signin, this, true)
        binding?.forgotPassword?.visibility = View.VISIBLE
        binding?.signin?.visibility = View.GONE
        binding?.passwordInputLayout?.visibility = View.VISIBLE
        binding?.passwordFrameLayout?.visibility = View.VISIBLE
        binding?.decisionPhoneContainer?.show()
        binding?.decisionEmailContainer?.show()
        binding?.betweenTelmailLine?.show()
        setLoginMethodsVisibilities()
        clickableDecisionBar()
        binding?.activeButton?.isClickable = true

    }

    /**
     * Applies the register, dealer register, Facebook and Google switches from CustomerValues.
     * setViews, setSignInViews and setForgotPasswordViews all call it, so the buttons follow those
     * flags in every mode.
     */
    private fun setLoginMethodsVisibilities() {
        binding?.signUp?.visibility = if (CustomerValues.isActiveMemberRegister) View.VISIBLE else View.GONE
        binding?.signUpDealer?.visibility = if (CustomerValues.isActiveDealerRegister) View.VISIBLE else View.GONE
        binding?.facebook?.visibility = if (CustomerValues.isActiveFacebookLogin) View.VISIBLE else View.GONE

        if (CustomerValues.isActiveGoogleLogin) {
            // Google is hidden only when both Tool.isHMS is true and Play services reports
            // SERVICE_INVALID. Any other availability result shows the button.
            if (Tool.isHMS(this) && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SERVICE_INVALID) {
                binding?.google?.visibility = View.GONE
            } else {
                binding?.google?.visibility = View.VISIBLE
            }
        } else {
            binding?.google?.visibility = View.GONE
        }

    }

    /**
     * One-time view setup from onCreate: text direction, the alert banner, the phone picker, and
     * either the multi-project layout or the full colour styling.
     */
    private fun setViews() {
        // On API 28 and below, the email and phone fields are forced to left-to-right text.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            binding?.phoneEditText?.textDirection = View.TEXT_DIRECTION_LTR
            binding?.email?.textDirection = View.TEXT_DIRECTION_LTR
        }

        if (InitConstants.loginAlertMessage == null) {
            binding?.loginAlertMessageTextView?.visibility = View.GONE
        } else {
            binding?.loginAlertMessageTextView?.visibility = View.VISIBLE
            binding?.loginAlertMessageTextView?.text = InitConstants.loginAlertMessage?.translation?.getLocaleValue()?.text?.toHtmlSpanned()
        }

        // The picker starts on the customer's geo country. Registering the edit text lets the
        // picker read and validate the typed number.
        binding?.countryCodePicker?.setCountryForNameCode(CustomerValues.countryGeoCode)

        binding?.countryCodePicker?.registerCarrierNumberEditText(binding?.phoneEditText)

        // loginData.phoneWithCountryCode is updated only when the number becomes valid. An invalid
        // number leaves the last valid value in place, and the action button rejects it through
        // isValidFullNumber.
        binding?.countryCodePicker?.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (binding?.countryCodePicker?.selectedCountryCode == "964") {
                if (isValidNumber) {
                    val fullNumberWithPlus = binding?.countryCodePicker?.fullNumberWithPlus

                    loginData.phoneWithCountryCode = fullNumberWithPlus?.replace(" ", "")
                    Logger.i("valid phone number : " + loginData.phoneWithCountryCode)
                }
            } else {
                if (isValidNumber) {
                    loginData.phoneWithCountryCode = binding?.countryCodePicker?.fullNumberWithPlus
                    Logger.i("valid phone number : " + loginData.phoneWithCountryCode)
                }
            }
        }

        // The SDK button does not take direct taps. The facebook view triggers it through
        // callOnClick instead.
        binding?.fbButton?.setClickable(false)

        // In a multi-project build the email, password, action button and option views are hidden
        // and only the descMulti text is shown. None of the styling below is applied.
        if (ApplicationsManager.appConfig().isMultiProject) {
            binding?.email?.visibility = View.GONE
            binding?.passwordInputLayout?.visibility = View.GONE
            binding?.activeButton?.visibility = View.GONE
            binding?.optionsLayout?.visibility = View.GONE
            binding?.descMulti?.visibility = View.VISIBLE
        } else {
            setLoginMethodsVisibilities()
            // With phone login enabled, the tab bar is shown and the form starts on the phone
            // method with the phone forgot-password rule.
            if (CustomerValues.isActiveLoginByPhone) {
                binding?.decisionBar?.visibility = View.VISIBLE
                phoneLoginDecision()
                initForgotPasswordPhone()
            }

            //background color set
            binding?.container?.setBackgroundColor(ColorsAndBackgrounds.getAccountBackgroundColor())

            // login field text colors
            binding?.decisionPhone?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
            binding?.decisionEmail?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
            binding?.email?.setTextColor(ColorsAndBackgrounds.getTextFieldTextColor())
            binding?.countryCodePicker?.setArrowColor(ColorsAndBackgrounds.getTextFieldTextColor())
            binding?.countryCodePicker?.setContentColor(ColorsAndBackgrounds.getTextFieldTextColor())
            binding?.phoneEditText?.setTextColor(ColorsAndBackgrounds.getTextFieldTextColor())

            binding?.password?.setTextColor(ColorsAndBackgrounds.getTextFieldTextColor())

            // Login button active
            binding?.activeButton?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            // The action, Facebook and Google buttons take rounded backgrounds from
            // ColorsAndBackgrounds.
            binding?.activeButton?.setBackground(ColorsAndBackgrounds.getCornerRadiusToLoginButton())
            binding?.facebook?.setBackground(ColorsAndBackgrounds.getCornerRadiusToFacebookLoginButton())
            binding?.google?.setBackground(ColorsAndBackgrounds.getCornerRadiusToGoogleLoginButton())

            binding?.loginFacebookTextView?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.loginFacebookIconImageView?.setColorFilter(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.loginGoogleIconImageView?.setColorFilter(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.loginGoogleTextView?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.signin?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.signUp?.setTextColor(ColorsAndBackgrounds.getLoginButtonBackgroundColor()) // üye ol textview rengi

            binding?.signUpTextView?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.signUpDealer?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.forgotPassword?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.descMulti?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

            binding?.passwordInputLayout?.setEndIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.getTextFieldTextColor()))
            binding?.lineBottomEmailDecision?.setBackgroundColor(ColorsAndBackgrounds.getAccountFrameColor())
            binding?.lineBottomPhoneDecision?.setBackgroundColor(ColorsAndBackgrounds.getAccountFrameColor())

            // login email

            binding?.emailImageView?.let { DrawableCompat.setTint(it.drawable, ColorsAndBackgrounds.getAccountFrameColor()) }
            binding?.passwordImageView?.let { DrawableCompat.setTint(it.drawable, ColorsAndBackgrounds.getAccountFrameColor()) }

            binding?.signin?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor()) // şifremi unuttum için θ

            binding?.signUpDealer?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor()) // dealer için θ
            binding?.signUpDealer?.setBackground(ColorsAndBackgrounds.getCornerRadiusToLoginButton())

            // The existing field backgrounds are recoloured with the account frame colour and the
            // text field background colour. A view without a background is skipped by the let.
            binding?.phoneContainer?.background?.let { ColorsAndBackgrounds.overrideColor(it, ColorsAndBackgrounds.getAccountFrameColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(),null) }

            binding?.emailFrameLayout?.background?.let { ColorsAndBackgrounds.overrideColor(it, ColorsAndBackgrounds.getAccountFrameColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(),null) }
            binding?.passwordFrameLayout?.background?.let { ColorsAndBackgrounds.overrideColor(it, ColorsAndBackgrounds.getAccountFrameColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(),null) }

            binding?.signUp?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        }
    }

    /**
     * Acts only when the overlay is GONE, so an INVISIBLE overlay stays hidden.
     */
    private fun showLoading() {
        if (binding?.progressBarLayout?.getVisibility() == View.GONE) {
            binding?.progressBarLayout?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Leaves the screen after a login or registration. With no extras, or without forceLogin and a
     * class_name extra, it simply goes back.
     */
    private fun successLogin() {

        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // Example: extras with class_name set. The screen closes, and 100 ms later this
            // activity's own intent, extras included, is pointed at that class and started. If
            // forceLogin is set but class_name is absent, the default MainActivity name is used.
            if (InitConstants.forceLogin || bundle.containsKey("class_name")) {
                onBackPressed()
                Handler().postDelayed({
                    val navigationIntent = activity.intent
                    try {
                        // A class name that does not resolve is only printed, so no new screen is
                        // started.
                        navigationIntent.setClass(activity, Class.forName(bundle.getString("class_name", "com.velvania.shopper.main.MainActivity")))
                        activity.startActivity(navigationIntent)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }
                }, 100)
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    private fun visibleDecisionBar() {
        binding?.decisionPhoneContainer?.show()
        binding?.decisionEmailContainer?.show()
        binding?.betweenTelmailLine?.show()
    }

    /**
     * Wraps the base context with the app language before any resources are read. A null context
     * is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LocaleHelper.onAttach(it, CustomerValues.appLanguage))
        } ?: super.attachBaseContext(newBase)
    }


    /**
     * Registration failure. It records a failed Email sign-up analytic, shows a non-cancelable
     * dialog only while the activity is running, then hides loading and wipes the staged profile.
     */
    override fun addCustomerFailed(message: String) {
        AnalyticsFunctions.signUp(SignUpAnalyticData("Email", false))
        if (activityRunning) {
            val customDialog = CustomDialog(activity)
            customDialog.setPositiveButtonClick { customDialog.dismiss() }
            customDialog.setMyTitle(getString(R.string.unsuccessful))
            customDialog.setContent(message)
            customDialog.setCancelable(false)
            customDialog.show()
        }
        hideLoading()
        CustomerValues.clearCustomerInformations()

    }

    /**
     * Registration success is handled like a login: the event is published first, then the screen
     * closes.
     */
    override fun addCustomerSuccess() {
        RxBus.publish(Events.LoginStatusChanged(true, loginRequestCode))
        successLogin()
    }

    /**
     * An empty server message falls back to the generic retry text. The staged profile is cleared
     * so the next attempt starts empty.
     */
    override fun emailLoginFailed(message: String) {
        val finalMessage = message.ifEmpty { getString(R.string.something_went_wrong_try_again) }

        Toasty.error(this, finalMessage, Toast.LENGTH_LONG).show()
        CustomerValues.clearCustomerInformations()
        hideLoading()
    }

    override fun emailLoginSuccess() {
        RxBus.publish(Events.LoginStatusChanged(true, loginRequestCode))
        successLogin()
    }

    /**
     * Also calls LoginManager.logOut, which clears the Facebook SDK's current login, before the
     * staged profile is wiped.
     */
    override fun facebookLoginFailed(message: String) {
        val finalMessage = message.ifEmpty { getString(R.string.check_connection_try_again) }
        LoginManager.getInstance().logOut()
        Toasty.error(this, finalMessage, Toast.LENGTH_LONG).show()
        CustomerValues.clearCustomerInformations()
        hideLoading()

    }

    /**
     * loginChannel is set after successLogin has started closing the screen. The email and phone
     * channels are set at request time instead.
     */
    override fun facebookLoginSuccess() {
        RxBus.publish(Events.LoginStatusChanged(true, loginRequestCode))
        successLogin()
        CustomerValues.loginChannel = "facebook"
    }

    /**
     * Unlocks the action button that the reset request disabled, so the user can try again. The
     * dialog is shown only while running and can be cancelled.
     */
    override fun forgotPasswordFailed(message: String) {
        val finalMessage = message.ifEmpty { getString(R.string.check_connection_try_again) }

        binding?.activeButton?.isClickable = true
        if (activityRunning) {
            val customDialog = CustomDialog(this)
            customDialog.setPositiveButtonClick { customDialog.dismiss() }
            customDialog.setMyTitle(getString(R.string.unsuccessful))
            customDialog.setContent(finalMessage)
            customDialog.setCancelable(true)
            customDialog.show()
        }
        hideLoading()
    }

    /**
     * Shows the server's message, or a fixed fallback when it has none, in a non-cancelable
     * dialog. Loading is hidden whether or not the dialog could be shown.
     */
    override fun forgotPasswordSuccess(item: ClassicResponseItem) {
        if (activityRunning) {
            val customDialog = CustomDialog(this)
            customDialog.setPositiveButtonClick {
                customDialog.dismiss()
                // Under forced login with no logged-in user the dialog just closes and the form
                // stays. Otherwise the screen goes back and finishes.
                if (InitConstants.forceLogin && !CustomerValues.isLogin) {
                    Logger.i(getString(R.string.app_name) + " için login focus")
                } else {
                    Logger.i(getString(R.string.app_name) + " için login focus değil")
                    onBackPressed()
                    finish()
                }
            }
            customDialog.setMyTitle(getString(R.string.successful))
            customDialog.setContent(item.message?.getApiMessage() ?: "Başarılı")
            customDialog.setCancelable(false)
            customDialog.show()
        }
        hideLoading()

    }

    /**
     * An empty message falls back to the connection hint. Unlike the Facebook path, no provider
     * logout is called here.
     */
    override fun googleLoginFailed(message: String) {
        val finalMessage = message.ifEmpty { getString(R.string.check_connection_try_again) }

        Toasty.error(this, finalMessage, Toast.LENGTH_LONG).show()
        CustomerValues.clearCustomerInformations()
        hideLoading()
    }

    /**
     * The event is published before successLogin, so subscribers see the login even though the
     * screen is already closing.
     */
    override fun googleLoginSucccess() {
        RxBus.publish(Events.LoginStatusChanged(true, loginRequestCode))
        successLogin()
        CustomerValues.loginChannel = "google"

    }

    /**
     * Pops a registration or web fragment first. Only with an empty back stack does the activity
     * close, using the bottom_down exit animation.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
            Tool.finishActivity(this)
            overridePendingTransition(com.velvania.shopper.R.anim.nothing, R.anim.bottom_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The locale is set before setContentView so the layout inflates with strings in the app
        // language.
        LocaleHelper.setLocale(this, CustomerValues.appLanguage)
        // Sign-in is made active before setData, so the bound layout starts on the email form.
        loginData.setActiveScreen(loginScreenType.signin, this, true)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        edgeToEdge(this, binding?.loginContainer)
        binding?.setData(loginData)

        // Missing extras or a missing key both give 0.
        loginRequestCode = intent?.extras?.getInt("request_code", 0)?:0
        Logger.i("loginRequestCode = $loginRequestCode")

        // Built only after super.onCreate, where Hilt fills service and baseRepository.
        loginPresenter = LoginPresenter(this,baseRepository, this, service)

        AnalyticsFunctions.screen("login_ekrani")
        setViews()

        // Created before setListeners and before onStart, where registerFacebookCallBack reads it.
        callbackManager = CallbackManager.Factory.create()
        setListeners()
    }

    /**
     * Detaches the Facebook callback from the button using the same CallbackManager that onStart
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        callbackManager?.let {
            binding?.fbButton?.unregisterCallback(it)

        }
    }

    /**
     * From here until the next onStart, result callbacks skip their dialogs.
     */
    override fun onPause() {
        super.onPause()
        activityRunning = false
    }

    /**
     * The Facebook callback is registered on every start, not only the first, so it is in place
     * again after the activity returns from the background.
     */
    override fun onStart() {
        super.onStart()
        activityRunning = true
        registerFacebookCallBack()
    }
}
