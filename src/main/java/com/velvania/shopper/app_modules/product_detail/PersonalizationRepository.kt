/*
 * Uploads one image for a product's personalization option. The file is read whole into memory and
 * sent as unwrapped Base64, together with the shop's default request parameters, the product id,
 * the page url and the file name. The call runs on the IO dispatcher, and its outcome arrives as a
 * flow of ResResult.
 */
package com.velvania.shopper.app_modules.product_detail

import android.util.Base64
import com.velvania.model.response.ImageUploadPersonalizationResponse
import com.velvania.shopper.Config
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The personalization options' server calls: the image a customer picked for an image option.
 */
class PersonalizationRepository @Inject constructor(
    private val platformService: PlatformService
) : BaseRepository() {

    /**
     * Sends the picked image (its bytes in Base64, with its file name) for the product; url is the page it was
     * picked on.
     */
    fun uploadImage(productId: String, url: String, image: File): Flow<ResResult<ImageUploadPersonalizationResponse>> =
        apiResponse {
            platformService.uploadPersonalizationImage(Config.getDefaultParams().apply {
                this["product_id"] = productId
                this["url"] = url
                this["file_name"] = image.name
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inserted every 76
                // characters.
                this["image"] = Base64.encodeToString(image.readBytes(), Base64.NO_WRAP)
            })
        }.flowOn(Dispatchers.IO)
}
