/*
 * Builds the upload request inside apiResponse, whose Flow carries the platform service's answer
 * as a ResResult. The request holds the default params plus product_id, url, file_name and the
 * encoded image.
 */
package com.velvania.shopper.app_modules.basket

import android.util.Base64
import com.velvania.model.response.ImageUploadPersonalizationResponse
import com.velvania.shopper.Config
import com.velvania.shopper.app_modules.product_detail.PersonalizationRepository
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.refactoring.core.ResResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Sends the image the customer picked for a personalization option of productId (url: the page it
 * was picked on, may be empty). The answer's status is 1 when the image is stored, with the stored
 * image's address first in images.
 */
fun PersonalizationRepository.uploadImage(
    productId: String,
    url: String,
    image: File
): Flow<ResResult<ImageUploadPersonalizationResponse>> = apiResponse {
    val params = Config.getDefaultParams()
    params["product_id"] = productId
    params["url"] = url
    params["file_name"] = image.name
    // The whole file is read and Base64-encoded without line breaks on the IO dispatcher, so the
    // image is held in memory both as bytes and as text.
    params["image"] = withContext(Dispatchers.IO) { Base64.encodeToString(image.readBytes(), Base64.NO_WRAP) }
    apiProvider.platformService.uploadPersonalizationImage(params)
}
