/*
 * Gson fills the nested classes from one cart answer. DataBean carries the totals and switches,
 * ProductsBean one line per product, CampaignListBean the offered campaigns and HopiBean the
 * loyalty block. All are Serializable, so the whole cart serializes as one graph. Nearly every
 * field is nullable and stays null when the answer omits it.
 */
package com.velvania.model.response

import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductImageItem
import java.io.Serializable

/**
 * The cart answer: the cart's products, campaigns and price lines, in target_currency.
 * price_general is the amount to pay (cargo included when display_cargo).
 */
class GetCartResponseItem : BaseResponse() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var target_currency: String? = null
        var products: List<ProductsBean>? = null
        var campaign_list: List<CampaignListBean>? = null
        var cart_total_count: Double? = null
        var price_cart: Double? = null
        var price_general: Double? = null
        var price_cargo: Double? = null
        var price_coupon: Double? = null
        var price_campaign: Double? = null
        var price_gift_package: Double? = null
        var price_personalization: Double? = null
        var display_cargo: Boolean? = null
        var is_cargo_free: Boolean? = null
        var is_buy_button_active: Boolean? = null
        var is_favor_coupon_active: Boolean? = null
        var is_discount_coupon_active: Boolean? = null
        var is_order_note_active: Boolean? = null
        var is_gift_note_active: Boolean? = null
        /**
         * gift_package_cost arrives as text, unlike the Double prices.
         */
        var gift_package_cost: String? = null
        var campaign_product_id: Int? = null
        var customer_code: String? = null
        /** The coupon code offered by the favour-coupon row. */
        var favor_coupon: String? = null
        var hopi: HopiBean? = null

        /**
         * The cart's Hopi block: shown for status 1; customer holds the signed-in customer's
         * chosen campaign and coin amounts.
         */
        class HopiBean : Serializable {
            var status: Int? = null
            var customer: CustomerBean? = null

            /**
             * The customer's side of the block; each field is null when the answer leaves it out.
             */
            class CustomerBean : Serializable {
                var signedIn: Int? = null
                var campaignName: String? = null
                var coinAmount: Double? = null
                var coinBenefitTotal: Double? = null
            }
        }

        /**
         * One product line of the cart.
         */
        class ProductsBean : Serializable {
            /**
             * id defaults to "" rather than null when the answer omits it.
             */
            var id: String = ""
            var variant_id: String? = null
            var title: String? = null
            var variant_name: String? = null
            var campaign_name: String? = null
            var image: ProductImageItem? = null
            /**
             * count and stock are Doubles that default to 0.0, while stock_increment and
             * min_order_count stay null when absent.
             */
            var count: Double = 0.0
            /**
             * cart_index starts at -1, so a line the answer sends without an index reads -1.
             */
            var cart_index: Int = -1
            var stock: Double = 0.0
            var stock_unit: String? = null
            var stock_unit_id: String? = null
            var stock_increment: Double? = null
            var min_order_count: Double? = null
            /**
             * vat is a whole-number Int, unlike the Double prices.
             */
            var vat: Int? = null
            var price_sell: Double? = null
            var price_not_discounted: Double? = null
            var price_total: Double? = null
            var target_currency: String? = null
            /**
             * is_display_discounted_active is text, not a Boolean like the cart's other switches.
             */
            var is_display_discounted_active: String? = null
            var is_gift_package_active: Boolean? = null
            var gift_notes: String? = null
            var order_notes: String? = null
            /**
             * The entries use the same PersonalizationItem as the product, so their transient form
             * flags are false here.
             */
            var personalization: List<PersonalizationItem>? = null
            var personalization_id: String? = null
            var favor_coupon: String? = null
            /**
             * selected defaults to false, unlike CampaignListBean.selected, which stays null when
             * absent.
             */
            var selected: Boolean = false
        }

        /**
         * One campaign offered for the cart; campaigns of the same group are listed together.
         */
        class CampaignListBean : Serializable {
            var id: String? = null
            var type: String? = null
            var title: String? = null
            var group: String? = null
            var selected: Boolean? = null
        }
    }
}
