package com.velvania.model

import java.io.Serializable

/**
 * The product a customer message is written about: its id, image, title and shop page URL.
 */
data class MessageProduct(
    val id: String?,
    val image: String?,
    val title: String?,
    val url: String?
) : Serializable
