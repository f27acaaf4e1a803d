/*
 * Exposes the basket's server operations as Kotlin flows, one per BasketRepository method. Each
 * method runs its request inside apiResponse, moves that work to Dispatchers.IO and passes every
 * ResResult on to the caller. The checkout link is the most involved path: buyWebviewUrl reads UTM
 * values from Share preferences and CustomerValues, and nativeOrWebViewLoginRedirectUrl turns them
 * into a path and query that is appended to CustomerValues.buyUrl. Several calls also receive this
 * repository, and some receive the outer flow's collector.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.SimpleUrlItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCartResponseItem
import com.velvania.model.response.ResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.domain.repository.BasketRepository
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Constants
import com.velvania.shopper.util.Share
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.velvania.shopper.app_modules.product_gallery.apiResponse

/**
 * Each method wraps one of the basket's shop calls (AddToCartCall, GetCartRequest, RemoveItemsCall…) in apiResponse and re-emits its results. The flows
 * are cold, so CustomerValues fields such as the token are read when a flow is collected, not when
 * the method is called, and again on every collection.
 */
class BasketRepositoryImpl @Inject constructor() : BaseRepository(), BasketRepository {

    override fun addToCart(
        productId: String,
        cartIndex: Int,
        variantId: Int,
        count: Double,
        giftPacageActive: Boolean,
        giftNotes: String,
        orderNotes: String
    ): Flow<ResResult<AddToCardResponseItem>> = flow {
        // flowOn shifts only the upstream apiResponse work to IO, so the later emit still runs in
        // the collector's own context, which flow {} requires.
        apiResponse {
            addToCartCall(
                productId,
                cartIndex,
                variantId,
                count,
                giftPacageActive,
                giftNotes,
                orderNotes
            )
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun authLogin(): Flow<ResResult<ResponseItem>> = flow {
        apiResponse {
            authLoginCall()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun buyWebviewUrl(url: String): Flow<ResResult<SimpleUrlItem>> = flow {
        apiResponse {
            // A missing key gives the empty default, which counts as blank, so the builder falls
            // back to the values computed below.
            val utmSourceSendHeap = Share.getString(Constants.PrefKey.KEY_UTM_SOURCE_SENDHEAP, "")
            val utmMediumSendHeap = Share.getString(Constants.PrefKey.KEY_UTM_MEDIUM_SENDHEAP, "")
            val utmCampaignSendHeap =
                Share.getString(Constants.PrefKey.KEY_UTM_CAMPAIGN_SENDHEAP, "")

            // Used only when no stored UTM source exists: SHOPPER_MOBILE inside the app, otherwise
            // the platform code.
            val utmSource = if (CustomerValues.isApp) {
                Constants.SHOPPER_MOBILE
            } else {
                CustomerValues.platformCode
            }
            // The medium fallback is the version number as text, so version code 250 becomes
            // "250".
            val utmMedium = CustomerValues.appVersionCode.toString()

            // The call object is built and invoked at once; its URL is buyUrl followed by the
            // relative path returned below.
            BuyWebviewUrlCall(this@BasketRepositoryImpl,
                CustomerValues.buyUrl + nativeOrWebViewLoginRedirectUrl(
                    url,
                    utmSourceSendHeap,
                    utmMediumSendHeap,
                    utmCampaignSendHeap,
                    utmSource,
                    utmMedium
                )
            )()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    /**
     * The url argument of buyWebviewUrl arrives here as orderNo and is pasted directly after
     * "order".
     */
    internal fun nativeOrWebViewLoginRedirectUrl(
        orderNo: String,
        utmSourceSendHeap: String,
        utmMediumSendHeap: String,
        utmCampaignSendHeap: String,
        utmSource: String,
        utmMedium: String
    ): String {
        // Only the new-order branch uses orderNo and the UTM values; the other branch returns a
        // fixed siparis.php path plus the token.
        if (CustomerValues.isNewOrder) {
            val sendHeapSToken = Share.getString("sh_tokenSendheap", "")

            var url =
                "order$orderNo?isFromiOSApp=true&returnParameter=exitAndroidWebview&platform=android"

            // Example: orderNo "123", blank stored values, utmSource "S", utmMedium "250" and
            // token "t" give
            // order123?isFromiOSApp=true&returnParameter=exitAndroidWebview&platform=android&utm_source=S&utm_medium=250&token=t.
            if (sendHeapSToken.isNotBlank()) {
                url += "&sh_token=$sendHeapSToken"
            }
            // A stored value wins over the computed one, so utm_source and utm_medium always
            // appear exactly once.
            url += if (utmSourceSendHeap.isBlank()) {
                "&utm_source=" + utmSource
            } else {
                "&utm_source=" + utmSourceSendHeap
            }
            url += if (utmMediumSendHeap.isBlank()) {
                "&utm_medium=" + utmMedium
            } else {
                "&utm_medium=" + utmMediumSendHeap
            }
            // Campaign has no fallback and is left out entirely when the stored value is blank.
            if (utmCampaignSendHeap.isNotBlank()) {
                url += "&utm_campaign=" + utmCampaignSendHeap
            }
            // The token is always the last parameter, read from CustomerValues at the moment the
            // URL is built.
            url += "&token=" + CustomerValues.token
            return url
        } else {
            return "siparis.php?isFromiOSApp=true&returnParameter=exitAndroidWebview&platform=android&token=" + CustomerValues.token
        }
    }

    override fun couponCode(couponCode: String): Flow<ResResult<GetCartResponseItem>> = flow {
        apiResponse {
            // A coupon returns a whole GetCartResponseItem, so callers get the recalculated cart
            // instead of a separate status.
            couponCodeResponse(couponCode)
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun customerLogin(): Flow<ResResult<CustomerLoginResponseItem>> = flow {
        apiResponse {
            CustomerLoginCall(this@BasketRepositoryImpl)()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun getAddress(): Flow<ResResult<GetAddressesResponse>> = flow {
        apiResponse {
            // GetAddressRequest receives a no-op lambda as its first argument.
            GetAddressRequest({ }, this@BasketRepositoryImpl)()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun getCart(
        utmSource: String,
        utmMedium: String
    ): Flow<ResResult<GetCartResponseItem>> = flow {
        apiResponse {
            // Besides the UTM values, the request is handed both the outer flow's collector and
            // this repository.
            GetCartRequest(this@flow, utmSource, utmMedium, this@BasketRepositoryImpl)()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun removeHopiCampaign(): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse {
            removeHopiCampaignRequest()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun removeItems(
        cartIndex: Int,
        productId: String,
        variantId: Int
    ): Flow<ResResult<AddToCardResponseItem>> = flow {
        apiResponse {
            // The !! turns a null result into a NullPointerException thrown inside the apiResponse
            // block, not an emitted null.
            RemoveItemsCall(this@flow, cartIndex, this@BasketRepositoryImpl, productId, variantId)()!!
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun selectCampaign(
        group: String,
        selected: Boolean,
        id: String
    ): Flow<ResResult<GetCartResponseItem>> = flow {
        apiResponse {
            // Like couponCode, toggling a campaign answers with the full cart.
            selectCampaignRequest(group, selected, id)
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

}
