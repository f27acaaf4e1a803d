/*
 * Handles the result of a personalization image upload for BasketFragment. Both Error and Success
 * hide the progress bar. An error is logged and tryAgainPickImage is called. A successful upload
 * with status 1 stores the first returned image on the matching personalization entry and redraws
 * the rows saved in selectedImagePositionList. Other result kinds are ignored.
 */
package com.velvania.shopper.app_modules.basket

import android.view.View

import com.velvania.model.response.ImageUploadPersonalizationResponse
import com.velvania.shopper.R
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger

import es.dmoral.toasty.Toasty

import kotlinx.coroutines.flow.FlowCollector

private class ImageUploadResultCollector(private val basketFragment: BasketFragment) : FlowCollector<ResResult<ImageUploadPersonalizationResponse>> {

    override suspend fun emit(result: ResResult<ImageUploadPersonalizationResponse>) {
        when (result) {
            is ResResult.Error -> {
                basketFragment.progressBar?.visibility = View.GONE
                Logger.e("resim g\u00f6nderilemedi: ${result.message}")
                basketFragment.tryAgainPickImage()
            }
            is ResResult.Success -> {
                basketFragment.progressBar?.visibility = View.GONE
                // Only status 1 is treated as accepted. Any other status shows the response's
                // statusText, or a generic retry message when statusText is null.
                if (result.result.status == 1) {
                    // The entry must match both the index and the type of
                    // selectedImageUploadPersonalization. If nothing matches, or the list is null,
                    // nothing is stored. If no images come back, the value is set to null.
                    basketFragment.personalizationData?.find { personalization ->
                        personalization.index == basketFragment.selectedImageUploadPersonalization?.index &&
                                personalization.type == basketFragment.selectedImageUploadPersonalization?.type
                    }?.value = result.result.images?.firstOrNull()

                    // Each saved position is refreshed on its own, so an empty list refreshes no
                    // rows.
                    for (i in 0 until basketFragment.selectedImagePositionList.size) {
                        basketFragment.personalizationAdapter?.notifyItemChanged(
                            basketFragment.selectedImagePositionList[i]
                        )
                    }
                } else {
                    // The toast is shown only while the fragment has a context.
                    basketFragment.context?.let { ctx ->
                        Toasty.error(
                            ctx,
                            result.result?.statusText ?: ctx.getString(R.string.something_went_wrong_try_again)
                        ).show()
                    }
                }
            }
            else -> {}
        }
    }
}
