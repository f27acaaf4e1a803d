/*
 * Exposes the coupon use case as a cold flow. Each collection calls the repository's coupon list
 * and hands every result to a CouponResultCollector, which converts it to UI data or an error.
 */
package com.velvania.shopper.app_modules.coupon

import com.velvania.model.response.GetCouponListResponse
import com.velvania.shopper.domain.repository.CouponRepository
import com.velvania.shopper.domain.use_case.CouponUseCase
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.mapper.SingleToListMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The mapper is internal rather than private so CouponResultCollector can reach it through the
 * impl reference.
 */
class CouponUseCaseImpl @Inject constructor(
     private val couponRepository: CouponRepository,
     internal val couponMapper: SingleToListMapper<GetCouponListResponse.CouponModelUI, CouponUIData>
 ) : CouponUseCase {
     override operator fun invoke(): Flow<ResResult<List<CouponUIData>>> {
         return flow {
             // Passing the flow builder's own collector as downstream keeps emissions in the
             // coroutine running this flow block, as flow requires.
             couponRepository.getCouponList().collect(
                 CouponResultCollector(
                     downstream = this,
                     impl = this@CouponUseCaseImpl
                 )
             )
         }
     }
 }
