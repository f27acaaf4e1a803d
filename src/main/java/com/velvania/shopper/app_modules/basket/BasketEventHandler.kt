/*
 * Routes one basket screen event to the matching view model action. The handler is built around a
 * single event and runs as a suspend function that takes a coroutine scope. Every branch first
 * writes isLoading = false into the view model's shared state, then calls one view model method
 * with the event's fields. Only Retry also clears the error.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.shopper.app_modules.basket.BasketContract.BasketEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class BasketEventHandler(
    private val viewModel: BasketViewModel, private val event: BasketEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each branch uses update, which applies the copy against the current state value, so all
        // other fields keep their values.
        when (event) {
            is BasketEvent.RemoveHopiCampaign -> {
                viewModel._state.update { it.copy(isLoading = false) }
                viewModel.removeHopiCampaign()
            }

            is BasketEvent.CustomerLogin -> {
                viewModel._state.update { it.copy(isLoading = false) }
                viewModel.customerLogin()
            }

            is BasketEvent.BuyWebviewUrl -> {
                viewModel._state.update { it.copy(isLoading = false) }
                viewModel.buyWebviewUrl(url = event.url)
            }

            is BasketEvent.AuthLogin -> {
                viewModel._state.update { it.copy(isLoading = false) }
                viewModel.authLogin()
            }

            is BasketEvent.CouponCode -> {
                viewModel._state.update { it.copy(isLoading = false) }
                viewModel.couponCode(couponCode = event.couponCode)
            }

            is BasketEvent.OrderNoteAddToCart -> {
                // The gift package flag, gift notes and order notes are passed through unchanged
                // with the cart item fields, so nulls in the event reach orderNoteAddToCart as
                // nulls.
                viewModel._state.update {
                    it.copy(isLoading = false)
                }
                viewModel.orderNoteAddToCart(
                    productId = event.productId,
                    cartIndex = event.cartIndex,
                    variantId = event.variantId,
                    count = event.count,
                    giftPacageActive = event.giftPacageActive,
                    giftNotes = event.giftNotes,
                    orderNotes = event.orderNotes
                )
            }

            is BasketEvent.AddToCart -> {
                viewModel._state.update { it.copy(isLoading = false) }
                // payload and newCount go to addToCart alongside the request fields, though
                // AddToCartResponse itself carries only product, cart index, variant and count.
                viewModel.addToCart(
                    productId = event.productId,
                    cartIndex = event.cartIndex,
                    variantId = event.variantId,
                    count = event.count,
                    payload = event.payload,
                    newCount = event.newCount
                )
            }

            is BasketEvent.RemoveItems -> {
                viewModel._state.update { it.copy(isLoading = false) }
                viewModel.removeItems(
                    cartIndex = event.cartIndex,
                    productId = event.productId,
                    variantId = event.variantId
                )
            }

            is BasketEvent.SelectCampaign -> {
                viewModel._state.update { it.copy(isLoading = false) }
                // Group, selected flag and id are forwarded exactly as the event holds them, with
                // no checks at this point.
                viewModel.selectCampaign(
                    group = event.group,
                    selected = event.selected,
                    id = event.id,
                )
            }

            is BasketEvent.Retry -> {
                // Retry alone resets error to null along with isLoading, then calls getCart before
                // getAddress to reload both.
                viewModel._state.update { it.copy(isLoading = false, error = null) }
                viewModel.getCart()
                viewModel.getAddress()
            }
        }
    }
}
