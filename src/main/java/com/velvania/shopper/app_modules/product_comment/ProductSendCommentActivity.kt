/*
 * Lets a shopper write a title, comment and star rating for one product and post them to the
 * backend. onCreate inflates the layout, reads the product id, name and category from the
 * launching intent, and wires the send button. On a send click the button checks login and
 * non-blank fields, then sendCommentService builds the request, shows the loader and enqueues the
 * call. A successful reply fires analytics, shows the server's message and leaves the screen. Any
 * other outcome shows an error toast and keeps the form as typed.
 */
package com.velvania.shopper.app_modules.product_comment

import android.content.Intent
import android.os.Bundle
import com.velvania.anlytics.model.RatingAnalyticData
import com.velvania.model.response.BaseResponse
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.databinding.ActivitySendCommentBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.extensions.setBackgroundTint
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class ProductSendCommentActivity : Hilt_ProductSendCommentActivity() {
    private lateinit var contentBinding: ActivitySendCommentBinding

    @Inject
    lateinit var serviceRefactor: Service

    /**
     * The product fields start empty and stay empty when the intent has no extras or lacks a key;
     * they feed both the request body and the analytics events.
     */
    private var productId = ""
    private var productCategory = ""
    private var productName = ""

    /**
     * A launching screen must put its extras under these keys for bindIntentExtras to find the
     * product data.
     */
    companion object {
        private const val KEY_PRODUCT_ID = "product_id"
        private const val KEY_PRODUCT_NAME = "product_name"
        private const val KEY_PRODUCT_CATEGORY = "product_category"
    }

    private fun bindIntentExtras() {
        intent.extras?.let { bundle ->
            productId = bundle.getString(KEY_PRODUCT_ID) ?: ""
            productName = bundle.getString(KEY_PRODUCT_NAME) ?: ""
            productCategory = bundle.getString(KEY_PRODUCT_CATEGORY) ?: ""
        }
    }

    /**
     * Wraps the comment in a one-element JSON array under the data key of the shared default
     * params. For example, a rating of 4.5 goes into Rate as the string "4.5", while
     * IsNameDisplayed stays a JSON boolean.
     */
    private fun buildSendCommentParams(
        customerId: String,
        productId: String,
        commentBody: String,
        commentTitle: String,
        commentRating: Float,
        isNameDisplayed: Boolean,
    ): HashMap<String, Any> {
        val params = Config.getDefaultParams()
        val jsonOBJECT = JSONObject()
        try {
            jsonOBJECT.put("CustomerId", customerId)
            jsonOBJECT.put("ProductId", productId)
            jsonOBJECT.put("Comment", commentBody)
            jsonOBJECT.put("Title", commentTitle)
            jsonOBJECT.put("Rate", commentRating.toString())
            jsonOBJECT.put("IsNameDisplayed", isNameDisplayed)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val jsonArray = JSONArray()
        jsonArray.put(jsonOBJECT)
        params["data"] = jsonArray

        return params
    }

    /**
     * Returns false for an empty string or one made only of spaces, tabs or newlines, so a title
     * of "   " counts as blank.
     */
    private fun hasNonWhitespace(text: String): Boolean =
        text.any { !it.isWhitespace() }

    private fun sendCommentService() {
        // The loader is shown before the request and hidden in both callbacks: after a success
        // reply, after an error reply, and after a network failure.
        showLoading()
        val commentBody = contentBinding.edtComment.text.toString()
        val commentTitle = contentBinding.edtTitle.text.toString()
        val commentRating = contentBinding.ratingBar.rating
        // The switch is negated: when it is checked the name is sent as hidden, and when it is
        // unchecked IsNameDisplayed is true.
        val commentShowName = contentBinding.switchShowName.isChecked.not()

        val params = buildSendCommentParams(
            CustomerValues.customerId,
            productId,
            commentBody,
            commentTitle,
            commentRating,
            commentShowName
        )
        // enqueue is asynchronous. The rating and name flag captured above are reused in the
        // callback, so analytics report the values that were sent even if the form is edited
        // meanwhile.
        serviceRefactor.sendComment(params).enqueue(object : Callback<ClassicResponseItem> {
            override fun onResponse(
                call: Call<ClassicResponseItem>,
                response: Response<ClassicResponseItem>
            ) {
                val status: BaseResponse? = response.body()
                // Takes the first text of the first message. A null body, empty lists or a null
                // text all fall back to the generic connection error string.
                val commentResultText =
                    status?.message?.getOrNull(0)?.text?.getOrNull(0)
                        ?: getString(R.string.check_connection_try_again)

                // A missing body, such as on an HTTP error status, is handled the same way as
                // success false.
                if (status != null && status.success) {
                    trackCommentAnalytics(
                        commentRating,
                        isNameDisplayed = commentShowName,
                    )
                    Toasty.success(this@ProductSendCommentActivity, commentResultText).show()

                    // The screen is closed through the back dispatcher only after an accepted
                    // comment; on any other reply the typed text stays for a retry.
                    onBackPressedDispatcher.onBackPressed()

                } else {
                    Logger.c("Yorum gönderme servisi false : $commentResultText")
                    Toasty.error(this@ProductSendCommentActivity, commentResultText).show()
                }

                hideLoading()
            }

            // Runs for transport errors such as lost connectivity. No server message exists in
            // this case, so the fixed connection string is shown.
            override fun onFailure(call: Call<ClassicResponseItem>, t: Throwable) {
                hideLoading()
                Logger.c("Yorum gönderme servisi failure : " + t.message)
                Toasty.error(
                    this@ProductSendCommentActivity,
                    getString(R.string.check_connection_try_again),
                ).show()
            }
        })
    }

    private fun setViews() {
        val commentText = getString(R.string.comment)
        setCustomActionBar(commentText, true, null)
        contentBinding.send.apply {
            setBackgroundTint(ColorsAndBackgrounds.appMainColor)
        }
    }

    private fun setupListeners() {
        contentBinding.send.setOnClickListener {
            // Guests are sent to LoginActivity without validation, and the form stays as typed;
            // after logging in, the user has to press send again.
            if (CustomerValues.isLogin) {
                val title = contentBinding.edtTitle.text.toString()
                val comment = contentBinding.edtComment.text.toString()

                if (hasNonWhitespace(title).not() || hasNonWhitespace(comment).not()) {
                    Toasty.warning(this, getString(R.string.fill_all_fields)).show()
                    return@setOnClickListener
                }
                sendCommentService()

            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    /**
     * Reports the comment to both analytics back ends. The rating becomes a Double for Insider but
     * is truncated by toInt for the rating event, so 3.5 stars is logged there as 3.
     */
    private fun trackCommentAnalytics(
        rating: Float,
        isNameDisplayed: Boolean,
    ) {
        // insider
        InsiderAnalyticFunctions.commentOnProduct(
            productName,
            productId,
            rating.toDouble(),
            true
        )
        // analytic
        val analyticData = RatingAnalyticData(
            rating.toInt(),
            productId,
            productName,
            productCategory,
            isNameDisplayed,
        )
        AnalyticsFunctions.rating(analyticData)
    }

    /**
     * Inflation must come before setViews and setupListeners because both read contentBinding. The
     * product extras are read before the send button is wired, so a click always sees them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentBinding = ActivitySendCommentBinding.inflate(layoutInflater)
        setChildBindingView(contentBinding.root)
        AnalyticsFunctions.screen("yorum_gonder")
        setViews()
        bindIntentExtras()
        edgeToEdge(this, binding.simpleActionBarContainer)
        setupListeners()
    }
}
