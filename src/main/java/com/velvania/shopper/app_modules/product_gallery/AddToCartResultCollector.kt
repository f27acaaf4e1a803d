/*
 * Handles each add-to-cart result that a flow emits. When a Success body reports success, it
 * records analytics, publishes the new cart count on RxBus, tells the fragment the product was
 * added and passes the formatted quantity to onSuccess. A body that reports failure, or an Error
 * result, shows an error toast. A body-level failure also hands an ErrorCodes value to the
 * fragment. Loading is hidden first in both handled branches, and other result kinds are ignored.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.widget.Toast

import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.model.ProductItem
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.api.model.ErrorCodes
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.productDecimalFormat

import es.dmoral.toasty.Toasty

import kotlinx.coroutines.flow.FlowCollector

internal class AddToCartResultCollector<T>(
    private val fragment: ProductGalleryFragment,
    private val product: ProductItem,
    private val onSuccess: (String) -> Unit
) : FlowCollector<ResResult<AddToCardResponseItem>> {
    override suspend fun emit(result: ResResult<AddToCardResponseItem>) {

        when (result) {
            is ResResult.Success -> {
                val addToCardResponse = result.result
                // Hidden before the try, so the loading state ends even if the steps below throw.
                fragment.hideShimmerOrLoading()
                try {
                    if (addToCardResponse.success) {

                        val category_name = product.category_name ?: ""
                        // The reported price has VAT added through Tool.addVat. The quantity uses
                        // the same productCount or min_order_count fallback as the request.
                        AnalyticsFunctions.addToCart(
                            AddToCartAnalyticData(
                                product.id,
                                product.title,
                                Tool.addVat(product.price_sell, product.vat),
                                product.target_currency,
                                category_name,
                                product.brand,
                                "",
                                product.productCount ?: product.min_order_count
                            )
                        )
                        // Uses the server's totalRecordCount, or 1.0 when data or the count is
                        // null.
                        RxBus.publish(
                            Events.CartCountChanged(
                                CartCountChangeData(
                                    addToCardResponse.data?.totalRecordCount ?: 1.0,
                                    false
                                )
                            )
                        )
                        fragment.itemAddedToCart(product)
                        // The same quantity fallback is used again, formatted with
                        // productDecimalFormat before it reaches the caller's onSuccess.
                        onSuccess(product.productCount?.productDecimalFormat() ?: product.min_order_count.productDecimalFormat())
                    }
                    else {
                        // getApiMessage turns the raw server message into display text, and a
                        // fixed fallback text is used when the message is null.
                        val errorMessage = addToCardResponse.message?.let { getApiMessage(it) } ?: "ekleme başarısız"
                        Logger.c(errorMessage)
                        fragment.context?.let {
                            Toasty.error(
                                it,
                                errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The error code taken from the message is looked up by enum constant
                        // name. A null message or a name with no matching constant becomes
                        // UnknownError.
                        fragment.onErrorWithCode(
                            try {
                                ErrorCodes.valueOf(addToCardResponse.message?.let { getApiErrorCode(it) } ?: "UnknownError")
                            } catch (w: Exception) {
                                ErrorCodes.valueOf("UnknownError")
                            }
                        )
                    }
                } catch (e: Exception) {
                    // Catches any exception from analytics, the bus or the fragment callbacks.
                    // Steps that finished before the throw stay done, and the user sees the
                    // generic connection message.
                    Logger.c("Çekilen veride catch düştü. : ${e.message}")
                    fragment.context?.let {
                        Toasty.error(
                            it,
                            fragment.getString(R.string.check_connection_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            is ResResult.Error -> {
                fragment.hideShimmerOrLoading()

                    Logger.d("error : ${result.message}")
                    // Toasts are skipped when the fragment has no context, for example after it is
                    // detached.
                    fragment.context?.let {
                        Toasty.error(
                            it,
                            getApiMessage(result.messageItem),
                            Toast.LENGTH_SHORT
                        ).show()

                    }

            }
            else -> {}
        }
    }
}
