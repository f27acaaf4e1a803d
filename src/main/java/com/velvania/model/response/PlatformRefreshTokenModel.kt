/*
 * Both values sit under data and are nullable, while CustomerValues keeps customerHash and
 * customerHashEndTime as non-null String and Long.
 */
package com.velvania.model.response

/**
 * The platform token refresh answer (platform/refreshToken): the customer's new session hash and
 * when it ends (epoch seconds).
 */
class PlatformRefreshTokenModel : BaseResponse() {
    val data: Data? = null

    data class Data(
        val customer_hash: String? = null,
        val customer_hash_end_time: Long? = null
    )
}
