package com.velvania.model

/**
 * One row of the product detail title bar (settings.product.titleBar): body is a template whose
 * "$key" is replaced by the product's value under displayKey (groupId picks a variant group);
 * a clickable row runs buttonClickAction or opens the gallery filtered by requestKey/requestValue.
 */
data class ProductDetailTitleBarModel(
    val body: Translation<String>? = null,
    val displayKey: String? = null,
    val requestKey: String? = null,
    val requestValue: String? = null,
    val clickable: Boolean? = false,
    val buttonClickAction: String? = null,
    val groupId: String = ""
)
