/*
 * Supplies ViewPager2 pages for the product-detail screen. Each list entry becomes one page, in
 * list order, and the entry's type picks the fragment. Both description pages reuse one fragment
 * class and differ only in the URL and flag they receive.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velvania.model.data.SlidableFragmentDataModel
import com.velvania.model.enum_.SlidableFeatureType
import com.velvania.shopper.app_modules.product_detail.slidable.comment.CommentListFragment
import com.velvania.shopper.app_modules.product_detail.slidable.description.ProductDescriptionFragment
import com.velvania.shopper.app_modules.product_detail.slidable.payment.ProductInstallmentListFragment

class SlidableFeaturesPagerAdapter(
    fragmentActivity: FragmentActivity,
    val list: List<SlidableFragmentDataModel>,
    val url: DescriptionUrl
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        // With no else branch, this when must cover every SlidableFeatureType, so a new type will
        // not compile until a case is added. For example, list [description, commentList] gives
        // page 0 a description fragment with detailUrl and page 1 the comment list.
        return when(list[position].type){
            SlidableFeatureType.allFeatures -> {
                ProductAllFeaturesFragment.newInstance()
            }

            SlidableFeatureType.commentList-> {
                CommentListFragment.newInstance()
            }

            SlidableFeatureType.technicalDescription -> {
                ProductDescriptionFragment.newInstance(url.documentInfoUrl, false)
            }

            SlidableFeatureType.installmentList -> {
                ProductInstallmentListFragment.newInstance()
            }

            SlidableFeatureType.description -> {
                ProductDescriptionFragment.newInstance(url.detailUrl, true)
            }
        }
    }

    /**
     * Holds both URLs so each description page gets its own.
     */
    data class DescriptionUrl(
        val detailUrl: String,
        val documentInfoUrl: String
    )

}
