/*
 * Contract producing CategoryModel items for a customer, currency and language, handed to the
 * completion callback.
 */
package com.velvania.segmentify.delegates

import com.velvania.model.data.CategoryModel

interface CategoriesSegmentifyToCategoryModel {

    fun getSegmentifyCategoriesToCategoryModelCustom(
        customerId: String,
        appCurrency: String,
        appLanguage: String,
        completion: (ArrayList<CategoryModel>) -> (Unit)
    )
}
