/*
 * The setting's content sits one level down, in data.value, and both levels may be null.
 */
package com.velvania.model.response

/**
 * One site setting read by its key: data.value is the setting's content.
 */
class GetSiteSettingByKeyResponse : BaseResponse() {
    val data: Data? = null

    data class Data(
        val value: String? = null
    )
}
