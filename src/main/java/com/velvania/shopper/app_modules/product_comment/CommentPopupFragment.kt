/*
 * Shows a popup for rating or commenting on a purchased product, or on a whole order, from the
 * arguments packed by newInstance. onCreateView inflates the binding, creates the view model and
 * reads the order, order item and previous page from the arguments before initView, setListener
 * and initObservers run, since those steps read these fields. initView picks one of three layouts:
 * a comment form when opened from orders, an order summary for orders with several products, or a
 * star rating for a single product. Every submission goes through the view model's
 * sendCommentsWrapper, and its successMessage and failureMessage LiveData drive the toasts,
 * closing and analytics.
 */
package com.velvania.shopper.app_modules.product_comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvania.anlytics.PreviousPage
import com.velvania.model.OrderDetailItem
import com.velvania.model.OrderItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.order.OrderDetailFragment
import com.velvania.shopper.app_modules.webview.WebViewFragment
import com.velvania.shopper.databinding.FragmentCommentPopupBinding
import com.velvania.shopper.util.DataBindingAdatpers
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.toast
import com.velvania.shopper.util.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class CommentPopupFragment : Hilt_CommentPopupFragment() {

    private lateinit var TAG:String
    /**
     * Set from the rating bar on touch; commentSend and the success observer read ratingBar.rating
     * directly instead of this field.
     */
    private var rating:Float=5.0f
    private lateinit var model: CommentPopupViewModel
    private lateinit var binding: FragmentCommentPopupBinding
    private var orderDetailItem: OrderDetailItem?=null
    private var orderItem: OrderItem?=null
    private var previousPage:String?=null

    companion object {

        /**
         * A null currency is stored as "TL" and a null ratio as 1.0, so initView always finds both
         * keys when the fragment was built here.
         */
        fun newInstance(previousPage:String, order: OrderDetailItem?, orderItem: OrderItem?,exchangeRation:Double?,currency:String?): CommentPopupFragment {
            return CommentPopupFragment().apply {
                arguments = Bundle().apply {
                    putString("previousPage", previousPage)
                    putSerializable("order", order)
                    putSerializable("order_item", orderItem)
                    putString("currency", currency ?: "TL")
                    putDouble("exchangeRatio", exchangeRation ?: 1.0)
                }
            }
        }
    }
    init {
        TAG = CommentPopupFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comment_popup, container, false
        )
        initViewModel()
        // These fields must be set before initView, which picks the layout from them.
        orderDetailItem = arguments?.getSerializable("order") as OrderDetailItem?
        orderItem = arguments?.getSerializable("order_item") as OrderItem?
        previousPage = arguments?.getString("previousPage")
        initView()
        setListener()
        initObservers()
        return binding.root
    }

    /**
     * The observers skip null values, so clearing both messages on every start keeps a result left
     * in the fragment-scoped view model from toasting or closing the popup again when LiveData
     * delivers its last value.
     */
    override fun onStart() {
        super.onStart()
        model.failureMessage.value = null
        model.successMessage.value = null
    }
    private fun initViewModel(){
        model = ViewModelProvider(this).get(CommentPopupViewModel::class.java)
    }

    private fun initView() {
        // The selling price is converted with the item's own exchange rate, then divided by the
        // ratio passed in; with price 50, rate 30 and ratio 30 the shown amount is 50.
        val price = (orderDetailItem?.SellingPrice ?: 0.0) * (orderDetailItem?.SellingCurrencyExchangeRate ?: 0.0)
        val exchangeRatio = arguments?.getDouble("exchangeRatio") ?: 0.0

        // The Turkish locale groups thousands with "." and uses "," for decimals, so with two
        // decimal digits 1234.5 prints as "1.234,50 TL"; the digit count comes from
        // CustomerValues.virguleCharOrder.
        val priceStr = String.format(
            Locale("tr", "TR"),
            "%,." + CustomerValues.virguleCharOrder + "f", price / exchangeRatio
        ) + " " + arguments?.getString("currency")
        val quantityStr = "" + orderDetailItem?.Quantity + " ${orderDetailItem?.StockUnit}"
        binding.apply {
            ivProduct.loadUrl(orderDetailItem?.ImageUrl ?: "")
            productName.text = orderDetailItem?.ProductName
            productPrice.text = priceStr
            pieceCount.text = quantityStr
            // Coming from orders shows the comment form; otherwise more than one order detail
            // gives the summary, and one, none or a null orderItem gives the single product
            // rating.
            if (previousPage == PreviousPage.orders){
                clComment.visibility = View.VISIBLE
                btnRating.visibility = View.GONE
            }else if((orderItem?.orderDetails?.size ?: 0) > 1){

                multiProductElevation()
            }else{
                singleProductElevation()
            }

        }
    }

    private fun setListener(){
        binding.apply {
            btnCancel.setOnClickListener {
                activity?.onBackPressed()
                Tool.hideKeyboard(requireContext())
            }
            btnClose.setOnClickListener {
                activity?.onBackPressed()
                Tool.hideKeyboard(requireContext())
            }
            btnOk.setOnClickListener {
                // The comment body must be non-blank, while the title only has to be non-empty, so
                // a title of spaces passes.
                if(commentEdtText.text.isNullOrBlank() || commentTitle.text.isNullOrEmpty()){
                    toast(resources.getString(R.string.fill_all_fields))
                }else{
                        commentSend()

                }
                Tool.hideKeyboard(requireContext())
            }
            // The rating is read before the event is forwarded to the bar, so the button state
            // follows the value held before this touch; the bar's own result is returned as the
            // consumed flag.
            binding.ratingBar.setOnTouchListener { _, event ->
                rating = binding.ratingBar.rating
                if(rating>0.0){
                    binding.btnRating.isEnabled = true
                    binding.btnRating.setBackgroundResource(R.drawable.background_radius_button)
                    binding.btnRating.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                }else{
                    binding.btnRating.isEnabled = false
                    binding.btnRating.setBackgroundResource(R.drawable.price_alarm_border)
                    binding.btnRating.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_main_color))
                }
                binding.ratingBar.onTouchEvent(event)
            }
            // With several products the popup closes and the order opens instead, as a web page
            // when a URL template is set or as OrderDetailFragment otherwise; with one product the
            // star rating is sent straight away without title or body.
            btnRating.setOnClickListener {
                val productCount = orderItem?.orderDetails?.size ?: 0
                if (productCount > 1){
                    activity?.onBackPressed()
                    Tool.hideKeyboard(requireContext())
                    if(InitConstants.orderDetailUrl.isNotEmpty()){
                        // Literal ${order_code} and ${customer_email} placeholders in the template
                        // are filled; a missing order code becomes an empty string.
                        val url = InitConstants.orderDetailUrl
                            .replace("\${order_code}", orderItem?.orderCode ?: "")
                            .replace("\${customer_email}", CustomerValues.customerEmail)

                        (activity as? FragmentActivity)?.supportFragmentManager?.addFragment(
                            WebViewFragment.newInstance(url), "WebViewFragment"
                        )
                    }else{
                        orderItem?.let {
                            (activity as? FragmentActivity)?.supportFragmentManager?.addFragment(
                                OrderDetailFragment.newInstance(it, PreviousPage.index), "OrderDetailFragment"
                            )
                        }
                    }
                }else{
                    commentSend(PreviousPage.index)
                }
            }
        }
    }

    /**
     * The default null keeps the typed title and body for the OK button; only PreviousPage.index
     * sends them blank, as the rating button does.
     */
    private fun commentSend(previousPage:String? = null) {
        Logger.d("Anasayfada seçildiyse, yorum başlığına ve yoruma gerek yok. PreviousPage = $previousPage")
        binding.apply {
            // The last argument is the checkbox state inverted.
            model.sendCommentsWrapper(
                orderDetailItem?.ProductId ?: "",
                if (previousPage == PreviousPage.index) "" else commentEdtText.text.toString(),
                if (previousPage == PreviousPage.index) "" else commentTitle.text.toString(),
                ratingBar.rating,
                !checkboxComments.isChecked
            )
        }
    }

    private fun initObservers(){
        // Observers use the fragment as lifecycle owner and react only to non-empty messages.
        model.failureMessage.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                toast(resources.getString(R.string.error))
            }
        })

        model.successMessage.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                toast(resources.getString(R.string.successful))
                // The popup is closed before the analytics call, which still reads the product and
                // rating from this fragment's fields and views.
                activity?.onBackPressed()
                InsiderAnalyticFunctions.commentOnProduct(orderDetailItem?.ProductName ?: "", orderDetailItem?.ProductId ?: "",binding.ratingBar.rating.toDouble() ,true)
            }
        })
    }

    /**
     * Hides the rating inputs and comment form, and reuses the product name and price views for
     * the order date and order total.
     */
    private fun multiProductElevation(){
        Logger.d("Tek seferde sipariş verilmiş birden fazla ürün var, ürün sayısı ${orderItem?.orderDetails?.size}")
        binding.btnRating.visibility = View.VISIBLE
        binding.title.text = resources.getString(R.string.evaluate_order)
        binding.titleStar.text = resources.getString(R.string.order_comment_center_title)
        binding.btnRating.text = resources.getString(R.string.evaluate)
        binding.clComment.visibility = View.GONE
        binding.llDontName.visibility = View.GONE
        binding.ratingBar.visibility = View.GONE
        binding.llSelectedCancelOk.visibility = View.GONE
        binding.rlProductMulti.visibility = View.VISIBLE
        // Shows how many more products the order holds, e.g. "+2" for three details.
        binding.tvProductMulti.text = "+" + (orderItem?.orderDetails?.size?.minus(1))
        // Index 1 exists here because this method runs only when there are more than one detail.
        binding.ivProductMulti.loadUrl(orderItem?.orderDetails?.get(1)?.ImageUrl ?: "")
        DataBindingAdatpers.setTimeStampForOrder(binding.productName,orderItem?.orderDateTimeStamp ?: 0L)
        binding.productPrice.text = orderItem?.orderTotalPrice.toString()
        binding.pieceCount.visibility = View.GONE
    }

    /**
     * Shows the rating bar and llDontName row and hides the comment form and multi-product badge;
     * the product fields keep the values initView set.
     */
    private fun singleProductElevation(){
        Logger.d("Tek seferde sipariş verilmiş birden fazla ürün yok, ürün sayısı ${orderItem?.orderDetails?.size}")
        binding.btnRating.visibility = View.VISIBLE
        binding.titleStar.text = resources.getString(R.string.rate_the_product_below)
        binding.title.text = resources.getString(R.string.evaluate_the_product)
        binding.clComment.visibility = View.GONE
        binding.llDontName.visibility = View.VISIBLE
        binding.ratingBar.visibility = View.VISIBLE
        binding.llSelectedCancelOk.visibility = View.GONE
        binding.rlProductMulti.visibility = View.GONE
    }

}
