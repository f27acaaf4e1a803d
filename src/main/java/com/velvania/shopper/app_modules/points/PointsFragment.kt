/*
 * Shows the customer's point history as a horizontal category strip above a vertical list, with
 * earned and used totals in a collapsible bottom card. onCreateView starts the point and order
 * requests, then sets up observers, views, listeners and the card's transition listener in that
 * order. Each point response rebuilds one full list and five lists split by type, and a category
 * tap swaps one of them into a new PointsAdapter. Tapping an entry finds its order in the order
 * response and opens either a web view built from a URL template or a native order detail screen.
 */
package com.velvania.shopper.app_modules.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.model.data.PointsModel
import com.velvania.model.response.OrderResponse
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.app_modules.order.OrderDetailFragment
import com.velvania.shopper.app_modules.order.OrderViewModel
import com.velvania.shopper.app_modules.webview.WebViewFragment
import com.velvania.shopper.component.DialogStateManager
import com.velvania.shopper.databinding.FragmentPointsBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.composeScope
import com.velvania.shopper.util.extensions.gone

class PointsFragment : BaseFragment(),PointsAdapter.SelectedOrder {

    /**
     * Cleared in onDestroy; every access uses safe calls, so callbacks that run after that do
     * nothing to the view.
     */
    private var binding: FragmentPointsBinding ?=null
    private var pointViewModel: PointFragmentViewModel? =null
    /**
     * Both totals are reset and summed again on every point response.
     */
    private var receivableSum =0 //Kazanılan
    private var debtSum =0 //Kullanılan
    private var orderViewModel: OrderViewModel? = null

    companion object {

        fun newInstance(): PointsFragment {
            val fragment = PointsFragment()
            return fragment
        }
    }

    /**
     * The same list instance is passed to pointItemAdapter, so setCategoriesItems changes the
     * adapter's data in place by clearing and re-adding.
     */
    private var pointsCategoryModel = ArrayList<PointsCategoryModel>()
    private var pointItemAdapter = PointItemAdapter(pointsCategoryModel)
    /**
     * Starts empty and is replaced by a new adapter on each category tap and on each point
     * response.
     */
    private var pointsAdapter = PointsAdapter(ArrayList(), this)
    /**
     * Holds every entry of the latest response in reversed order; the five lists below hold
     * subsets of the same entries, split by type.
     */
    private var pointAllList: ArrayList<PointsModel> = arrayListOf<PointsModel>()
    private var pointOrderScoreList: ArrayList<PointsModel> = arrayListOf<PointsModel>()
    private var pointCommentScoreList: ArrayList<PointsModel> = arrayListOf<PointsModel>()
    private var pointCommentEarnPointsList: ArrayList<PointsModel> = arrayListOf<PointsModel>()
    private var pointMemberRatingList: ArrayList<PointsModel> = arrayListOf<PointsModel>()
    private var pointReferralScoreList: ArrayList<PointsModel> = arrayListOf<PointsModel>()

    /**
     * Clearing first keeps the strip at exactly six entries if this runs again; their index order
     * is what the selection callback in setListeners relies on.
     */
    private fun setCategoriesItems() {
        pointsCategoryModel.clear()
        pointsCategoryModel.add(PointsCategoryModel(R.drawable.ic_point_all, resources.getString(R.string.all)))
        pointsCategoryModel.add(PointsCategoryModel(R.drawable.ic_point_basket, resources.getString(R.string.order_score)))
        pointsCategoryModel.add(PointsCategoryModel(R.drawable.ic_point_comment, resources.getString(R.string.comment_score)))
        pointsCategoryModel.add(PointsCategoryModel(R.drawable.ic_point_add_comment, resources.getString(R.string.comment_earn_points)))
        pointsCategoryModel.add(PointsCategoryModel(R.drawable.ic_point_add_person, resources.getString(R.string.member_score)))
        pointsCategoryModel.add(PointsCategoryModel(R.drawable.ic_point_like, resources.getString(R.string.referral_score)))
    }

    private fun setListeners() {
        setCategoriesItems()

        binding?.rvSelectedPoint?.setHasFixedSize(true)
        binding?.rvSelectedPoint?.adapter = pointItemAdapter
        binding?.rvSelectedPoint?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL , false)
        // Positions follow the category order added in setCategoriesItems
        pointItemAdapter.setSelectedPointCategory { posIt ->
            pointsAdapter = when (posIt) {
                0 -> {
                    PointsAdapter(pointAllList,this)
                }
                1 -> {
                    PointsAdapter(pointOrderScoreList,this)
                }
                2 -> {
                    PointsAdapter(pointCommentScoreList,this)
                }
                3 -> {
                    PointsAdapter(pointCommentEarnPointsList,this)
                }
                4 -> {
                    PointsAdapter(pointMemberRatingList,this)
                }
                5 -> {
                    PointsAdapter(pointReferralScoreList,this)
                }
                else -> {
                    // A position outside 0..5 keeps the current adapter and only reattaches it.
                    pointsAdapter
                }
            }

            binding?.rvPoints?.setHasFixedSize(true)
            binding?.rvPoints?.adapter = pointsAdapter
            // Forces a full redraw because a whole different list may now be shown.
            pointsAdapter.notifyDataSetChanged()
        }

        binding?.rvPoints?.setHasFixedSize(true)
        binding?.rvPoints?.adapter = pointsAdapter
        // The vertical layout manager is set once here; the category callback only swaps the
        // adapter and keeps this manager.
        binding?.rvPoints?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)

        // The sum row and its arrow icon both toggle the same bottom card.
        binding?.llSum?.setOnClickListener {
            toggleBottomSection()
        }
        binding?.ivSum?.setOnClickListener {
            toggleBottomSection()
        }
    }

    private fun setObservers() {
        pointOrderScoreList.clear()
        pointCommentScoreList.clear()
        pointCommentEarnPointsList.clear()
        pointMemberRatingList.clear()
        pointReferralScoreList.clear()

        // The handler clears all six lists before filling them, so repeated emissions never
        // duplicate entries.
        pointViewModel?.mGetPointResponse?.observe(viewLifecycleOwner) {
            pointViewModel?.loading?.value = false
            pointAllList.clear()
            pointOrderScoreList.clear()
            pointCommentScoreList.clear()
            pointCommentEarnPointsList.clear()
            pointMemberRatingList.clear()
            pointReferralScoreList.clear()
            // A null response leaves every list empty, which leads to the empty-state branch
            // below.
            it?.let { pointResponse ->
                pointResponse.list?.reversed()?.map { pointModel: PointsModel ->
                    pointAllList.add(pointModel)

                    // Matching is on exact type strings; an entry of any other type lands only in
                    // pointAllList and shows only under category 0. Example: response [A with the
                    // first type, B unknown] reversed gives pointAllList [B, A] and
                    // pointOrderScoreList [A].
                    when (pointModel.type) {
                        "SiparisPuani" -> {
                            pointOrderScoreList.add(pointModel)
                        }
                        "YorumPuani" -> {
                            pointCommentScoreList.add(pointModel)
                        }
                        "YorumYapPuanKazan" -> {
                            pointCommentEarnPointsList.add(pointModel)
                        }
                        "UyePuani" -> {
                            pointMemberRatingList.add(pointModel)
                        }
                        "TavsiyePuani" -> {
                            pointReferralScoreList.add(pointModel)
                        }
                        else -> {}
                    }
                }
            }

            // With no entries the info row, category strip and bottom card are hidden and the
            // compose area switches to the no-points content; the code below still runs and sets
            // both totals to zero.
            if (pointAllList.isEmpty()){
                binding?.apply {
                    llInformation.gone()
                    rvSelectedPoint.gone()
                    cvBottom.gone()
                }

                binding?.composeView.composeScope(PointsComposable.noPoints)
            }

            // After each response the list shows all entries again, whatever category was picked
            // before.
            pointsAdapter = PointsAdapter(pointAllList, this)
            binding?.rvPoints?.adapter = pointsAdapter

            // Null amounts count as zero. Example: receivable 10, null, 5 and debt null, 3, 0 give
            // 15 earned and 3 used.
            receivableSum = 0
            debtSum = 0
            pointAllList.forEach {
                receivableSum += it.receivable ?: 0
                debtSum += it.debt ?: 0
            }
            binding?.tvEarnedPoint?.text = receivableSum.toString()
            binding?.tvUsedPoint?.text = debtSum.toString()

            pointsAdapter.notifyDataSetChanged()

            // Ends the loading state that onCreateView started before registering this observer.
            hideLoading()
        }
    }

    private fun setViews() {
        setTitle(getString(R.string.my_points))

        // The point-info content is shown first; the observer replaces it when the list is empty.
        binding?.composeView.composeScope(PointsComposable.pointsInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ViewModels are scoped to the fragment and created here, before onCreateView calls
        // into them.
        pointViewModel = ViewModelProvider(this)[PointFragmentViewModel::class.java]
        orderViewModel = ViewModelProvider(this)[OrderViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        AnalyticsFunctions.screen("adreslerim")
        
        binding = FragmentPointsBinding.inflate(layoutInflater)

        // The point request feeds setObservers, and the order request feeds the item-tap handler
        // in onClick.
        pointViewModel?.getPoint()
        orderViewModel?.getOrder()

        showLoading()
        setObservers()
        setViews()
        setListeners()
        setupMotionLayoutListener()

        // Returns the root after passing it through setChildFragmentView, or null if there is no
        // binding.
        return binding?.root?.let { setChildFragmentView(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The bottom card is collapsed again every time the fragment resumes.
        binding?.cvBottom?.transitionToState(R.id.collapsed)
    }

    /**
     * Earlier observers owned by this fragment are removed before a new one is added, so one
     * observer holding the latest tapped orderId remains. It uses the order response requested in
     * onCreateView.
     */
    override fun onClick(orderId: Int?) {
        Logger.d("onClick onClick -> Click item id: $orderId")

        orderViewModel?.let { viewModel ->
            viewModel._getOrderResponse.removeObservers(this)
            viewModel._getOrderResponse.observe(this) {
                orderViewModel?.loading?.value = false
                if (it is ResResult.Success) {
                    // Order ids are compared as strings, so a null orderId is matched as the text
                    // "null".
                    val data = (it.result as OrderResponse).list
                    val order = data?.find {
                        it.orderId == orderId.toString()
                    }

                    val listStartActivity = order?.let { orderItem ->
                        if (InitConstants.orderDetailUrl.isNotEmpty()) {

                            // Fills the order code placeholder (null becomes an empty string) and
                            // the customer email placeholder; the false argument makes the first
                            // replace case-sensitive.
                            val orderDetailUrl = InitConstants.orderDetailUrl
                                .replace("\${order_code}", orderItem.orderCode ?: "", false)
                                .replace("\${customer_email}", CustomerValues.customerEmail)

                            Logger.d("onClick onClick -> URL open web view $orderDetailUrl")

                            this.activity?.supportFragmentManager?.apply {
                                addFragment(
                                    WebViewFragment.newInstance(orderDetailUrl),
                                    "WebViewFragment",
                                )
                            }

                        } else {
                            Logger.d("onClick onClick -> URL open native order id $orderItem")

                            this.activity?.supportFragmentManager?.apply {
                                addFragment(
                                    OrderDetailFragment.newInstance(orderItem),
                                    "OrderDetailFragment"
                                )
                            }
                        }
                    }

                    // Null when no order matched, or when the fragment has no activity; both cases
                    // show the dialog.
                    if (listStartActivity == null){
                        DialogStateManager.showDialog()
                    }
                }
                // An error result shows the same dialog; any other result only clears the loading
                // flag.
                if (it is ResResult.Error){
                    DialogStateManager.showDialog()
                }
            }
        }
    }

    private fun setupMotionLayoutListener() {
        binding?.cvBottom?.setTransitionListener(transitionListener)
    }

    /**
     * A property initialised when the fragment is constructed, so it already exists when
     * setupMotionLayoutListener runs in onCreateView.
     */
    private val transitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

        override fun onTransitionChange(
            motionLayout: MotionLayout,
            startId: Int,
            endId: Int,
            progress: Float
        ) {
            // Rotates the arrow from 0 to 180 degrees while expanding and back from 180 to 0
            // otherwise. Example: progress 0.25 gives 45 toward expanded and 135 toward collapsed.
            binding?.ivSum?.rotation = if (endId == R.id.expanded) {
                progress * 180
            } else {
                180 - progress * 180
            }
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {}
        override fun onTransitionTrigger(
            motionLayout: MotionLayout,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }
    }

    private fun toggleBottomSection() {
        binding?.cvBottom?.apply {
            // Only the collapsed state leads to expanded; any other current state, expanded
            // included, sends the card to collapsed.
            transitionToState(
                if (currentState == R.id.collapsed) R.id.expanded else R.id.collapsed
            )
        }
    }
}
