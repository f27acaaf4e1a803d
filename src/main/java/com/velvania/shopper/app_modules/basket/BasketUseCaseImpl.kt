/*
 * Adapts each basket operation of BasketRepository into a Flow of ResResult for callers of
 * BasketUseCase. Every method wraps one repository call in a flow builder and collects the
 * repository's flow. Each Success is re-emitted as a new Success holding the same result, and each
 * Error as a new Error carrying the same message, errorCode and messageItem. No state is kept
 * between calls, and this class needs no order of calls. Only addToCart changes its inputs,
 * replacing null optional arguments with defaults before delegating.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.SimpleUrlItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCartResponseItem
import com.velvania.model.response.ResponseItem
import com.velvania.shopper.domain.repository.BasketRepository
import com.velvania.shopper.domain.use_case.BasketUseCase
import com.velvania.shopper.refactoring.core.ResResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The injected repository is the only field. The class adds no caching, retry or exception
 * handling, so an exception thrown by a repository flow reaches the collector unchanged.
 */
class BasketUseCaseImpl @Inject constructor(
    private val basketRepository: BasketRepository
) : BasketUseCase {

    /**
     * Requests the purchase web view URL for url. The repository call sits inside the flow
     * builder, so it runs only when the returned flow is collected, and it runs again on each new
     * collection.
     */
    override fun buyWebviewUrl(url: String): Flow<ResResult<SimpleUrlItem>> = flow {
        basketRepository.buyWebviewUrl(url=url).collect{
            // This when is a statement, not an expression, so a value that is neither Success nor
            // Error matches no branch and is skipped rather than emitted. The same holds in every
            // method below.
            when (it) {
                is ResResult.Success -> {
                   // A new Success wraps the very result instance the repository produced, so
                   // callers see its data as it came.
                   emit(ResResult.Success(result = it.result))
                }

                is ResResult.Error -> {
                    // The Error is rebuilt with message, errorCode and messageItem copied over, so
                    // a caller can still tell one failure from another by its code.
                    emit(
                        ResResult.Error(
                            message = it.message,
                            errorCode = it.errorCode,
                            messageItem = it.messageItem,
                        )
                    )
                }
            }

        }
    }

    /**
     * Loads the cart, passing utmSource and utmMedium unchanged to getCart. The mapping is one-in,
     * one-out, so two upstream values give two downstream values in the same order.
     */
    override fun invoke(utmSource: String, utmMedium: String): Flow<ResResult<GetCartResponseItem>> = flow {
        basketRepository.getCart(
           utmSource = utmSource,
            utmMedium = utmMedium
        )
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Removes the Hopi campaign with no arguments. It yields a ClassicResponseItem, not an updated
     * cart.
     */
    override fun removeHopiCampaign(): Flow<ResResult<ClassicResponseItem>> = flow {
        basketRepository.removeHopiCampaign()
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Applies couponCode and relays the resulting GetCartResponseItem. The string is passed
     * through with no trimming or empty check here.
     */
    override fun couponCode(couponCode: String): Flow<ResResult<GetCartResponseItem>> = flow {
        basketRepository.couponCode(couponCode = couponCode)
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Starts authLogin with no arguments and relays its ResponseItem results.
     */
    override fun authLogin(): Flow<ResResult<ResponseItem>> = flow {
        basketRepository.authLogin()
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Runs the same relay for customerLogin, typed to CustomerLoginResponseItem.
     */
    override fun customerLogin(): Flow<ResResult<CustomerLoginResponseItem>> = flow {
        basketRepository.customerLogin()
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Toggles one campaign. Group, selected and id are passed by name to the repository, and the
     * updated cart comes back as GetCartResponseItem.
     */
    override fun selectCampaign(
        group: String,
        selected: Boolean,
        id: String
    ): Flow<ResResult<GetCartResponseItem>> = flow {
        basketRepository.selectCampaign(
            group = group,
            selected = selected,
            id = id
        )
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Adds a product variant to the cart slot cartIndex, with count as a Double quantity. The
     * three trailing arguments may be null here, but the repository always receives non-null
     * values.
     */
    override fun addToCart(
        productId: String,
        cartIndex: Int,
        variantId: Int,
        count: Double,
        giftPacageActive: Boolean?,
        giftNotes: String?,
        orderNotes: String?,
    ): Flow<ResResult<AddToCardResponseItem>> = flow {
        // Nulls are replaced before delegation. For example, giftPacageActive = null, giftNotes =
        // null and orderNotes = "x" reach the repository as false, "" and "x". A non-null value
        // passes through unchanged.
        basketRepository.addToCart(
            productId = productId,
            cartIndex = cartIndex,
            variantId = variantId,
            count = count,
            giftPacageActive = giftPacageActive ?: false,
            giftNotes = giftNotes ?: "",
            orderNotes = orderNotes ?: ""
        )
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Removes the item matching cartIndex, productId and variantId. Its parameter order differs
     * from addToCart, but the named arguments below keep each value bound to the right repository
     * parameter.
     */
    override fun removeItems(
        cartIndex: Int,
        productId: String,
        variantId: Int
    ): Flow<ResResult<AddToCardResponseItem>> = flow {
        basketRepository.removeItems(
            cartIndex = cartIndex,
            productId = productId,
            variantId = variantId
        )
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Fetches addresses through getAddress and relays them as GetAddressesResponse. As with every
     * method here, cancelling the collector also cancels the collection of the repository flow.
     */
    override fun getAddress(): Flow<ResResult<GetAddressesResponse>> = flow {
        basketRepository.getAddress()
            .collect {
                when (it) {
                    is ResResult.Success -> {
                        emit(ResResult.Success(result = it.result))
                    }

                    is ResResult.Error -> {
                        emit(
                            ResResult.Error(
                                message = it.message,
                                errorCode = it.errorCode,
                                messageItem = it.messageItem,
                            )
                        )
                    }
                }
            }
    }
}
