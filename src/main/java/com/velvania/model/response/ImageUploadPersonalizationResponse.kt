package com.velvania.model.response

/**
 * The personalization image upload answer; statusText is the platform's text about the upload.
 */
class ImageUploadPersonalizationResponse : BaseResponse() {
    val statusText: String? = null
}
