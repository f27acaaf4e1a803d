/*
 * Return request with order id, description, reason, IBAN and per-product lines, all nullable and
 * defaulting to null.
 */
package com.velvania.model.data

data class OrderReturnModel(
    val OrderId: String? = null,
    val ReturnDescription: String? = null,
    val ReasonId: String? = null,
    val Products: List<OrderReturnProductModel>? = null,
    val Iban: String? = null
) {
    /**
     * Each product line carries its own ReasonId, separate from the request-level one.
     */
    data class OrderReturnProductModel(
        val ProductId: String? = null,
        val Count: Int? = null,
        val Note: String? = null,
        val ReasonId: String? = null
    )
}
