/*
 * Binds each use case interface to its implementation inside the view model component, so view
 * models name only interfaces and Hilt builds the implementations from repositories and mappers
 * bound in the same component. No binding here adds a scope.
 */
package com.velvania.shopper.di

import com.velvania.shopper.app_modules.alarm.AlarmUseCaseImpl
import com.velvania.shopper.app_modules.basket.BasketUseCaseImpl
import com.velvania.shopper.app_modules.coupon.CouponUseCaseImpl
import com.velvania.shopper.app_modules.order.AddToCartUseCase
import com.velvania.shopper.app_modules.order.AddToCartUseCaseImpl
import com.velvania.shopper.app_modules.order.GetOrderUseCaseImpl
import com.velvania.shopper.app_modules.order.GetOrdersUseCase
import com.velvania.shopper.domain.use_case.AlarmUseCase
import com.velvania.shopper.domain.use_case.BasketUseCase
import com.velvania.shopper.domain.use_case.CouponUseCase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/** Use cases the view models take under their interface. */
@Module
@InstallIn(ViewModelComponent::class)
abstract class UseCaseModule {

    /**
     * Callers through BasketUseCase get the interface's default arguments, a null gift flag and
     * null notes, since an implementing class cannot redeclare them.
     */
    @Binds
    abstract fun bindBasketUseCase(useCase: BasketUseCaseImpl): BasketUseCase

    @Binds
    abstract fun bindAlarmUseCase(useCase: AlarmUseCaseImpl): AlarmUseCase

    @Binds
    abstract fun bindCouponUseCase(useCase: CouponUseCaseImpl): CouponUseCase

    /**
     * Note the names: GetOrdersUseCase is bound to GetOrderUseCaseImpl.
     */
    @Binds
    abstract fun bindGetOrdersUseCase(useCase: GetOrderUseCaseImpl): GetOrdersUseCase

    @Binds
    abstract fun bindAddToCartUseCase(useCase: AddToCartUseCaseImpl): AddToCartUseCase
}
