/*
 * Row holder for the basket list that shows one group of cart products under an optional localized
 * header. bind reads the untyped options of the page item at position, turns them into
 * ProductsBean objects through a Gson round trip, and builds a CartProductItemAdapter that
 * receives every listener passed in. The adapter is only built and attached when the cart data
 * item is non-null; otherwise the nested list keeps whatever adapter it had. The product callback
 * from the adapter goes on to the onNewCatalogClick passed to the constructor. A final check hides
 * the title whenever the cart item has no products.
 */
package com.velvania.shopper.app_modules.basket

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvania.model.CommonPageItem
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.util.getLocaleValueWithDefault

class CartItemsTypeViewHolder(
    v: View,
    private val onNewCatalogClick: ((products: ArrayList<GetCartResponseItem.DataBean.ProductsBean>) -> Unit)? = null,
) : RecyclerView.ViewHolder(v) {
    val title: TextView
    val recyclerView: RecyclerView

    init {
        title = v.findViewById(R.id.title)
        recyclerView = v.findViewById(R.id.recyclerview)

        title.setTextColor(Color.BLACK)
        title.gravity = Gravity.START
    }

    fun bind(
        baseItems: ArrayList<CommonPageItem>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: GetCartResponseItem.DataBean?,
        cartItemRemoveClickListener: CartProductItemAdapter.customClickListener? = null,
        cartItemClickListener: CartProductItemAdapter.customClickListener? = null,
        giftAndOrderNoteListener: CartProductItemAdapter.GiftAndOrderNoteListener? = null,
        personalizationListener: CartProductItemAdapter.PersonalizationListener? = null,
        personalizationImageUploadListener: CartProductItemAdapter.PersonalizationImageUploadListener? = null,
        changeCountListener: CartProductItemAdapter.ChangeCountListener? = null,
        inputProductCount: CartProductItemAdapter.InputProductCount? = null,
    ) {
        // The cast throws if holder is not a CartItemsTypeViewHolder, and the title and list are
        // read from it, not from this.
        val typeViewHolder = holder as CartItemsTypeViewHolder

        var cartProductItemAdapter: CartProductItemAdapter? = null

        item?.also {

            // Null or empty options become an empty list so that toJsonTree yields a JSON array,
            // because asJsonArray would throw on the JsonNull made from null.
            val dataList = if (baseItems[position].options.isNullOrEmpty().not()) {
                baseItems[position].options
            } else {
                arrayListOf<Any>()
            }

            // Options are untyped page items; convert them to products via a Gson round trip
            val dataJsonArray = Gson().toJsonTree(dataList).asJsonArray
            // The parameterized type makes Gson build ProductsBean objects, where a raw ArrayList
            // type would produce maps.
            val listType = TypeToken.getParameterized(
                ArrayList::class.java,
                GetCartResponseItem.DataBean.ProductsBean::class.java
            ).type
            val productsBeans: ArrayList<GetCartResponseItem.DataBean.ProductsBean>? =
                Gson().fromJson(dataJsonArray, listType)
            // productsBeans is non-null here because its source is always a JSON array. The lambda
            // hands the adapter's product list to onNewCatalogClick and does nothing if that
            // callback is null.
            cartProductItemAdapter =
                CartProductItemAdapter(productsBeans!!, item) { carProducts ->
                    onNewCatalogClick?.invoke(carProducts)
                }
            cartProductItemAdapter?.changeCountListener = changeCountListener
            cartProductItemAdapter?.giftAndOrderNoteListener = giftAndOrderNoteListener
            cartProductItemAdapter?.inputProductCount = inputProductCount
            cartProductItemAdapter?.cartItemRemoveClickListener = cartItemRemoveClickListener
            cartProductItemAdapter?.cartItemClickListener = cartItemClickListener
            cartProductItemAdapter?.personalizationListener = personalizationListener
            cartProductItemAdapter?.personalizationImageUploadListener =
                personalizationImageUploadListener
        }

        if (item != null) {
            // The header follows the same rules as in CampaignTypeViewHolder: RTL direction only
            // for RTL languages, and GONE when not visible.
            if (baseItems[position].is_header_visible) {
                if (CustomerValues.isCurrentLanguageRTL)
                    typeViewHolder.title.textDirection = View.TEXT_DIRECTION_RTL

                typeViewHolder.title.visibility = View.VISIBLE
                typeViewHolder.title.text =
                    baseItems[position].header?.getLocaleValueWithDefault() as String?
            } else {
                typeViewHolder.title.visibility = View.GONE
            }

            val linearLayoutManager =
                LinearLayoutManager(holder.itemView.context, RecyclerView.VERTICAL, false)

            typeViewHolder.recyclerView.isNestedScrollingEnabled = false
            typeViewHolder.recyclerView.setHasFixedSize(true)
            typeViewHolder.recyclerView.layoutManager = linearLayoutManager
            typeViewHolder.recyclerView.adapter = cartProductItemAdapter
        }

        // This check runs last, so it overrides the header flag. A null item, or null or empty
        // products, hides the title. For example, is_header_visible true with zero products still
        // ends GONE.
        if (item?.products.isNullOrEmpty()) {
            typeViewHolder.title.visibility = View.GONE
        }
    }
}
