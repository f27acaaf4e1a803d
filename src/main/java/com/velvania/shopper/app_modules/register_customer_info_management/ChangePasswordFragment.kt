/*
 * Lets a customer change their password. The layout is bound to a PasswordChangeFields holder, and
 * tapping the update button first checks the fields locally. Each bad field gets an error and one
 * of them gets focus; only when all three pass does it launch changePasswordService in the
 * fragment's lifecycle scope. That method sends the old and new password through
 * Service.updateCustomer inside a flow. The flow retries after a token or hash refresh on special
 * API errors and logs failures with the passwords masked. The one result it emits is collected
 * back on the launching coroutine, where loading is hidden and a toast, a back press or a field
 * error follows.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velvania.model.data.PasswordChangeFields
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.databinding.FragmentChangePasswordBinding
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.model.response.GetCustomerResponseItem
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.extensions.setSoftInputModeAdjustPan
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    /**
     * The validation, the request body and maskPasswords all read the entered passwords from this
     * one instance, which is handed to the layout binding in onCreateView.
     */
    private val data = PasswordChangeFields()
    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * cancel and focusView hold the state of one validation pass and are reset at its start;
     * cancel ends up true when any field failed.
     */
    private var cancel = false
    private var focusView: View? = null

    @Inject
    lateinit var serviceRefactor: Service

    companion object {
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bottom navigation is hidden while this screen is shown and brought back in onDetach.
        super.onCreateView(inflater, container, savedInstanceState)
        (activity as? MainActivity)?.hideBottomNav()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_password,
            container,
            false
        )
        binding.data = data
        // Set Title
        var title = getString(R.string.password_change)
        setTitle(title)
        setListeners()
        setViews()
        return setChildFragmentView(binding.root)
    }

    private fun setListeners() {
        binding.buttonUpdatePassword.setOnClickListener {
            checkFieldsAndRequestService()
        }
    }

    private fun setViews() {
        // The start and end icons of all three inputs, and the button background, are tinted at
        // runtime with ColorsAndBackgrounds.appMainColor.
        binding.passwordNewInput.setEndIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor))
        binding.passwordNewInput.setStartIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor))

        binding.passwordOldInput.setEndIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor))
        binding.passwordOldInput.setStartIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor))

        binding.passwordConfirmInput.setEndIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor))
        binding.passwordConfirmInput.setStartIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor))

        binding.buttonUpdatePassword.setBackgroundColor(ColorsAndBackgrounds.appMainColor)
    }

    override fun onDetach() {
        // Undoes what onCreateView changed on the host activity: the bottom navigation is shown
        // again and the soft input mode is set to adjust-pan.
        super.onDetach()
        (activity as? MainActivity)?.showBottomNav()
        activity?.setSoftInputModeAdjustPan()
    }

    private fun checkFieldsAndRequestService() {
        context?.let { Tool.hideKeyboard(it) }
        cancel = false
        focusView = null

        // Reset errors
        binding.passwordOldInput.error = null
        binding.passwordNewInput.error = null
        binding.passwordConfirmInput.error = null

        // Check for a valid old password
        if (data.oldPasword.isBlank() || data.oldPasword.length < 6) {
            // A value shorter than 6 characters fails, and isBlank also rejects six or more
            // spaces.
            cancel = true
            focusView = binding.passwordOld
            binding.passwordOldInput.error =
                activity?.getString(R.string.error_invalid_password)
        }
        // Check for a valid new password
        if (data.newPassword.isBlank() || data.newPassword.length < 6) {
            cancel = true
            focusView = binding.passwordNew
            binding.passwordNewInput.error =
                activity?.getString(R.string.error_invalid_password)
        }
        // Check for a valid confirmation matching the new password
        if (data.newPasswordConfirm.isBlank() || data.newPasswordConfirm.length < 6
            || data.newPassword != data.newPasswordConfirm) {
            // The message depends on which part failed. When the two entries are equal, the
            // failure can only be blank or too short, so the minimum-length text is shown;
            // otherwise the mismatch text is shown. For example, new "abcdef" with confirm "abc"
            // gives the mismatch message even though confirm is also too short.
            cancel = true
            focusView = binding.passwordConfirm
            binding.passwordConfirmInput.error =
                activity?.getString(
                    if (data.newPassword == data.newPasswordConfirm)
                    R.string.password_must_least_characters
                    else R.string.error_password_didnt_match
                )
        }

        // All three checks run even after one fails, so every bad field shows its error at once.
        // Because focusView is overwritten each time, focus goes to the last failing field in the
        // order old, new, confirm; if old and confirm both fail, confirm gets focus.
        if (cancel) {
            focusView?.requestFocus()
            Logger.d("Values : password fields are invalid")
        } else {
            // Start changePassword progress and call service.
            lifecycleScope.launch {
                // changePasswordService is a suspend function, so the click handler starts it in
                // lifecycleScope, which ties the request to the fragment's lifecycle.
                changePasswordService()
            }
        }

    }

    /**
     * Returns the text with both entered passwords replaced by "***"; it is applied to the request
     * body before that body goes to the error log. Each password is searched in four forms:
     * URL-encoded after JSON escaping, URL-encoded, JSON-escaped with the surrounding quotes
     * removed, and raw. Empty values and forms are skipped, since replacing an empty string would
     * insert the mask between every character.
     */
    private fun maskPasswords(text: String): String {
        var masked = text
        listOf(data.oldPasword, data.newPassword).filter { it.isNotEmpty() }.forEach { value ->
            val jsonEscaped = JSONObject.quote(value).removeSurrounding("\"")
            listOf(
                URLEncoder.encode(jsonEscaped, "UTF-8"),
                URLEncoder.encode(value, "UTF-8"),
                jsonEscaped,
                value
            ).filter { it.isNotEmpty() }.forEach { form ->
                masked = masked.replace(form, "***")
            }
        }
        return masked
    }

    private suspend fun changePasswordService() {
        showLoading()
        // The request is kept as a lambda so that each attempt calls it afresh. The params map is
        // rebuilt from Config.getDefaultParams() after a token or hash refresh instead of reusing
        // the first attempt's map.
        val call: suspend () -> Response<GetCustomerResponseItem> = {
            val params = Config.getDefaultParams()
            val dataParams = JSONObject()

            try {
                dataParams.put("OldPassword", data.oldPasword)
                dataParams.put("Password", data.newPassword)
                dataParams.put("RegistrationPlatform", "app_android")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            params["data"] = dataParams
            serviceRefactor.updateCustomer(params)
        }
        // Because of flowOn, everything inside the flow, including the network calls and
        // refreshes, runs on Dispatchers.IO. collect runs in the launching lifecycleScope
        // coroutine, so the UI work after it stays on the main thread.
        flow<ResResult<GetCustomerResponseItem>> {
            // Error logging is on unless InitConstants.logServiceTrackIsActive is false; null
            // counts as on.
            val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
            // Traced: retryCount starts at 0, and a refresh is only allowed while it is below 2. A
            // special error on attempts 0 and 1 therefore refreshes and retries, and a third
            // failure at retryCount 2 becomes an Error, so at most three calls are made. A success
            // or any other failure ends the loop on that attempt.
            val maxRetryCount = 2
            var retryCount = 0
            var result: ResResult<GetCustomerResponseItem>? = null
            // Retry after refreshing the token or hash on special API errors
            while (result == null && retryCount <= maxRetryCount) {
                try {
                    val response = call()
                    val url = response.raw().request.url.toString()
                    val body = response.body()
                    // A response counts as a success only when it has a body with success set; an
                    // HTTP error or a null body takes the failure branch.
                    if (body != null && body.success) {
                        result = ResResult.Success(body)
                    } else {
                        val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                        val responseType = GetCustomerResponseItem::class.java.simpleName
                        val requestBody = maskPasswords(baseRepository.extractRequestBody(response.raw().request).toString())
                        val errorBody = response.errorBody()?.string() ?: "Unknown error"
                        val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                        if (logServiceTrackIsActive) {
                            baseRepository.logErrorToPosgrest(
                                url,
                                callerInfo.className,
                                errorBody,
                                requestBody,
                                responseType,
                                response.toString(),
                                domain ?: "Unknown",
                                callerInfo.functionName
                            )
                        }
                        // The API message list drives everything after this point: the logged
                        // error code, the choice between token refresh, hash refresh and giving
                        // up, and the text of the Error result.
                        val messages = body?.message
                        Logger.e("Refresh ${messages} ")
                        val errorCode = messages?.getApiErrorCode()
                        Logger.e("Error code: $errorCode")
                        Logger.d("Detailed error message: ${messages}")
                        if (baseRepository.isSpecialAUIError(messages) && retryCount < maxRetryCount) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                        } else if (baseRepository.isSpecialPlatformError(messages) && retryCount < maxRetryCount) {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                        } else {
                            result = ResResult.Error(
                                messages?.getApiMessage(),
                                errorCode ?: "UNKNOWN_ERROR",
                                messages
                            )
                        }
                        // This runs after every failed response, including the final one.
                        retryCount++
                    }
                } catch (e: Exception) {
                    // Coroutine cancellation is rethrown, so a cancelled request is neither logged
                    // nor reported as a failure. Any other exception ends the loop at once with an
                    // Error and no retry.
                    if (e is CancellationException) throw e
                    val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                    val responseType = GetCustomerResponseItem::class.java.simpleName
                    val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                    if (logServiceTrackIsActive) {
                        baseRepository.logErrorToPosgrest(
                            "Unknown",
                            callerInfo.className,
                            e.message.toString(),
                            "Unknown",
                            responseType,
                            "Unknown",
                            domain ?: "Unknown",
                            callerInfo.functionName
                        )
                    }
                    result = ResResult.Error(e.message, "", null)
                }
            }
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
            .collect { result ->
                hideLoading()
                if (result is ResResult.Success) {
                    if (result.result.success) {
                        // On success, the API message is shown, or a fixed fallback text when
                        // there is none, and the screen is closed with a back press.
                        Toasty.success(
                            requireContext(),
                            result.result.message?.getApiMessage() ?: "\u015eifre g\u00fcncelleme i\u015flemi ba\u015far\u0131l\u0131",
                            Toast.LENGTH_SHORT
                        ).show()
                        activity?.onBackPressed()
                    } else {
                        // When the first message has the code MOB003, its text is shown on the old
                        // password field and focus moves there; any other code produces an error
                        // toast.
                        when (result.result.message?.getOrNull(0)?.code) {
                            "MOB003" -> {
                                binding.passwordOld.error = result.result.message?.getApiMessage() ?: "Eski \u015fifre hatal\u0131."
                                binding.passwordOld.requestFocus()
                            }
                            else -> {
                                Logger.d("change password false : " + result.result.message?.getApiMessage())
                                Toasty.error(requireContext(), result.result.message?.getApiMessage() ?: "").show()
                            }
                        }
                    }
                }
                if (result is ResResult.Error) {
                    Logger.d("change message error : " + result.message)
                    hideLoading()
                    // Error results, whether from failed responses or from exceptions, show their
                    // message, falling back to the order_error_message string.
                    Toasty.error(
                        activity!!,
                        result.message
                            ?: activity?.getString(R.string.order_error_message) ?: "",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

}
