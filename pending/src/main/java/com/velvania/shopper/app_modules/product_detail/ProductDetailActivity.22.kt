package com.velvania.shopper.app_modules.product_detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductItem
import com.velvania.model.data.FavoriteData
import com.velvania.model.enum_.SlidableFeatureType
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {

    private var favoriteClickable = true
    private var previousPage: String = ""

    internal var childBinding: ActivityProductDetailBinding? = null

    var viewModel: ProductDetailViewModel? = null

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var service: Service

    fun openProductComments(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.commentList)
    }

    fun openProductDescription(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.description)
    }

    fun openProductDocument(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.technicalDescription)
    }

    fun openProductPaymentMethods(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.installmentList)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun showProgressWithContent() {
        showLoading()
    }

    override fun priceAlarmCreatedFailed(message: String) {
        var mesaj = message
        // A blank message falls back to the generic connection error text.
        if (mesaj.isBlank()) mesaj = getString(R.string.check_connection_try_again)
        Toasty.error(this, mesaj).show()
    }

    override fun priceAlarmCreatedSuccess(message: String) {
        Toasty.success(this, message).show()
        // A successful price alarm closes this screen.
        onBackPressed()
    }

    override fun removeFavoriteFailed(data: FavoriteData, message: String) {
        Logger.d("removeFavoriteFailed  : " + message + "  data  : " + data)
        // Re-enables favorite clicks so the user can retry after a failure.
        favoriteClickable = true
    }

    override fun removeFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {
        Logger.d("removeFavoriteSuccess product : " + item + "  data  : " + data)
        rxChangeFavoriteState(false)
        InsiderAnalyticFunctions.removeFromFavorite(
            item.id,
            item.title,
            item.variant_name.orEmpty(),
            item.category_id.orEmpty(),
            item.category_name.orEmpty()
        )
    }

    override fun stockAlarmCreatedFailed(message: String) {
        var mesaj = message
        if (mesaj.isBlank()) mesaj = getString(R.string.check_connection_try_again)
        Toasty.error(this, mesaj).show()
    }

    override fun stockAlarmCreatedSuccess(message: String) {
        // Always shows the local success text; the server message is ignored.
        Toasty.success(this, getString(R.string.success_message_add_stock_alarm)).show()
    }

    // Touching outside a focused EditText clears its focus and hides the keyboard.
    @SuppressLint("ClickableViewAccessibility")
    fun setupEditTextTouchListener(view: View) {
        // EditTexts get no listener, so tapping into a field focuses it as usual.
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val customView = this@ProductDetailActivity.currentFocus
                    if (customView is EditText) {
                        val outRect = Rect()
                        customView.getGlobalVisibleRect(outRect)
                        // Raw coordinates and the global visible rect are both in screen space. A
                        // touch inside the focused field keeps its focus and keyboard.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            customView.clearFocus()
                            val imm =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(customView.windowToken, 0)
                        }
                    }
                }
                // Returning false leaves the touch unconsumed, so clicks and scrolls on the
                // touched view still work.
                return@setOnTouchListener false
            }
        }

        // Recurses through the whole tree so every non-EditText view below the root gets the
        // listener.
        if (view is ViewGroup) {
            val viewGroup = view
            for (i in 0 until viewGroup.childCount) {
                val innerView = viewGroup.getChildAt(i)
                setupEditTextTouchListener(innerView)
            }
        }
    }

    companion object {
        private const val PRODUCT_ID = "product_id"
        private const val PAGE_TYPE = "previous_page"

        fun intentData(context: Context, productId: String, previousPage: String): Intent? {
            // Returns null for a blank id or "0", so callers must check the result before starting
            // the activity.
            val intent: Intent? = if (productId.isNotBlank() && productId != "0") {
                Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra(PRODUCT_ID, productId)
                    putExtra(PAGE_TYPE, previousPage)
                }
            } else null
            return intent
        }
    }

    // Called from the web page to show or hide the extra web view container.
    private inner class WebappInterface {
        @JavascriptInterface
        fun resize(height: Float) {
            Logger.d("web app interface height  : $height")

            // Zero, negative and NaN heights all hide the container.
            if (height > 0) {
                // JavascriptInterface methods are called on a WebView background thread, so view
                // changes must be posted to the UI thread.
                runOnUiThread {
                    // Does nothing once childBinding is null.
                    childBinding?.extraWebviewContainer?.visibility = View.VISIBLE
                }
            } else {
                Logger.d("height 0 dan küçük olduğu için webview gizlenecek.")
                runOnUiThread {
                    childBinding?.extraWebviewContainer?.visibility = View.GONE
                }
            }
        }
    }

    interface priceChangeListener {
        fun onPriceChanged(extra_price: Double)
    }
}
