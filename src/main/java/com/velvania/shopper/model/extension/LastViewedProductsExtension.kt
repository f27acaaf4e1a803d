package com.velvania.shopper.model.extension

import com.velvania.model.ProductItem
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel
import java.util.Date

/**
 * The last-viewed row for a product the customer opened now: what a list cell shows of it (its small
 * image, prices, stock and flags), visited at this moment.
 */
fun ProductItem.toLastViewedProductsModel(): LastViewedProductsModel = LastViewedProductsModel(
    productId = id,
    title = title,
    currency = currency,
    target_currency = target_currency,
    pImage = image?.small ?: image?.medium,
    discount_percent = discount_percent,
    is_discount_active = is_discount_active(),
    is_display_discounted_active = is_display_discounted_active(),
    price_not_discounted = price_not_discounted,
    price_sell = price_sell,
    display_vat = display_vat,
    favoriteExtraAreaShow = favoriteExtraAreaShow,
    price_buy = price_buy,
    vat = vat,
    In_stock = in_stock,
    is_display_product = is_display_product(),
    can_add_cart_in_list = can_add_cart_in_list,
    variant_id = variant_id,
    min_order_count = min_order_count,
    category_name = category_name,
    brand = brand,
    favoriteActive = favoriteActive,
    has_variant = has_variant,
    stock = stock,
    stock_unit_id = stock_unit_id,
    stock_increment = stock_increment,
    favorite_time = favorite_time?.let { Date(it) },
    createdAt = Date()
)
