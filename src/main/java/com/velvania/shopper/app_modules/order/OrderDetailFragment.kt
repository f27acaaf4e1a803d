/*
 * Shows the details of one customer order and lets the customer track its cargo, cancel it or
 * start a return. onCreateView reads the OrderItem from the arguments and builds the product
 * adapter. It then fills the views through runData, setViews and setUI. The orderItem field is
 * shared state: RxBus OrderDataChanged events for the same orderId replace it and call runData
 * again. configureCancelOrReturnButton stores a tag on the button that the click listener later
 * reads. A cancellation runs from the confirmation dialog to cancelOrder and the repository, then
 * to the cancelOrderObservableResponse observer, which shows a toast and publishes
 * OrderStatusChanged.
 */
package com.velvania.shopper.app_modules.order

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.anlytics.PreviousPage
import com.velvania.model.OrderDetailItem
import com.velvania.model.OrderItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.OrderResponse
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.product_comment.CommentPopupFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.webview.WebViewFragment
import com.velvania.shopper.component.VelvaNiaTopBar
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.FragmentOrderDetailBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.hasMinutesPassed
import com.velvania.shopper.util.intentBrowser
import com.velvania.shopper.util.notContains
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.extensions.composeScope
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response

@AndroidEntryPoint
class OrderDetailFragment : Hilt_OrderDetailFragment() {

    /**
     * Assigned in onCreateView and read by every view-filling method, so none of them may run
     * before onCreateView.
     */
    lateinit var binding: FragmentOrderDetailBinding
    private var previousPage: String? = null
    /**
     * Set from the arguments in onCreateView and replaced whenever fresher data for the same
     * orderId arrives through the RxBus listener or the collector.
     */
    lateinit var orderItem: OrderItem
    /**
     * Built once per onCreateView from the orderDetails list held at that moment; runData only
     * re-attaches this same instance.
     */
    private lateinit var adapter: OrderProductsAdapter

    @Inject
    lateinit var service: Service

    @Inject
    lateinit var repository: OrderRepositoryImpl

    @Inject
    lateinit var baseRepository: BaseRepository

    /**
     * Carries the cancel result from repository.cancelOrder to the observer in onCreateView, which
     * re-enables the button and reports success or error.
     */
    private val cancelOrderObservableResponse = MutableLiveData<ResResult<ClassicResponseItem>>()

    /** The customer's orders asked again (collectOrderDetails), for this order's current state. */
    internal suspend fun BaseRepository.orderDetailRequest(): Response<OrderResponse> =
        repository.requestOrders(if (CustomerValues.isNewOrder()) "getOrders2" else "getOrders")

    /** Takes this order from the answer, when it is there, and shows it again. */
    internal val collector = FlowCollector<ResResult<OrderResponse>> { result ->
        if (result is ResResult.Success) {
            // Orders are matched by orderId. If the answer has no entry with this id, nothing
            // changes and the screen keeps its current data.
            result.result.list.firstOrNull { it.orderId == orderItem.orderId }?.let {
                orderItem = it
                runData()
            }
        }
    }
    /**
     * Holds the RxBus subscription made in onCreateView; it is cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // The bundle keys "order" and "previous_page" must match the keys read in onCreateView.
        // putSerializable requires OrderItem to be Serializable.
        fun newInstance(order: OrderItem, previousPage: String? = null) =
            OrderDetailFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("previous_page", previousPage)
                        putSerializable("order", order)
                    }
                }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d("Order detail fragment onCreateView")
        AnalyticsFunctions.screen("siparis_detay")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_detail,
            container,
            false
        )

        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // get followed by a safe cast to OrderItem.
        orderItem =
            if (Build.VERSION.SDK_INT >= 33) arguments?.getSerializable(
                "order",
                OrderItem::class.java
            ) ?: "" as OrderItem
            else arguments?.get("order") as? OrderItem ?: "" as OrderItem
        previousPage = arguments?.getString("previous_page")
        // The function references are passed to the adapter, so a product row opens its product
        // page and a comment action opens the comment popup for that OrderDetailItem.
        val onCommentClickListener = ::commentPopup
        val onProductClickListener = ::orderDetail

        // Missing values fall back to an empty product list, currency "TL" and exchange rate 1.0.
        adapter = OrderProductsAdapter(
            orderItem.orderDetails ?: ArrayList(),
            orderItem.currency ?: "TL",
            orderItem.exchangeRate ?: 1.0,
            onProductClickListener,
            onCommentClickListener
        )

        // Subscribed before the first runData, so later OrderDataChanged events for this orderId
        // redraw the screen.
        compositeDisposable.add(rxOrderDataChanged())

        val orderDetails = orderItem.orderDetails
        if (orderDetails != null) {
            orderDetails.forEach {
                Logger.d("Selected item for logger: ${it.ProductName}")
            }
        }

        // Must run after the adapter is created, because runData attaches it to the RecyclerView.
        runData()

        // The observer is tied to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed. Every result, success or error, re-enables the button that the "1" tap
        // disabled and hides the progress bar shown by cancelOrder.
        cancelOrderObservableResponse
            .observe(
                viewLifecycleOwner
            ) { response ->
                binding.cancelOrReturnOrder.isEnabled = true
                binding.progressBar.visibility = View.GONE
                when (response) {
                    is ResResult.Success -> {
                        context?.let {
                            Toasty.success(
                                it, response.result.message?.getApiMessage() ?: ""
                            ).show()
                            // This publish sits inside context?.let, so it is skipped when the
                            // fragment is no longer attached. Other screens can react to the
                            // status change only when it runs.
                            RxBus.publish(Events.OrderStatusChanged(orderItem.orderId))
                        }
                    }
                    is ResResult.Error -> {
                        context?.let {
                            Toasty.info(
                                it, response.message.toString()
                            ).show()
                        }
                    }
                }
            }


        setViews()
        // The price fields fall back to 0.0 and an empty currency string, unlike the adapter,
        // which falls back to "TL".
        binding.tvTotalPrice.setPriceText(orderItem.orderTotalPrice ?: 0.0, orderItem.currency ?: "", false
        )
        binding.tvServicePrice.setPriceText(
            orderItem.serviceChargeWithVat ?: 0.0,
            orderItem.currency ?: "",
            false
        )
        binding.tvCargoPrice.setPriceText(
            orderItem.cargoChargeWithVat ?: 0.0,
            orderItem.currency ?: "",
            false
        )
        binding.tvDiscountTotal.setPriceText(
            orderItem.discountTotal ?: 0.0,
            orderItem.currency ?: "",
            false
        )

        // Missing cargo fields become empty strings before they are passed to
        // Toolkt.cargoTrackAction.
        binding.trackCargo.setOnClickListener {
            context?.let { context ->
                Toolkt.cargoTrackAction(
                    orderItem.cargo ?: "",
                    orderItem.cargoTrackingCode ?: "",
                    orderItem.orderStatus ?: "",
                    orderItem.deliveryCity ?: "",
                    orderItem.invoiceCity ?: "",
                    context
                )
                // For the Pazarium app only, a tracking web page built from cargoTrackingCode also
                // opens in a WebViewFragment, after cargoTrackAction has run.
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Pazarium)) {
                    val url =
                        "https://gonderitakip.ptt.gov.tr/Track/Verify?q=${orderItem.cargoTrackingCode}"
                    activity?.supportFragmentManager?.let { mFragment ->
                        mFragment.addFragment(
                            WebViewFragment.newInstance(url),
                            "WebViewFragment"
                        )
                    }

                }
            }
        }

        // The action depends on the tag set by configureCancelOrReturnButton: "1" means cancel,
        // "2" means return, and any other value falls through to the expired-period toast.
        binding.cancelOrReturnOrder.setOnClickListener { view: View ->
            when (view.tag) {
                "1" -> {
                    lifecycleScope.launch {
                    }
                    // The button is disabled after the dialog opens so that repeated taps cannot
                    // start more dialogs. It is enabled again by the dialog's "no" button or by
                    // the cancel-result observer.
                    showSureCancelOrderMessage()
                    view.isEnabled = false
                }
                "2" -> {
                    // A configured refund form URL takes priority over the in-app
                    // OrderReturnFragment. The literal ${order_id} is replaced, so a template
                    // ending in "id=${order_id}" with orderId "123" becomes "id=123".
                    if (InitConstants.refundFormUrl.isNotEmpty()) {
                        val url = InitConstants.refundFormUrl.replace(
                            "\${order_id}",
                            orderItem.orderId ?: ""
                        )

                        // Links containing api.whatsapp.com go to an external app through
                        // intentBrowser; any other URL opens inside the app.
                        if (url.contains("api.whatsapp.com")) {
                            intentBrowser(url, context)
                        } else {
                            activity?.supportFragmentManager?.let { mFragment ->
                                mFragment.addFragment(
                                    WebViewFragment.newInstance(url),
                                    "WebViewFragment"
                                )
                            }
                        }
                    } else {
                        activity?.supportFragmentManager?.let { mFragment ->
                            mFragment.addFragment(
                                OrderReturnFragment.newInstance(orderItem),
                                "OrderReturnFragment"
                            )
                        }
                    }
                }
                else -> {
                    // Reached for tag "0" or a tag that was never set. The message says the
                    // cancellation period has ended.
                    context?.let {
                        Toasty.info(it, "İptal etme süreci sona ermiştir.").show()
                    }
                }
            }
        }

        setUI()

        return binding.root
    }

    /**
     * Can run many times, first from onCreateView and again on each data refresh. It redraws only
     * the service label, the product list, the delivery date and time, and the track button text;
     * setUI's fields and the cancel/return button are not recomputed here.
     */
    private fun runData() {
        binding.lblServicePrice.text = orderItem.serviceName

        binding.recyclerviewProducts.isNestedScrollingEnabled = false
        binding.recyclerviewProducts.setHasFixedSize(true)
        binding.recyclerviewProducts.layoutManager = LinearLayoutManager(context)
        // Re-attaching the same adapter makes the RecyclerView rebind it. The adapter still holds
        // the list it was built with in onCreateView.
        binding.recyclerviewProducts.adapter = adapter

        binding.progressBar.visibility = View.GONE

        //<editor-fold desc="CargoServiceDate">
        if (orderItem.cargoServiceDate.isNullOrBlank() || orderItem.cargoServiceDate?.notContains("0000") != true) {
            if ((orderItem.deliveryDateTimeStamp ?: 0L) > 0L) {
                binding.lblDeliveryDate.visibility = View.VISIBLE
                binding.tvDeliveryDate.visibility = View.VISIBLE
                // deliveryDateTimeStamp is in seconds and format expects milliseconds, so
                // 1700000000 becomes 1700000000000. A stamp of 0 or null leaves both views hidden.
                binding.tvDeliveryDate.text =
                    Toolkt.sdfWithSecond.format(((orderItem.deliveryDateTimeStamp ?: 0L) * 1000))
            }
        } else {
            // The pattern is yyyy-MM-dd; the parsed date is formatted again with Toolkt.sdf.
            // SimpleDateFormat.parse throws ParseException if the text does not begin with a date
            // in that form.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                orderItem.cargoServiceDate ?: ""
            )
                ?.apply {
                    val dateStr = Toolkt.sdf.format(this)
                    binding.tvDeliveryDate.text = dateStr
                    binding.lblDeliveryDate.visibility = View.VISIBLE
                    binding.tvDeliveryDate.visibility = View.VISIBLE
                }
            // The delivery time is shown only in this branch, and only when cargoServiceTime has
            // text.
            if (!orderItem.cargoServiceTime.isNullOrBlank()) {
                binding.tvDeliveryTime.text = orderItem.cargoServiceTime
                binding.lblDeliveryTime.visibility = View.VISIBLE
                binding.tvDeliveryTime.visibility = View.VISIBLE
            }
        }
        //</editor-fold>
        binding.trackCargo.text = if (InitConstants.appVariables?.cargo_tracking != null) {
            // The localized cargo_tracking value from the app variables replaces the default label
            // when it is non-empty; null or empty falls back to R.string.order_track_cargo.
            val displayText = InitConstants.appVariables?.cargo_tracking?.let { it.getLocaleValue() as String? }
            if (!displayText.isNullOrEmpty()) {
                displayText
            } else resources.getString(R.string.order_track_cargo)
        } else resources.getString(R.string.order_track_cargo)

    }

    private fun setViews() {
        binding.orderDetailTopbar.composeScope {
            VelvaNiaTopBar(onBackClick = { activity?.onBackPressed() },
                topBarTitle = R.string.order_detail)
        }

        // Arriving from the index page resets the shared
        // CustomerValues.isProductEvaluationForVisible flag to "0" and moves focus to the product
        // list.
        if (previousPage == PreviousPage.index) {
            Logger.d("Anasayfadan geldi. RecyclerView'a focusla.")
            CustomerValues.isProductEvaluationForVisible = "0"
            binding.recyclerviewProducts.requestFocusFromTouch()
        }
    }

    /**
     * The progress bar stays visible until the observer in onCreateView receives a result.
     * lifecycleScope follows the fragment's lifecycle, not its view's.
     */
    private fun cancelOrder() {
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The repository is handed the LiveData that onCreateView observes. Missing codes are
            // sent as empty strings.
            repository.cancelOrder(
                orderItem.orderCode ?: "",
                orderItem.cargoCode ?: "",
                orderItem.cargoTrackingCode ?: "",
                cancelOrderObservableResponse
            )
        }
    }

    /**
     * Passes the tapped product together with the whole order, its exchange rate and its currency,
     * so the popup has the pricing context.
     */
    internal fun commentPopup(orderDetailItem: OrderDetailItem) {
        activity?.supportFragmentManager?.let { mFragment ->
            mFragment.addFragment(
                CommentPopupFragment.newInstance(
                    PreviousPage.orders, orderDetailItem,
                    orderItem, orderItem.exchangeRate, orderItem.currency
                ),
                "CommentPopupFragment"
            )
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the only ways out are "yes",
     * which leads to cancelOrder, and "no", which re-enables the button.
     */
    private fun showSureCancelOrderMessage() {//Sipariş iptal onayı
        context?.let { context ->
            CustomDialog(context).apply {
                setPositiveButtonText(getString(R.string.yes))
                setNegativeButtonText(getString(R.string.no))
                setPositiveButtonClick {
                    dismiss()
                    cancelOrder()
                }
                setNegativeButtonClick {
                    binding.cancelOrReturnOrder.isEnabled = true
                    dismiss()
                    binding.cancelOrReturnOrder.show()
                }
                setMyTitle(context.getString(R.string.order_cancellation))
                setContent(context.getString(R.string.sure_cancel_order))
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * requireContext throws when the fragment is detached. If intentData returns null, nothing is
     * started.
     */
    internal fun orderDetail(productId: String?) {
        val intent = ProductDetailActivity.intentData(
            requireContext(),
            productId ?: "",
            PreviousPage.orders
        )
        intent?.let {
            startActivity(it)
            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
        }
    }

    /**
     * Sets the button's visibility, text and tag. Example: status "3" with cancelling allowed and
     * cancelTimeMin 30 shows "cancel order" with tag "1" until hasMinutesPassed reports 30 minutes
     * since orderTimeStamp, after which the button is hidden.
     */
    private fun configureCancelOrReturnButton(
        button: Button,
        orderStatusId: String?,
        orderTimeStamp: Long?,
        returnStatus: String?,
    ) {
        // These are default status ids. Non-empty lists from the first InitConstants.cancelReturn
        // entry replace them.
        var orderCancelStatus_: ArrayList<String> = arrayListOf("2", "3", "4", "7", "12", "13")
        var returnOrderStatus_ = arrayListOf("8", "11", "601")
        InitConstants.cancelReturn.firstOrNull()?.apply {
            this.cancelList?.let {
                if (it.isNotEmpty()) orderCancelStatus_ = it
            }
            this.returnList?.let {
                if (it.isNotEmpty()) returnOrderStatus_ = it
            }
        }
        // For the Haibrag app only, status "1206" also counts as cancellable and "5" also counts
        // as returnable.
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Haibrag)) {
            orderCancelStatus_.add("1206")
            returnOrderStatus_.add("5")
        }

        button.setTextColor(ColorsAndBackgrounds.appMainColor)
        // The checks run in order, so a status found in both lists is treated as a cancellation,
        // and both CustomerValues flags false hides the button whatever the status.
        if (!CustomerValues.isOrderCancelable && !CustomerValues.isOrderCanReturn) {
            button.visibility = View.GONE
        } else if (orderCancelStatus_.contains(orderStatusId) && CustomerValues.isOrderCancelable) {
            // In cancelTimeMin, -1 means no time limit and 0 hides the button. Any other value is
            // a window in minutes measured from orderTimeStamp, and a missing timestamp hides the
            // button.
            if (InitConstants.cancelTimeMin == -1) {
                button.setBackgroundResource(0)
                button.visibility = View.VISIBLE
                button.tag = "1"
                button.setText(R.string.cancel_order)
            } else if (InitConstants.cancelTimeMin == 0) {
                // This branch leaves the tag as it was; the button is only hidden.
                button.visibility = View.GONE
            } else {
                if (orderTimeStamp == null || hasMinutesPassed(
                        timestamp = orderTimeStamp,
                        minutes = InitConstants.cancelTimeMin.toLong()
                    )
                ) {
                    button.visibility = View.GONE
                } else {
                    button.setBackgroundResource(0)
                    button.visibility = View.VISIBLE
                    button.tag = "1"
                    button.setText(R.string.cancel_order)
                }
            }
        } else if (returnOrderStatus_.contains(orderStatusId) && CustomerValues.isOrderCanReturn) {
            button.setBackgroundResource(0)

            if (CustomerValues.orderReturnDeadlineSecond == 0L) {
                button.visibility = View.GONE
                button.tag = "0"
            } else {
                // Times here are in seconds, since now is the milliseconds clock divided by 1000.
                // Example: orderTimeStamp 1000 and a deadline of 86400 give 87400; now 90000 is
                // past it, so the button is hidden with tag "0".
                val deadLine = (orderTimeStamp ?: 0L) + CustomerValues.orderReturnDeadlineSecond
                val now = System.currentTimeMillis() / 1000
                if (now > deadLine && CustomerValues.orderReturnDeadlineSecond != 0L) {
                    Logger.d("Sipariş geçerli değil. now: $now, deadLine: $deadLine, orderTime: $orderTimeStamp")
                    button.visibility = View.GONE
                    button.tag = "0"
                    return
                }

                if (returnStatus == "completed") {
                    Logger.d("İade tamamlanmış. returnStatus: $returnStatus")
                    button.visibility = View.GONE
                    button.tag = "0"
                    return
                }

                // The tag is set to "2" before the status check. A returnStatus other than
                // "create" or "edit" keeps whatever text and visibility the button already had.
                button.tag = "2"
                when (returnStatus) {
                    "create" -> {
                        button.setText(R.string.create_return_request)
                        button.visibility = View.VISIBLE
                    }
                    "edit" -> {
                        button.setText(R.string.check_return_status)
                        button.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            button.visibility = View.GONE
            button.tag = "0"
        }
    }

    /**
     * Only events whose orderItem.orderId matches the current order pass the filter. The new item
     * replaces orderItem on the main thread before runData redraws.
     */
    private fun rxOrderDataChanged(): Disposable {
        return RxBus.listen(Events.OrderDataChanged::class.java)
            .filter { it.orderItem.orderId == orderItem.orderId }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                Logger.d("Sipariş detay güncel veriler geldi ve güncellenecek.")
                orderItem = it.orderItem
                runData()
            }
    }

    /**
     * Filled once from onCreateView. Order timestamps are in seconds and are multiplied by 1000
     * for the formatter.
     */
    private fun setUI() {
        binding.tvOrderCode.text = orderItem.orderCode
        binding.tvOrderDate.text =
            orderItem.orderDateTimeStamp?.let { Toolkt.sdfForOrder.format(it * 1000) } ?: ""
        binding.tvPaymentType.text = orderItem.paymentType
        binding.tvOrderStatus.text = orderItem.orderStatus
        binding.tvCargo.text = orderItem.cargo
        binding.tvCargoTrackNumber.text = orderItem.cargoTrackingCode
        // A blank or null tracking code hides both tracking-number views and disables the track
        // button with a grey background.
        if ((orderItem.cargoTrackingCode ?: "").isNotBlank()) {
            binding.trackCargo.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.price_alarm_border)
            binding.trackCargo.isEnabled = true
        } else {
            binding.lblCargoTrackNumber.gone()
            binding.tvCargoTrackNumber.gone()
            binding.trackCargo.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.grey400_background_padding_radius)
            binding.trackCargo.isEnabled = false
        }
        // Must run after orderItem is set, because the tag it stores decides what the click
        // listener does.
        configureCancelOrReturnButton(
            binding.cancelOrReturnOrder,
            orderItem.orderStatusId,
            orderItem.orderDateTimeStamp,
            orderItem.returnStatus
        )
        binding.tvDeliveryName.text = orderItem.deliveryName
        binding.tvDeliveryMobile.text = orderItem.deliveryMobile
        binding.tvDeliveryAddress.text =
            "${orderItem.deliveryAddress}, ${orderItem.deliveryTown} / ${orderItem.deliveryCity}"
        binding.tvInvoiceName.text = orderItem.invoiceName
        binding.tvInvoiceMobile.text = orderItem.invoiceMobile
        binding.tvInvoiceAddress.text =
            "${orderItem.deliveryAddress}, ${orderItem.deliveryTown} / ${orderItem.deliveryCity}"

        // The service-charge row is shown only together with the cargo row, and only when the
        // cargo charge is above 0.
        if ((orderItem.cargoChargeWithVat ?: 0.0) > 0) {
            binding.lblCargoPrice.show()
            binding.tvCargoPrice.show()
            binding.lblServicePrice.show()
            binding.tvServicePrice.show()
        }

        // The discount row appears only for a positive discountTotal; null counts as 0.
        if ((orderItem.discountTotal ?: 0.0) > 0) {
            binding.lblDiscountTotal.show()
            binding.tvDiscountTotal.show()
        }
        binding.buyer.setTextColor(ColorsAndBackgrounds.appMainColor)
        binding.buyerInvoice.setTextColor(ColorsAndBackgrounds.appMainColor)
        binding.icAddress.setColorFilter(ColorsAndBackgrounds.appMainColor)
        binding.icAddress2.setColorFilter(ColorsAndBackgrounds.appMainColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the RxBus subscription so that no OrderDataChanged event reaches this
        // fragment after it is destroyed.
        compositeDisposable.clear()
    }
}
