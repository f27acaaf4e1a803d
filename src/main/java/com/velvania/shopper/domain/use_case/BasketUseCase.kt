/*
 * Screens depend on this interface and Hilt supplies BasketUseCaseImpl; each call returns a Flow
 * of ResResult with the same payload type as its BasketRepository counterpart.
 */
package com.velvania.shopper.domain.use_case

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
 * What the basket screens ask of the shop; invoke loads the cart. A count change sends no gift or note values
 * (they default to none).
 */
interface BasketUseCase {

    /**
     * invoke is the cart load, so a caller writes basketUseCase(source, medium).
     */
    operator fun invoke(utmSource: String, utmMedium: String): Flow<ResResult<GetCartResponseItem>>

    /**
     * Defaults live on the interface: addToCart(id, 0, 5, 2.0) passes null for the gift flag and
     * both notes, and an implementing class cannot redeclare them.
     */
    fun addToCart(
        productId: String,
        cartIndex: Int,
        variantId: Int,
        count: Double,
        giftPacageActive: Boolean? = null,
        giftNotes: String? = null,
        orderNotes: String? = null,
    ): Flow<ResResult<AddToCardResponseItem>>

    /**
     * Names the line as addToCart does, by cart index, product id and variant id.
     */
    fun removeItems(cartIndex: Int, productId: String, variantId: Int): Flow<ResResult<AddToCardResponseItem>>

    fun couponCode(couponCode: String): Flow<ResResult<GetCartResponseItem>>

    fun selectCampaign(group: String, selected: Boolean, id: String): Flow<ResResult<GetCartResponseItem>>

    fun removeHopiCampaign(): Flow<ResResult<ClassicResponseItem>>

    fun authLogin(): Flow<ResResult<ResponseItem>>

    fun customerLogin(): Flow<ResResult<CustomerLoginResponseItem>>

    fun buyWebviewUrl(url: String): Flow<ResResult<SimpleUrlItem>>

    fun getAddress(): Flow<ResResult<GetAddressesResponse>>
}
