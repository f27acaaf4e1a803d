/*
 * BasketUseCase mirrors these calls one for one, except that its cart load is invoke and its
 * addToCart makes the gift flag and notes optional.
 */
package com.velvania.shopper.domain.repository

import com.velvania.model.SimpleUrlItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCartResponseItem
import com.velvania.model.response.ResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/**
 * The basket's calls to the shop: the cart and its changes (count, notes, removal, coupon, campaign), the
 * customer's addresses, the logins the checkout needs and the checkout page's URL.
 */
interface BasketRepository {

    /**
     * Every argument is required and non-null here; count is a Double, so a fractional quantity
     * such as 1.5 can be sent.
     */
    fun addToCart(
        productId: String,
        cartIndex: Int,
        variantId: Int,
        count: Double,
        giftPacageActive: Boolean,
        giftNotes: String,
        orderNotes: String
    ): Flow<ResResult<AddToCardResponseItem>>

    fun authLogin(): Flow<ResResult<ResponseItem>>

    fun buyWebviewUrl(url: String): Flow<ResResult<SimpleUrlItem>>

    /**
     * Returns the whole cart, not a status, as selectCampaign and getCart do, so one answer can
     * redraw the basket.
     */
    fun couponCode(couponCode: String): Flow<ResResult<GetCartResponseItem>>

    fun customerLogin(): Flow<ResResult<CustomerLoginResponseItem>>

    fun getAddress(): Flow<ResResult<GetAddressesResponse>>

    fun getCart(utmSource: String, utmMedium: String): Flow<ResResult<GetCartResponseItem>>

    fun removeHopiCampaign(): Flow<ResResult<ClassicResponseItem>>

    /**
     * A cart line is named by cart index, product id and variant id together, as in addToCart.
     */
    fun removeItems(cartIndex: Int, productId: String, variantId: Int): Flow<ResResult<AddToCardResponseItem>>

    fun selectCampaign(group: String, selected: Boolean, id: String): Flow<ResResult<GetCartResponseItem>>
}
