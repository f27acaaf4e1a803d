/*
 * Shows a product's features as swipeable tabs under the base activity's simple action bar. The
 * companion `push` packs the product id, URLs, product item, feature list and filter list into
 * intent extras and starts the screen. `onCreate` inflates the child layout, then `listeners`
 * collects the view model's state. The first non-null page list builds the pager and tabs once,
 * while every `productItem` sets the title. Back presses pop the fragment back stack before
 * leaving.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.model.data.SlidableFragmentDataModel
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.ActivitySlidableFeaturesBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.toArrayList
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SlidableFeaturesActivity : Hilt_SlidableFeaturesActivity() {
    private val childViewModel by viewModels<SlidableFeaturesViewModel>()

    private lateinit var childBinding: ActivitySlidableFeaturesBinding

    /**
     * Guards the one-time pager and tab setup, because the state is collected many times. It is
     * set only after the delayed setup block has run.
     */
    private var isAdapterSet = false

    companion object {
        /**
         * Each extra key is a plain string, so it must match the key used to read it back. The
         * lists become `ArrayList` because `putParcelableArrayListExtra` accepts only that type.
         */
        fun push(
            activity: Activity,
            list: List<SlidableFragmentDataModel>,
            productId: String,
            detailUrl: String,
            documentInfoUrl: String,
            productItem: ProductItem,
            filterList: List<ProductDetailFilterItem>
        ) {
            val intent = Intent(activity, SlidableFeaturesActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("detail_url", detailUrl)
            intent.putExtra("document_info_url", documentInfoUrl)
            intent.putExtra("product_detail_data", productItem)
            intent.putParcelableArrayListExtra("feature_list", list.toArrayList())
            intent.putParcelableArrayListExtra(
                "product_detail_filter_list",
                filterList.toArrayList()
            )
            activity.startActivity(intent)
        }
    }

    /**
     * Closes fragments pushed on the back stack first, so the activity finishes only when none
     * remain.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `attachToRoot` is false, so `contentLayout` only supplies layout params and
        // `setChildBindingView` adds the view afterwards.
        childBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_slidable_features,
                binding.contentLayout,
                false
            )
        edgeToEdge(this, binding.simpleActionBarContainer)
        val v = childBinding.root
        setChildBindingView(v)

        listeners()
        customActionBarText()
    }

    /**
     * Hides the right text and back button and shrinks the title to 14sp, allowing two lines so
     * longer titles fit.
     */
    private fun customActionBarText() {
        binding.rightText.visibility = View.GONE
        binding.backButton.visibility = View.GONE
        binding.toolbarText.maxLines = 2
        binding.toolbarText.textSize = 14F
    }

    private fun listeners() = with(childViewModel) {
        state.collectIn(this@SlidableFeaturesActivity) { state ->

            // listening for view pager list updates
            state.viewPagerList?.let { viewPagerTabPageList ->
                if (!isAdapterSet) {
                    val dataModel =
                        SlidableFeaturesPagerAdapter.DescriptionUrl(
                            state.detailUrl,
                            state.documentInfoUrl
                        )
                    // Waits 100 ms and gives up if the activity is finishing or destroyed, so the
                    // binding of a dead screen is never touched.
                    lifecycleScope.launch {
                        delay(100)
                        if (isDestroyed || isFinishing) return@launch
                        childBinding.viewPager.adapter =
                            SlidableFeaturesPagerAdapter(
                                this@SlidableFeaturesActivity,
                                viewPagerTabPageList,
                                dataModel
                            )
                        // Keeps one neighbouring page on each side alive.
                        childBinding.viewPager.offscreenPageLimit = 1
                        // Colors are applied before the mediator creates the tabs.
                        applyTabLayoutColors()
                        TabLayoutMediator(
                            childBinding.tabLayout,
                            childBinding.viewPager
                        ) { tab, position ->
                            tab.text = viewPagerTabPageList[position].title
                        }.attach()
                        // For selected flags [false, true, false] this gives 1. With none
                        // selected, `indexOfFirst` returns -1, which falls back to 0.
                        val selectedPosition =
                            viewPagerTabPageList.indexOfFirst { it.selected }.takeIf { it != -1 }
                                ?: 0
                        // `smoothScroll` is false, so the pager jumps straight to the page without
                        // animating through the others.
                        childBinding.viewPager.setCurrentItem(selectedPosition, false)
                        isAdapterSet = true
                    }
                }
            }

            // Runs on every emission outside the adapter guard, so the title follows the latest
            // product item.
            state.productItem?.let { details ->
                setCustomActionBar(details.title)
            }
        }
    }

    /**
     * The indicator and selected text use the app main color, and unselected text uses gray.
     */
    fun applyTabLayoutColors() {
        childBinding.tabLayout.setSelectedTabIndicatorColor(ColorsAndBackgrounds.appMainColor)
        childBinding.tabLayout.setTabTextColors(
            ContextCompat.getColor(this, R.color.textGray),
            ColorsAndBackgrounds.appMainColor
        )
    }

}
