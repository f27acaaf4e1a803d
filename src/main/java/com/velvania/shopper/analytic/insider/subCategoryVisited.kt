/*
 * Reports a visited subcategory by id and name to the analytics delegate, when set.
 */
package com.velvania.shopper.analytic.insider

suspend fun subCategoryVisited(subCategoryId: String, subCategoryName: String) {
    InsiderAnalyticFunctions.delegate?.subCategoryVisited(subCategoryId = subCategoryId, subCategoryName = subCategoryName)
}
