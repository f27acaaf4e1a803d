package com.velvania.shopper.app_modules.product_detail

import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.base.BaseRepository
import javax.inject.Inject

/**
 * The personalization options' server calls (the product page's view model holds it).
 */
class PersonalizationRepository @Inject constructor(
    private val platformService: PlatformService
) : BaseRepository()
