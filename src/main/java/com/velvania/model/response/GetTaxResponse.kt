/*
 * customerTaxList carries code/name pairs whose entries may themselves be null, so readers must
 * skip null rows, while list holds the plain names only.
 */
package com.velvania.model.response

/**
 * The customer tax answer: the tax offices (code and name) and their names for the suggestion
 * list. status and responseRemark are set locally while the request runs or when it fails.
 */
data class GetTaxResponse(
    val customerTaxList: List<CustomerTax?>? = null,
    val list: List<String>? = null,
    @Transient val status: String? = null,
    @Transient val responseRemark: String? = null
) : BaseResponse() {
    data class CustomerTax(
        val code: String? = null,
        val name: String? = null
    )
}
