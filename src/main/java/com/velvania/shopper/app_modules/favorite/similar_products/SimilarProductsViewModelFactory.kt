/*
 * Builds view models by reflection, calling the requested class's public constructor that takes
 * exactly one SimilarProductsRepository.
 */
package com.velvania.shopper.app_modules.favorite.similar_products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SimilarProductsViewModelFactory(val repository: SimilarProductsRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws if modelClass has no such constructor.
        return modelClass.getConstructor(SimilarProductsRepository::class.java)
            .newInstance(repository)
    }
}
