/*
 * Lets use cases in a view model component depend on generic mapper interfaces while Hilt supplies
 * the concrete alarm and coupon mappers.
 */
package com.velvania.shopper.di

import com.velvania.model.data.AlarmEntity
import com.velvania.model.response.GetCouponListResponse
import com.velvania.shopper.app_modules.alarm.AlarmMapper
import com.velvania.shopper.app_modules.alarm.AlarmUIData
import com.velvania.shopper.app_modules.coupon.CouponMapper
import com.velvania.shopper.app_modules.coupon.CouponUIData
import com.velvania.shopper.refactoring.mapper.ListMapper
import com.velvania.shopper.refactoring.mapper.SingleToListMapper
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/** Mappers the use cases take under their generic interface. */
@Module
@InstallIn(ViewModelComponent::class)
abstract class MapperModule {

    @Binds
    abstract fun bindAlarmMapper(mapper: AlarmMapper): ListMapper<AlarmEntity, AlarmUIData>

    /**
     * Matching is by the full generic type: only a request for SingleToListMapper<CouponModelUI,
     * CouponUIData> gets CouponMapper, and any other type pair finds no binding.
     */
    @Binds
    abstract fun bindCouponMapper(mapper: CouponMapper): SingleToListMapper<GetCouponListResponse.CouponModelUI, CouponUIData>
}
