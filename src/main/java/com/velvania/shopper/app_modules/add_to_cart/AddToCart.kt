/*
 * Sets out what the product detail screen needs to pick a variant and put a ProductItem into the
 * basket. An implementation gets its context, presenter, inflater and basket adapter through
 * setup, and records the chosen variant's id, type and name in mutable properties.
 */
package com.velvania.shopper.app_modules.add_to_cart

import android.content.Context
import android.view.LayoutInflater

import com.velvania.model.ProductItem
import com.velvania.shopper.app_modules.basket.BasketAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailPresenter
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter

import java.util.ArrayList

interface AddToCart {
    var selectedVariantList: ArrayList<AddToCartImpl.SelectedVariantBasket>
    var variantId: String?
    var variantTypeId: String?
    var variantName: String?
    var selectVariantAdapter: VariantAdapter?

    fun setup(context: Context, presenter: ProductDetailPresenter?, inflate: LayoutInflater, adapter: BasketAdapter)

    fun setDefaultValue(size: Int)
    fun openVariant(isFirst: Boolean, item: ProductItem, position: Int)
    /**
     * openProductDetail takes the item; this contract leaves open when it is called.
     */
    fun addToBasket(item: ProductItem, position: Int, openProductDetail: (ProductItem) -> Unit)
}
