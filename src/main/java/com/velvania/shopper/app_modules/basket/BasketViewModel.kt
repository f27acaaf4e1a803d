/*
 * Drives the shopping basket screen. Each user action arrives as a BasketEvent and is routed to a
 * method that launches a coroutine, wraps one request in safeApiCall and branches on the ResResult
 * that comes back. The cart and address loads write their results into a single StateFlow of
 * BasketState, which collectors read as the latest screen snapshot. Every other action reports
 * success or failure once, through its own Channel exposed as a Flow. Failures are also passed to
 * Logger.
 */
package com.velvania.shopper.app_modules.basket

import androidx.lifecycle.viewModelScope
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.basket.BasketContract.AddToCartEffect
import com.velvania.shopper.app_modules.basket.BasketContract.AuthLoginEffect
import com.velvania.shopper.app_modules.basket.BasketContract.BasketEvent
import com.velvania.shopper.app_modules.basket.BasketContract.BasketState
import com.velvania.shopper.app_modules.basket.BasketContract.BuyWebviewUrlEffect
import com.velvania.shopper.app_modules.basket.BasketContract.CouponCodeEffect
import com.velvania.shopper.app_modules.basket.BasketContract.CustomerLoginEffect
import com.velvania.shopper.app_modules.basket.BasketContract.OrdeNoteAddToCartEffect
import com.velvania.shopper.app_modules.basket.BasketContract.RemoveHopiCampaignEffect
import com.velvania.shopper.app_modules.basket.BasketContract.RemoveItemsEffect
import com.velvania.shopper.app_modules.basket.BasketContract.SelectCampaignEffect
import com.velvania.shopper.domain.use_case.BasketUseCase
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.currentMiles
import com.velvania.shopper.util.getApiMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Hilt injects BasketUseCase. Most request helpers below, such as GetCartResponse and
 * AddToCartResponse, receive this view model itself as their first argument.
 */
@HiltViewModel
class BasketViewModel @Inject constructor(internal val basketUseCase: BasketUseCase) :
    BaseViewModel() {


    /**
     * Read from Share once, when the view model is built, with an empty string as the default
     * passed to getString. Later changes to the stored value are not seen by this instance.
     */
    val utmSource: String = Share.getString("utm_source", "")

    val utmMedium: String = Share.getString("utm_medium", "")

    /**
     * For a guest nothing is requested here. The screen then shows the default BasketState until
     * an event such as Retry starts a request, and Retry does not check login.
     */
    init {

        if (CustomerValues.isLogin) {
            getCart()
            getAddress()
        }

    }

    /**
     * MutableStateFlow keeps only the latest BasketState and replays it to each new collector.
     * Every write goes through update with copy, so when getCart and getAddress finish close
     * together, each one changes only its own fields of the newest snapshot.
     */
    internal val _state = MutableStateFlow(BasketState())
    val state: StateFlow<BasketState> = _state

    /**
     * Every effect uses a default Channel, which has no buffer, so send suspends the launching
     * coroutine until a collector takes the value. receiveAsFlow hands each value to a single
     * collector and never replays it, so an effect is consumed once.
     */
    private val _selectCampaignEffect = Channel<SelectCampaignEffect>()
    val selectCampaignEffect = _selectCampaignEffect.receiveAsFlow()

    private val _removeItemsEffect = Channel<RemoveItemsEffect>()
    val removeItemsEffect = _removeItemsEffect.receiveAsFlow()

    private val _addToCartEffect = Channel<AddToCartEffect>()
    val addToCartEffect = _addToCartEffect.receiveAsFlow()

    private val _orderNoteAddToCartEffect = Channel<OrdeNoteAddToCartEffect>()
    val orderNoteAddToCartEffect = _orderNoteAddToCartEffect.receiveAsFlow()

    private val _couponCodeEffect = Channel<CouponCodeEffect>()
    val couponCodeEffect = _couponCodeEffect.receiveAsFlow()

    private val _buyWebviewUrlEffect = Channel<BuyWebviewUrlEffect>()
    val buyWebviewUrlEffect = _buyWebviewUrlEffect.receiveAsFlow()

    private val _authLoginEffect = Channel<AuthLoginEffect>()
    val authLoginEffect = _authLoginEffect.receiveAsFlow()

    private val _customerLoginEffect = Channel<CustomerLoginEffect>()
    val customerLoginEffect = _customerLoginEffect.receiveAsFlow()

    private val _removeHopiCampaignEffect = Channel<RemoveHopiCampaignEffect>()
    val removeHopiCampaignEffect = _removeHopiCampaignEffect.receiveAsFlow()

    internal fun selectCampaign(group: String, selected: Boolean, id: String) =
        viewModelScope.launch {
            // On success the raw result is forwarded. On error the displayed text comes from
            // messageItem through getApiMessage, while the raw message goes to Logger. Any other
            // ResResult outcome sends nothing and changes no state, and the same holds for every
            // handler below.
            when (val responseResult = safeApiCall { selectCampaignResponse(group, selected, id) }) {

                is ResResult.Success -> {
                    _selectCampaignEffect.send(
                        SelectCampaignEffect.SelectCampaignSuccess(responseResult.result)
                    )
                }

                is ResResult.Error -> {
                    _selectCampaignEffect.send(
                        SelectCampaignEffect.SelectCampaignError(
                            responseResult.messageItem.getApiMessage()
                        )
                    )
                    Logger.e(responseResult.message)
                }

                else -> {}
            }
        }

    /**
     * The productId and cartIndex from the call are echoed back next to the result in
     * RemoveItemsSuccess.
     */
    internal fun removeItems(cartIndex: Int, productId: String, variantId: Int) =
        viewModelScope.launch {

            when (val responseResult =
                safeApiCall { removeItemsResponse(cartIndex, productId, variantId) }) {

                is ResResult.Success -> {
                    _removeItemsEffect.send(
                        RemoveItemsEffect.RemoveItemsSuccess(
                            responseResult.result, productId, cartIndex
                        )
                    )
                }

                is ResResult.Error -> {
                    // The error text here is the raw message, or an empty string when it is null,
                    // not messageItem.getApiMessage() as in selectCampaign.
                    _removeItemsEffect.send(RemoveItemsEffect.RemoveItemsError(responseResult.message ?: ""))
                    Logger.e(responseResult.message)
                }

                else -> {

                }

            }
        }


    /**
     * Only productId, cartIndex, variantId and count go into the request. payload and newCount are
     * never sent; they only travel into AddToCartSuccess along with the result.
     */
    internal fun addToCart(
        productId: String,
        cartIndex: Int,
        variantId: Int,
        count: Double,
        payload: GetCartResponseItem.DataBean.ProductsBean,
        newCount: Double
    ) = viewModelScope.launch {
        when (val responseResult =
            safeApiCall { AddToCartResponse(this@BasketViewModel, productId, cartIndex, variantId, count)() }) {

            is ResResult.Success -> {
                _addToCartEffect.send(
                    AddToCartEffect.AddToCartSuccess(
                        responseResult.result,
                        payload,
                        newCount
                    )
                )
            }

            is ResResult.Error -> {
                _addToCartEffect.send(AddToCartEffect.AddToCartError(responseResult.messageItem.getApiMessage()))
                Logger.e(responseResult.message)
            }

            else -> {}

        }
    }

    /**
     * The gift package flag, gift notes and order notes default to null, so a caller can pass only
     * the ones it sets. All seven values are handed to OrderNoteAddToCartResponse together with
     * this view model.
     */
    internal fun orderNoteAddToCart(
        productId: String,
        cartIndex: Int,
        variantId: Int,
        count: Double,
        giftPacageActive: Boolean? = null,
        giftNotes: String? = null,
        orderNotes: String? = null
    ) = viewModelScope.launch {


        when (val responseResult = safeApiCall {
            OrderNoteAddToCartResponse(
                this@BasketViewModel,
                productId,
                cartIndex,
                variantId,
                count,
                giftPacageActive,
                giftNotes,
                orderNotes
            )()
        }) {

            is ResResult.Success -> {
                _orderNoteAddToCartEffect.send(
                    OrdeNoteAddToCartEffect.OrderNoteAddToCartSuccess(
                        responseResult.result
                    )
                )
            }

            is ResResult.Error -> {
                _orderNoteAddToCartEffect.send(OrdeNoteAddToCartEffect.OrderNoteAddToCartError(responseResult.messageItem.getApiMessage()))
                Logger.e(responseResult.message)
            }

            else -> {}
        }

    }


    /**
     * On success this replaces basketUIData and clears isLoading. On error it sets only the error
     * string resource, so isLoading and any earlier basketUIData stay as they were.
     */
    internal fun getCart() = viewModelScope.launch {

        when (val responseResult = safeApiCall { GetCartResponse(this@BasketViewModel)() }) {
            is ResResult.Success -> {
                _state.update {
                    it.copy(
                        isLoading = false,
                        basketUIData = responseResult.result
                    )
                }
            }

            is ResResult.Error -> {
                _state.update {
                    it.copy(
                        error = R.string.something_went_wrong_try_again
                    )
                }
                Logger.e(responseResult.message)
            }

            else -> {}
        }
    }


    internal fun couponCode(couponCode: String) = viewModelScope.launch {
        when (val responseResult = safeApiCall { CouponCodeResponse(this@BasketViewModel, couponCode)() }) {

            is ResResult.Success -> {
                _couponCodeEffect.send(CouponCodeEffect.CouponCodeSuccess(responseResult.result))
            }

            is ResResult.Error -> {
                _couponCodeEffect.send(CouponCodeEffect.CouponCodeError(responseResult.messageItem.getApiMessage()))
                Logger.e(responseResult.message)
            }

            else -> {}
        }

    }

    internal fun getAddress() = viewModelScope.launch {


        when (val responseResult = safeApiCall { GetAddressResponse(this@BasketViewModel)() }) {

            is ResResult.Success -> {


                // This first clears and refills, in place, the list object held by the current
                // snapshot. Holders of that same object see the change even though the StateFlow
                // emits nothing for it.
                state.value.addressUIData?.clear()
                // Only entries whose status is the string "1" are kept. For example, an answer
                // with statuses "1", "0" and "1" leaves two addresses.
                responseResult.result.list.forEach { data ->
                    if (data.status == "1") {
                        state.value.addressUIData?.add(data)
                    }

                }

                // This replaces the list with a new one holding only the addresses of the answer
                // (its "data" array) whose status equals "1", the same rule as above.
                _state.update {
                    it.copy(addressUIData = ArrayList(responseResult.result.list.filter { data -> data.status == "1" }))
                }


            }

            is ResResult.Error -> {

                // This is the same resource that getCart uses, so a failure in either load shows
                // the same message.
                _state.update {
                    it.copy(
                        error = R.string.something_went_wrong_try_again
                    )
                }

                Logger.e(responseResult.message)
            }

            else -> {}
        }
    }

    /**
     * The url is passed to BuyWebviewUrlResponse, and the url field of the result is what gets
     * forwarded.
     */
    internal fun buyWebviewUrl(url: String) = viewModelScope.launch {

        when (val responseResult = safeApiCall { BuyWebviewUrlResponse(this@BasketViewModel, url)() }) {

            is ResResult.Success -> {

                // A null url becomes an empty string, so the success effect always carries a
                // non-null String.
                _buyWebviewUrlEffect.send(BuyWebviewUrlEffect.BuyWebviewSucess(responseResult.result.url ?: ""))
            }

            is ResResult.Error -> {
                _buyWebviewUrlEffect.send(BuyWebviewUrlEffect.BuyWebviewError(responseResult.message ?: ""))
                Logger.e(responseResult.message)
            }

            else -> {}
        }
    }

    internal fun authLogin() = viewModelScope.launch {
        when (val responseResult = safeApiCall { AuthLoginResponse(this@BasketViewModel)() }) {

            is ResResult.Success -> {

                // The token falls back to an empty string when data or its token is null. miles is
                // currentMiles() of expirationTime when that is present, and 0L when data or
                // expirationTime is null. For example, a missing data block yields an empty token
                // and 0.
                val token = responseResult.result.data?.token ?: ""
                val miles = if (responseResult.result.data?.expirationTime != null) {
                    responseResult.result.data?.expirationTime?.currentMiles() ?: 0L
                } else {
                    0L
                }

                _authLoginEffect.send(AuthLoginEffect.AuthLoginSucess(token, miles))
            }

            is ResResult.Error -> {
                _authLoginEffect.send(AuthLoginEffect.AuthLoginError(responseResult.message ?: ""))
                Logger.e(responseResult.message)
            }

            else -> {}
        }
    }

    /**
     * The success result is forwarded unchanged. The error text is the raw message, or an empty
     * string when it is null.
     */
    internal fun customerLogin() = viewModelScope.launch {
        when (val responseResult = safeApiCall { CustomerLoginResponse(this@BasketViewModel)() }) {

            is ResResult.Success -> {
                _customerLoginEffect.send(CustomerLoginEffect.CustomerLoginSuccess(
                    responseResult.result))
            }

            is ResResult.Error -> {
                _customerLoginEffect.send(
                    CustomerLoginEffect.CustomerLoginError(responseResult.message ?: "")
                )
                Logger.e(responseResult.message)
            }

            else -> {}
        }
    }

    internal fun removeHopiCampaign() = viewModelScope.launch {
        when (val responseResult = safeApiCall { removeHopiCampaignResponse() }) {

            is ResResult.Success -> {
                // The success toast text is result.message passed through getApiMessage. The error
                // toast text is the raw message, or an empty string when it is null.
                _removeHopiCampaignEffect.send( RemoveHopiCampaignEffect.ShowToastSuccess(responseResult.result.message.getApiMessage()))
            }

            is ResResult.Error -> {
                _removeHopiCampaignEffect.send(RemoveHopiCampaignEffect.ShowToastError(responseResult.message ?: ""))
                Logger.e(responseResult.message)
            }

            else -> {}
        }
    }

    /**
     * handleEvent does not suspend, and each branch launches its own coroutine and returns at
     * once. The Job returned here therefore finishes right away and does not track the request it
     * started.
     */
    fun onEvent(event: BasketEvent) = viewModelScope.launch {
        event.handleEvent()
    }

    /**
     * This when has no else branch. CustomerLogin and Retry are matched by equality rather than
     * with is, and the other events are matched by type, with their fields read straight from the
     * event.
     */
    private fun BasketEvent.handleEvent() {
        when (this) {
            is BasketEvent.AddToCart -> addToCart(
                productId, cartIndex, variantId, count, payload, newCount
            )

            is BasketEvent.AuthLogin -> {
                authLogin()
            }

            is BasketEvent.BuyWebviewUrl -> buyWebviewUrl(url)

            is BasketEvent.CouponCode -> couponCode(couponCode)

            BasketEvent.CustomerLogin -> customerLogin()

            is BasketEvent.OrderNoteAddToCart -> orderNoteAddToCart(
                productId, cartIndex, variantId, count, giftPacageActive, giftNotes, orderNotes
            )

            is BasketEvent.RemoveHopiCampaign -> removeHopiCampaign()

            is BasketEvent.RemoveItems -> removeItems(cartIndex, productId, variantId)

            is BasketEvent.SelectCampaign -> selectCampaign(group, selected, id)

            // Retry first resets isLoading to false and clears error, then starts both loads. The
            // two requests run at the same time and either may finish first, each writing its own
            // fields through update; error is set again only if one of them fails.
            BasketEvent.Retry -> {
                _state.update { it.copy(isLoading = false, error = null) }
                getCart()
                getAddress()
            }
        }
    }

}
