/*
 * Shows product comments in a list, hides each author's name unless it may be displayed, and lets
 * the user report a comment from a popup menu. The adapter keeps its own copy of every non-null
 * comment in fullList and shows only a filtered copy of it. setFilter, clearFilter and submitList
 * all change the filter or that copy and then call applyCurrentFilter, which sends the result to
 * the base adapter. convert then binds each shown item through the data-binding object held by
 * CustomViewHolder.
 */
package com.velvania.shopper.app_modules.product_detail.slidable.comment

import android.view.View
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvania.model.data.CommentModel
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemProductDetailCommentBinding
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.extensions.gone

class CommentListAdapter(val list: MutableList<CommentModel>?, private val onClickReportComment: (comment: String) -> Unit) :
    BaseQuickAdapter<CommentModel, CommentListAdapter.CustomViewHolder>(R.layout.item_product_detail_comment, list) {

    /**
     * A separate copy of the comments without nulls. Filtering always starts again from this list,
     * so a filter that hides rows can be removed later without losing data.
     */
    private var fullList: List<CommentModel> = list?.filterNotNull() ?: emptyList()
    /**
     * null means every rating is shown.
     */
    private var currentRatingFilter: Int? = null   //il voto filtrato o null per tutti

    /**
     * Applica il filtro corrente a `fullList` e aggiorna l'adapter in stile BaseQuickAdapter.
     */
    private fun applyCurrentFilter() {
        val filtered = if (currentRatingFilter == null) {
            fullList
        } else {
            val target = currentRatingFilter!!
            // The rate goes through its text form and toInt, which cuts off the fraction: a rate
            // of 4.7 becomes 4 and matches filter 4. A null rate gives the text "null", so it
            // never matches any filter.
            fullList.filter { comment ->
                val roundedRate = comment.rate.toString()
                    .toFloatOrNull()
                    ?.toInt()
                roundedRate == target
            }
        }
        // A new mutable copy is handed over, so changes the base adapter makes to its data never
        // reach fullList.
        setNewData(filtered.toMutableList())
    }

    /**
     * Reset del filtro: mostra tutta la lista.
     */
    fun clearFilter() {
        setFilter(null)
    }

    /**
     * Applica un filtro specifico (o nessuno).
     * @param rating voto da filtrare oppure null per rimuovere il filtro.
     */
    fun setFilter(rating: Int?) {
        currentRatingFilter = rating
        applyCurrentFilter()
    }

    /**
     * Sostituisce l'intera `fullList` e riapplica il filtro corrente.
     */
    fun submitList(newItems: List<CommentModel>?) {
        fullList = newItems?.filterNotNull() ?: emptyList()
        applyCurrentFilter()
    }

    override fun convert(helper: CustomViewHolder?, item: CommentModel?) {
        helper?.binding?.let { binding ->

            binding.title.text = item?.title ?: ""

            // Only the value "1" shows the full name in its own case; every other value, including
            // null, hides it.
            if (item?.isNameDisplayed == "1") {
                binding.name.visibility = View.VISIBLE
                binding.name.text = item.customerName
                binding.name.isAllCaps = false
            } else {
                val name = item?.customerName ?: ""
                if (name.isNotBlank()) {
                    // Nome anonimizzato: prime due lettere di ogni parola seguite da ***
                    val list = name.split(" ").filter { it.isNotBlank() }
                    // For example "ab c" becomes "ab*** c***", shown as "AB*** C***" because of
                    // all caps. A one-letter word keeps its single letter.
                    val map = list.joinToString(" ") {
                        val firstLetter = if (it.length >= 2) it.substring(0, 2) else it.take(1)
                        "$firstLetter***"
                    }
                    binding.name.visibility = View.VISIBLE
                    binding.name.text = map
                    binding.name.isAllCaps = true
                } else {
                    binding.name.visibility = View.GONE
                }
            }

            if (InitConstants.productDetailCommentsDateInactive && helper != null)
                binding.date.gone()

            binding.date.text = Toolkt.sdf.format(item?.date)
            binding.comment.text = item?.comment
            // A comment with no rate is drawn with five stars.
            binding.ratingBar.rating = item?.rate ?: 5f

            binding.complaintButton.setOnClickListener { view ->
                val buttonView = binding.complaintButton
                val popup = PopupMenu(mContext, buttonView)
                // Uses reflection to turn on icons in the popup menu. If this fails, the error is
                // only logged and the menu still opens, without forced icons.
                try {
                    val mPopup = popup.javaClass.declaredFields.firstOrNull {
                        it.name == "mPopup"
                    }
                    mPopup?.isAccessible = true
                    val menuPopupHelper = mPopup?.get(popup)

                    if (mPopup != null) {
                        val setForceIcons = menuPopupHelper!!.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                        setForceIcons.isAccessible = true
                        setForceIcons.invoke(menuPopupHelper, true)
                    }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().log("Error in CommentListAdapter setForceShowIcon")
                }
                popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)

                // Every item in the menu reports the comment. A null comment is sent as an empty
                // string.
                popup.setOnMenuItemClickListener {
                    val comment = item?.comment ?: ""
                    onClickReportComment(comment)
                    return@setOnMenuItemClickListener true
                }

                popup.show()
            }
        }
    }

    inner class CustomViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is null when the view has no data binding. In that case convert binds
         * nothing for that row.
         */
        val binding: ItemProductDetailCommentBinding? = DataBindingUtil.bind(view)
    }
}
