/*
 * Shows a bottom sheet that asks how to remove one basket item: delete it, delete it and add it to
 * favorites, or cancel. newInstance packs the item's name, ids and cart position into arguments,
 * and onCreateView unpacks them before it fills the views and wires the buttons. The two delete
 * choices dismiss the sheet and then pass those values back through the Delegate set by the
 * caller.
 */
package com.velvania.shopper.app_modules.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.databinding.FragmentDeleteBasketItemSuggestionBinding

class DeleteBasketItemSuggestionFragment : BottomSheetDialogFragment() {

    /**
     * Callback set by the host; the two delete choices receive the values taken from the
     * arguments, so the caller can find the line at cartIndex.
     */
    interface Delegate {
        fun onDeleteItemDeleteAndAddToFavorite(productId: String, variantId: Int, cartIndex: Int)
        fun onDeleteItemDeleteOnly(productId: String, variantId: Int, cartIndex: Int)
        fun onDeleteItemCanceled()
    }

    internal var delegate: Delegate? = null
    private var binding: FragmentDeleteBasketItemSuggestionBinding? = null

    /**
     * Assigned only inside the arguments block in onCreateView, so the fragment has to be built
     * through newInstance before setViews reads these values.
     */
    private lateinit var productName: String
    private lateinit var productId: String
    /**
     * getInt gives 0 when the key is absent, so these fall back to 0.
     */
    private var variantId: Int = 0
    private var cartIndex: Int = 0

    private fun setListeners() {
        // Each delete button dismisses the sheet first and then hands the same three values to the
        // delegate; a null delegate turns the click into a plain dismiss.
        binding?.delete?.setOnClickListener {
            dismiss()
            delegate?.onDeleteItemDeleteOnly(productId, variantId, cartIndex)
        }

        binding?.deleteAndAddFavorite?.setOnClickListener {
            dismiss()
            delegate?.onDeleteItemDeleteAndAddToFavorite(productId, variantId, cartIndex)
        }

        // Cancel only closes the sheet and calls nothing on the delegate.
        binding?.cancel?.setOnClickListener {
            dismiss()
        }
    }

    private fun setViews() {
        binding?.title?.text = productName
        binding?.title?.elevation = 4F

        // The favorite option is dropped only when favorite tags are hidden on both the detail and
        // list screens; if either one shows, the button stays and gets an icon.
        if (Config.favoriteTagDetailPosition() == TagPosition.hide && Config.favoriteTagListPosition() == TagPosition.hide) {
            binding?.deleteAndAddFavorite?.visibility = View.GONE
        } else {
            // The exact value "heart" picks the heart outline; any other value, including null,
            // gets the star outline.
            val drawable = if (InitConstants.myAccountHeartType == "heart")
                R.drawable.ic_heart_outline_24
            else
                R.drawable.ic_star_outline_24
            binding?.deleteAndAddFavorite?.icon = ContextCompat.getDrawable(requireContext(), drawable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_basket_item_suggestion, container, false)

        // Missing strings become "", so productId can be empty but not null.
        arguments?.let {
            productName = it.getString(ITEM_NAME) ?: ""
            productId = it.getString(ITEM_ID) ?: ""
            variantId = it.getInt(VARIANT_ID)
            cartIndex = it.getInt(CART_INDEX)
        }

        setViews()
        setListeners()
        return binding?.root
    }

    /**
     * Dropping the binding and the delegate keeps the fragment from holding views or its caller
     * once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        delegate = null
    }

    companion object {
        private const val ITEM_NAME = "product_name"
        private const val ITEM_ID = "product_id"
        private const val VARIANT_ID = "variant_id"
        private const val CART_INDEX = "cart_index"

        fun newInstance(productName: String, productId: String, variantId: Int, cartIndex: Int): DeleteBasketItemSuggestionFragment {
            val fragment = DeleteBasketItemSuggestionFragment()
            val arguments = Bundle()
            arguments.putString(ITEM_NAME, productName)
            arguments.putString(ITEM_ID, productId)
            arguments.putInt(VARIANT_ID, variantId)
            arguments.putInt(CART_INDEX, cartIndex)
            fragment.arguments = arguments
            return fragment
        }
    }
}
