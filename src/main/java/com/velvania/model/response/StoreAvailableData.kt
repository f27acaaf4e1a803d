package com.velvania.model.response

/**
 * Stock of one product (itemCode) in one store, from the instant ERP stock answer.
 */
data class StoreAvailableData(
    val storeCode: String? = null,
    val velvaniaStoreWsCode: String? = null,
    val storeDescription: String? = null,
    val itemCode: String? = null,
    val availableStock: Int = 0
)
