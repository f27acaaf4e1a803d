/*
 * Joins the add-to-cart and favourite callbacks with the four outcomes of loading a product, so
 * one screen object receives all of them.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.shopper.app_modules.add_to_cart.AddToCartCallback
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.RemoveFavoriteCallback

/**
 * A screen that loads a product (ProductDetailPresenter) and adds it to the cart or the favourites
 * from there.
 */
interface ProductDetailCallback : AddToCartCallback, AddFavoriteCallback, RemoveFavoriteCallback {
    /**
     * The product arrives together with its feature rows, and that list may be null.
     */
    fun loadProductSuccess(product: ProductItem, filterList: MutableList<ProductDetailFilterItem>?)
    fun loadProductNullData()
    fun loadProductFailed(message: String)
    fun loadProductError(message: String)
}
