package com.velvania.model.response

/**
 * The platform authentication answer (auth/login): the app token and when it expires.
 */
class ResponseItem : BaseResponse() {
    val data: TokenData? = null

    /** expirationTime as the platform writes it, "dd-MM-yyyy HH:mm:ss". */
    class TokenData(
        val token: String? = null,
        val expirationTime: String? = null
    )
}
