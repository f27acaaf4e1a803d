/*
 * Declares the basket screen's contract: one state snapshot, the events it can send, and the
 * one-off effects that come back. BasketState holds the cart, the address list, a loading flag and
 * an optional error string resource. BasketEvent lists each request the screen can make. Each
 * effect family answers one kind of request, and every family has a variant that carries a message
 * String.
 */
package com.velvania.shopper.app_modules.basket

import androidx.annotation.StringRes
import com.velvania.model.data.AddressModel
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.model.response.GetCartResponseItem

object BasketContract {

    /**
     * Every field has a default, so BasketState() means not loading, no cart, no addresses and no
     * error.
     */
    data class BasketState(
        val isLoading: Boolean = false,
        val basketUIData: GetCartResponseItem? = null,
        val addressUIData: java.util.ArrayList<AddressModel>? = null,
        @StringRes val error: Int? = null
    )

    sealed class BasketEvent {
        /**
         * The success effect carries payload and newCount back unchanged, so the reply can be
         * matched to the row that asked.
         */
        data class AddToCart(
            val productId: String,
            val cartIndex: Int,
            val variantId: Int,
            val count: Double,
            val payload: GetCartResponseItem.DataBean.ProductsBean,
            val newCount: Double
        ) : BasketEvent()
        /**
         * A line is identified by cartIndex, productId and variantId together, and its success
         * effect returns productId and cartIndex.
         */
        data class RemoveItems(
            val cartIndex: Int,
            val productId: String,
            val variantId: Int
        ) : BasketEvent()

        data object Retry : BasketEvent()
        /**
         * Takes the same product keys as AddToCart, plus gift and note fields. It has no payload
         * or newCount, and its success effect returns only the response.
         */
        data class OrderNoteAddToCart(
            val productId: String,
            val cartIndex: Int,
            val variantId: Int,
            val count: Double,
            val giftPacageActive: Boolean,
            val giftNotes: String,
            val orderNotes: String
        ) : BasketEvent()

        data class CouponCode(val couponCode: String) : BasketEvent()
        /**
         * Its success effect returns a whole GetCartResponseItem, as CouponCode's does, rather
         * than an AddToCardResponseItem.
         */
        data class SelectCampaign(val group: String, val selected: Boolean, val id: String) : BasketEvent()
        data object RemoveHopiCampaign : BasketEvent()
        data object AuthLogin : BasketEvent()
        data object CustomerLogin : BasketEvent()
        data class BuyWebviewUrl(val url: String) : BasketEvent()
    }

    sealed class AddToCartEffect {
        data class AddToCartSuccess(val addToCardResponseItem: AddToCardResponseItem,
                                    val payload: GetCartResponseItem.DataBean.ProductsBean,
                                    val newCount: Double): AddToCartEffect()
        data class AddToCartError(val message: String): AddToCartEffect()
    }

    /**
     * Loading here travels as paired ShowLoading and HideLoading effects, apart from
     * BasketState.isLoading.
     */
    sealed class RemoveItemsEffect {
        data class RemoveItemsSuccess(val addToCardResponseItem: AddToCardResponseItem,
                                      val productId: String,
                                      val cartIndex: Int): RemoveItemsEffect()
        data class RemoveItemsError(val message: String): RemoveItemsEffect()
        data object ShowLoading : RemoveItemsEffect()
        data object HideLoading : RemoveItemsEffect()

        /** One cart line is gone: the screen drops its row and recounts the totals itself. */
        data object RemoveBasketItem : RemoveItemsEffect()

        /** The whole cart is gone: result is what the bottom sheet tells the customer. */
        data class RemoveBasketAllItem(val result: GoodBottomSheetResult) : RemoveItemsEffect()
        /**
         * Carries no data, so every instance is equal and a consumer matches on type alone.
         */
        data object CustomerLogOut : RemoveItemsEffect()
        data object ProductNotFound : RemoveItemsEffect()
    }


    sealed class OrdeNoteAddToCartEffect {
        data class OrderNoteAddToCartSuccess(val addToCardResponseItem: AddToCardResponseItem): OrdeNoteAddToCartEffect()
        data class OrderNoteAddToCartError(val message: String): OrdeNoteAddToCartEffect()
    }

    sealed class CouponCodeEffect {
        data class CouponCodeSuccess(val getCartResponseItem: GetCartResponseItem): CouponCodeEffect()
        data class CouponCodeError(val message: String): CouponCodeEffect()
    }

    sealed class RemoveHopiCampaignEffect {
        data class ShowToastError(val message: String) : RemoveHopiCampaignEffect()
        data class ShowToastSuccess(val message: String) : RemoveHopiCampaignEffect()
    }

    sealed class AuthLoginEffect {
        /**
         * Token and end time come in one effect, so a consumer gets both at once.
         */
        data class AuthLoginSucess(val token: String, val tokenEndTime: Long) : AuthLoginEffect()
        data class AuthLoginError(val message: String) : AuthLoginEffect()
    }

    sealed class CustomerLoginEffect {
        data class CustomerLoginSuccess(val customerLogin: CustomerLoginResponseItem) : CustomerLoginEffect()
        data class CustomerLoginError(val message: String) : CustomerLoginEffect()
    }

    sealed class BuyWebviewUrlEffect {
        /**
         * Returns a url, as the BuyWebviewUrl event that asks for it does.
         */
        data class BuyWebviewSucess(val url: String) : BuyWebviewUrlEffect()
        data class BuyWebviewError(val message: String) : BuyWebviewUrlEffect()
    }

    sealed class SelectCampaignEffect {
        data class SelectCampaignSuccess(val getCartResponseItem: GetCartResponseItem): SelectCampaignEffect()
        data class SelectCampaignError(val message: String): SelectCampaignEffect()
    }
}
