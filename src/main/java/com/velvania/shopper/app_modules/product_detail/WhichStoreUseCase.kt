/*
 * Loads store rows for a product and optional variant as a flow of results.
 */
package com.velvania.shopper.app_modules.product_detail

import kotlinx.coroutines.flow.Flow

internal fun interface WhichStoreUseCase {

    suspend operator fun invoke(productCode: String, variantCode: String?): Flow<Result<List<WhichStoreUIData>>?>

}
