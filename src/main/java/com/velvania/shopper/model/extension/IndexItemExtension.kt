/*
 * Copies a showcase entry's prices, stock, category and flags into a new ProductItem; fields the
 * entry lacks keep ProductItem's defaults.
 */
package com.velvania.shopper.model.extension

import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.shopper.model.IndexItem

/**
 * The product a showcase entry stands for, so the product price and tag helpers can draw it.
 */
fun IndexItem.OptionsBean.toProductItem(): ProductItem = ProductItem().also { product ->
    product.id = id.orEmpty()
    product.title = name
    // Only the medium image size is set, taken from the entry's single image.
    product.image = ProductImageItem().apply { medium = image }
    product.price_sell = price_sell
    product.price_not_discounted = price_not_discounted
    product.vat = vat
    product.discount_percent = discount_percent
    // A null currency becomes "", as a null id does above.
    product.target_currency = target_currency.orEmpty()
    product.category_name = category_name
    product.in_stock = in_stock
    product.set_discount_active(is_discount_active)
    product.set_display_discounted_active(is_display_discounted_active)
    product.set_display_product(is_display_product)
}
