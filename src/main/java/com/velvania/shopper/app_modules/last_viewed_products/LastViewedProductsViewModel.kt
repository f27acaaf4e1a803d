/*
 * Exposes the locally stored viewed products as LiveData read straight from the app's Room
 * database singleton. The LiveData is built once, in the ViewModel's initializer, so it lives as
 * long as the ViewModel does.
 */
package com.velvania.shopper.app_modules.last_viewed_products

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The products the customer looked at, kept on the device (Room), the last one seen first.
 */
@HiltViewModel
class LastViewedProductsViewModel @Inject constructor() : ViewModel() {

    /**
     * Field injection fills these only after the constructor runs, so property initializers such
     * as lastViewedProducts must not read them.
     */
    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var platformService: PlatformService

    /**
     * Room's LiveData: it follows the table, so a product seen again moves to the top.
     */
    val lastViewedProducts: LiveData<List<LastViewedProductsModel>> =
        AppDataBase.getInstance(VelvaniaApplication.getContext()).lastViewedProductsDaoAccess()
            .getAllLastViewedProductsDesc()
}
