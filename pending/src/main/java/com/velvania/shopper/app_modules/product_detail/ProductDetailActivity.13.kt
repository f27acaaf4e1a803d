package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.MessageProduct
import com.velvania.model.ProductItem
import com.velvania.model.data.CommentModel
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.my_messages.MyMessagesFragment
import com.velvania.shopper.app_modules.product_ar.ProductObjeActivity
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.app_modules.product_detail.slidable.comment.CommentListAdapter
import com.velvania.shopper.app_modules.product_detail.which_store.WhichStoreDialog
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.ItemProductDetailCommentBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getDimension
import com.velvania.shopper.util.toArrayList
import com.velvania.shopper.util.extensions.toast
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.Locale

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding>(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {

    private var viewModel: ProductDetailViewModel? = null

    companion object {
        /**
         * These lambdas take the activity as a parameter rather than capturing one. The rich-bar
         * handlers just re-trigger the existing container click, so that logic lives in one place.
         */
        private val onFavoriteRichBarClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            activity.childBinding?.richBar?.addFavoriteContainer?.callOnClick()
        }

        private val onShareRichBarClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            activity.childBinding?.richBar?.shareContainer?.callOnClick()
        }

        private val onDescriptionClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            activity.openProductDescription(View(activity))
        }

        private val onMessageClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            val item = activity.Base_item
            val url = "https://" + activity.appHost + "/" + item.url
            val messageProduct = MessageProduct(
                item.id,
                item.image?.getImageBySize(InitConstants.imageSizeList),
                item.title,
                url
            )
            activity.supportFragmentManager.addFragment(
                MyMessagesFragment.newInstance(product = messageProduct),
                "MyMessagesFragment",
                enterAnim = R.anim.slide_in_right_medium,
                exitAnim = R.anim.slide_out_right_medium
            )
        }

        private val onOpen3DModelClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            try {
                val intent = Intent(activity, ProductObjeActivity::class.java)
                intent.putExtra("glb", activity.threeDModelUrl)
                activity.startActivity(intent)
            } catch (e: Exception) {
                activity.toast(activity.resources.getString(R.string.unable_to_load_model))
            }
        }

        fun intentData(context: Context, productId: String, previousPage: String): Intent? {
            // A blank id or the literal "0" yields null instead of an Intent, so callers must
            // handle a null return and not start the screen.
            if (productId.isBlank() || productId == "0") {
                return null
            }
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra(INTENT_DATA_KEY, productId)
            intent.putExtra("previous_page", previousPage)
            return intent
        }

        const val INTENT_DATA_KEY = "product_id"
    }

    var childBinding: ActivityProductDetailBinding? = null
    lateinit var Base_item: ProductItem
    private var threeDModelUrl: String? = null
    private var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null

    private var appHost: String? = null


    private val showcaseList = ArrayList<ProductDetailShowcaseModel>()

    private fun setObservers() {
        // On success with an empty list, the comment area is hidden. On success with a null list,
        // nothing changes. On failure, a dialog is shown only while the activity is running.
        viewModel?.getCommentsResponse?.observe(this) {
            if (it != null && it.success) {
                val result = it
                val commentList = result.list
                if (commentList != null) {
                    if (commentList.isNotEmpty()) {
                        setupCommentsData()

                        // Toplam yorum sayısını göster
                        childBinding?.commentsLinearLayout?.totalCommentTextView?.text =
                            String.format(resources.getString(R.string.parenthetic), result.summary?.totalRecordCount.toString())

                        // The plural label depends on the size of the returned page and the device
                        // language, not on totalRecordCount. Non-English locales always use the
                        // singular string.
                        if (commentList.size > 1 && Locale.getDefault().language == "en") {
                            childBinding?.commentsLinearLayout?.productReviewsCommentCount?.text =
                                result.summary?.totalRecordCount.toString() + " " + resources.getString(R.string.comments)
                        } else {
                            childBinding?.commentsLinearLayout?.productReviewsCommentCount?.text =
                                result.summary?.totalRecordCount.toString() + " " + resources.getString(R.string.comment)
                        }

                        val commentAdapter: BaseQuickAdapter<CommentModel, CommentListAdapter.CustomViewHolder> =
                            CommentListAdapter(commentList, CommentListAdapterListener(this))
                        // The empty view is inflated against the recycler's parent with
                        // attachToRoot false, so it gets matching layout params without being
                        // added twice.
                        commentAdapter.setEmptyView(
                            DataBindingUtil.inflate<ItemProductDetailCommentBinding>(
                                layoutInflater, R.layout.item_product_detail_comment,
                                childBinding?.commentsLinearLayout?.commentsRecyclerView?.parent as ViewGroup, false
                            ).root
                        )
                        commentAdapter.setOnItemClickListener(this)
                        val mLayoutManager = LinearLayoutManager(this)

                        childBinding?.commentsLinearLayout?.commentsRecyclerView?.apply {
                            setHasFixedSize(true)
                            layoutManager = mLayoutManager
                            adapter = commentAdapter
                        }
                    } else {
                        changeCommentAreaVisibility(View.GONE, View.VISIBLE)
                    }
                }
            } else if (activityRunning) {
                val dialog = CustomDialog(this)
                dialog.setPositiveButtonText(getString(R.string.ok))
                dialog.setPositiveButtonClick { dialog.dismiss() }
                dialog.setMyTitle(getString(R.string.error))
                dialog.setContent(it?.message.getApiMessage())
                // The dialog is not cancelable, so only the OK button dismisses it.
                dialog.setCancelable(false)
                dialog.show()
            }
        }

        viewModel?.productResponse?.observe(this) { productList ->
            if (activityRunning) {
                val mappedList = ArrayList<ProductDetailShowcaseModel>()
                // A null response is treated as an empty list. One "best selling" section is added
                // either way.
                val list = if (productList == null) {
                    arrayListOf()
                } else {
                    productList.toArrayList() ?: arrayListOf()
                }
                mappedList.add(ProductDetailShowcaseModel(getString(R.string.bestSellingProducts), list, true))
                // Sections are appended on every emission, and earlier ones are kept. A repeated
                // response therefore adds another section.
                showcaseList.addAll(mappedList)

                if (showcaseList.isNotEmpty()) {
                    showcaseAdapter?.notifyDataSetChanged()
                } else {
                    Logger.e("productGetResponse Ürün listesi boş. Gizlenecek.")
                    childBinding?.showcaseRecyclerView?.visibility = View.GONE
                }
            }
        }

        viewModel?.whichStore?.collectIn(this) { result ->
            result.onSuccess {
                // An empty store list gives a long info toast instead of the dialog. Failures are
                // only logged.
                if (it.isEmpty()) {
                    Toasty.info(this@ProductDetailActivity, R.string.no_store_stock, Toast.LENGTH_LONG).show()
                } else {
                    WhichStoreDialog().show(supportFragmentManager, "WhichStoreDialog")
                    Logger.i("Which store response: $it")
                }
            }.onFailure { error ->
                Logger.e("Which store error: $error")
            }
        }

        viewModel?.loading?.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * This function places the tag view in the desired position on the picture with code,
     * in the position of one of top left, top right, bottom left, bottom right.
     */
    private fun setPositionOfTag(position: TagPosition, childView: View?) {
        // This does nothing when the binding or the tag view is missing, leaving the tag's
        // visibility untouched.
        if (childBinding == null || childView == null) {
            return
        }
        childView.visibility = View.VISIBLE
        // Cloning keeps the container's existing constraints, so only the tag's edges below change
        // until applyTo commits them.
        val set = ConstraintSet()
        set.clone(childBinding?.pictureContainer)
        Logger.d("position position position position -> $position")
        when (position) {
            TagPosition.right_top -> {
                set.connect(
                    childView.id, ConstraintSet.RIGHT, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.RIGHT
                )
                // Only the top positions get an offset, 50f passed through getDimension. Bottom
                // positions sit flush against the container edge.
                val margin = getDimension(this, 50f)
                set.connect(
                    childView.id, ConstraintSet.TOP, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.TOP, margin
                )
            }

            TagPosition.left_top -> {
                val margin = getDimension(this, 50f)
                set.connect(
                    childView.id, ConstraintSet.TOP, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.TOP, margin
                )
                set.connect(
                    childView.id, ConstraintSet.LEFT, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.LEFT
                )
            }

            TagPosition.left_bottom -> {
                set.connect(
                    childView.id, ConstraintSet.BOTTOM, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    childView.id, ConstraintSet.LEFT, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.LEFT
                )
            }

            TagPosition.right_bottom -> {
                set.connect(
                    childView.id, ConstraintSet.BOTTOM, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    childView.id, ConstraintSet.RIGHT, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.RIGHT
                )
            }

            // The "_up" variants currently get the same constraints as their plain bottom
            // counterparts.
            TagPosition.right_bottom_up -> {
                set.connect(
                    childView.id, ConstraintSet.BOTTOM, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    childView.id, ConstraintSet.RIGHT, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.RIGHT
                )
            }

            TagPosition.left_bottom_up -> {
                set.connect(
                    childView.id, ConstraintSet.BOTTOM, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    childView.id, ConstraintSet.LEFT, childBinding?.pictureContainer?.id ?: 0,
                    ConstraintSet.LEFT
                )
            }

            else -> {
                // Unknown positions hide the tag. The cloned set is still applied unchanged.
                childView.visibility = View.GONE
            }
        }
        set.applyTo(childBinding?.pictureContainer)
    }

}
