/*
 * url is null when the answer carries no url key.
 */
package com.velvania.model

import com.velvania.model.response.BaseResponse

/**
 * An answer carrying one URL (the web checkout page to open).
 */
class SimpleUrlItem : BaseResponse() {
    val url: String? = null
}
