/*
 * status defaults to 0, so an answer lacking it reads as not uploaded; images and statusText
 * default to null.
 */
package com.velvania.model.response

/**
 * The personalization image upload answer; status 1 means uploaded, images are the stored
 * images' addresses, statusText is the platform's text about the upload.
 */
class ImageUploadPersonalizationResponse : BaseResponse() {
    val status: Int = 0
    val images: List<String>? = null
    val statusText: String? = null
}
