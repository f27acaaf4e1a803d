/*
 * Copies a cart line into a new ProductItem, turning the cart's null prices, VAT, units and
 * currency into 0, 0.0 or empty text.
 */
package com.velvania.shopper.model.extension

import com.velvania.model.ProductItem
import com.velvania.model.response.GetCartResponseItem

/**
 * The cart line as a catalogue product, for the screens and analytics that take a ProductItem
 * (favourites, showcase widgets, add to cart). Only what the cart line carries is filled in.
 */
fun GetCartResponseItem.DataBean.ProductsBean.toProductItemData(): ProductItem {
    val cartProduct = this
    return ProductItem().apply {
        id = cartProduct.id
        title = cartProduct.title ?: ""
        image = cartProduct.image
        variant_id = cartProduct.variant_id
        price_sell = cartProduct.price_sell ?: 0.0
        price_not_discounted = cartProduct.price_not_discounted ?: 0.0
        vat = cartProduct.vat ?: 0
        stock = cartProduct.stock
        // in_stock is derived rather than copied: a stock of 0 or less means out of stock.
        in_stock = cartProduct.stock > 0
        stock_unit_id = cartProduct.stock_unit_id ?: ""
        stock_increment = cartProduct.stock_increment ?: 0.0
        min_order_count = cartProduct.min_order_count ?: 0.0
        target_currency = cartProduct.target_currency ?: ""
        // currency takes target_currency unchanged, so it can be null while target_currency above
        // gets "".
        currency = cartProduct.target_currency
        // productCount carries the quantity from the cart line.
        productCount = cartProduct.count
    }
}
