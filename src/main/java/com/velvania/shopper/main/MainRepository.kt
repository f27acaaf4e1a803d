/*
 * Contract for fetching one site setting by its key, delivered as a Flow of ResResult-wrapped
 * responses.
 */
package com.velvania.shopper.main

import com.velvania.model.response.GetSiteSettingByKeyResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

interface MainRepository {
    fun getSiteSettings(
        key: String
    ): Flow<ResResult<GetSiteSettingByKeyResponse>>
}
