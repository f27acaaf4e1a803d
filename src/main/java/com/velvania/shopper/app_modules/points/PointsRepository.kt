/*
 * Wraps the points API call in a Flow of ResResult through BaseRepository's apiResponse helper,
 * sending the default request parameters from Config.
 */
package com.velvania.shopper.app_modules.points

import com.velvania.model.response.PointsResponse
import com.velvania.shopper.Config
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The logged-in customer's points history. */
class PointsRepository(
    private val baseRepository: BaseRepository,
    private val platformService: PlatformService
) {
    /**
     * flowOn moves the flow's upstream work to the IO dispatcher. Collectors keep their own
     * context, so a viewModelScope collector can set LiveData values directly.
     */
    fun getPoints(): Flow<ResResult<PointsResponse>> =
        baseRepository.apiResponse { platformService.getPoints(Config.defaultParams) }
            .flowOn(Dispatchers.IO)
}
