/*
 * Every constructor parameter here and in the nested classes has a default, so Gson builds each
 * one through its no-argument constructor. A part the answer leaves out then reads as a zero
 * balance, a zero cart price or no campaigns. The private appropriate and benefit are read only
 * through the get_ functions.
 */
package com.velvania.model.data

/**
 * The Hopi loyalty data of the cart: the customer's coin balance, the cart price and the
 * campaigns offered. A campaign applies to this cart when appropriate is true; checked is the
 * selection state of the campaign list.
 */
data class HopiDataModel(
    val summary: Summary = Summary(),
    val cartPrice: Double = 0.0,
    val campaigns: List<Campaign> = emptyList()
) {
    data class Summary(val customer: Customer = Customer())

    data class Customer(val coinBalance: Double = 0.0)

    data class Campaign(
        val code: String? = null,
        val name: String? = null,
        val isOneCartCampaign: Boolean = false,
        private val appropriate: Boolean? = null,
        private val benefit: Benefit? = null,
        var checked: Boolean = false
    ) {
        /**
         * Null counts as false, so a campaign without the flag never applies.
         */
        fun get_appropriate(): Boolean = appropriate == true

        fun get_benefit(): Benefit? = benefit
    }

    /** type "booster" multiplies the coins by promotion_value, up to promotion_max_value coins. */
    data class Benefit(
        val type: String? = null,
        val promotion_value: String? = null,
        val promotion_max_value: String? = null
    )
}
