package com.velvania.shopper.db.last_viewed_products

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A product the customer opened, with what a list cell needs to show it again without the server;
 * createdAt is the time of the last visit.
 */
@Entity(tableName = "last_viewed_products")
data class LastViewedProductsModel(
    @PrimaryKey(autoGenerate = true)
    var pId: Int? = null,
    var productId: String? = null,
    var title: String? = null,
    var currency: String? = null,
    var target_currency: String? = null,
    var pImage: String? = null,
    var discount_percent: Int = 0,
    var is_discount_active: String? = null,
    var is_display_discounted_active: String? = null,
    var price_not_discounted: Double = 0.0,
    var price_sell: Double = 0.0,
    var display_vat: String? = null,
    var favoriteExtraAreaShow: Boolean = false,
    var price_buy: Double = 0.0,
    var vat: Int = 0,
    var In_stock: Boolean = false,
    var is_display_product: String? = null,
    var can_add_cart_in_list: Boolean = false,
    var variant_id: String? = null,
    var min_order_count: Double = 0.0,
    var category_name: String? = null,
    var brand: String? = null,
    var favoriteActive: Boolean = false,
    var has_variant: String? = null,
    var stock: Double = 0.0,
    var stock_unit_id: String? = null,
    var stock_increment: Double = 0.0,
    var favorite_time: Date? = null,
    var createdAt: Date? = null
)
