/*
 * token and expirationTime sit under data, and expirationTime arrives as text rather than as a
 * number.
 */
package com.velvania.model.response

/**
 * The platform authentication (login / logout) answer: the session token and when it expires.
 */
class ResponseItem : BaseResponse() {
    val data: Data? = null

    data class Data(
        val token: String? = null,
        val expirationTime: String? = null
    )
}
