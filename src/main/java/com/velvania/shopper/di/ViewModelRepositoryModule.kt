/*
 * Maps repository interfaces to their implementations for the view model component, where use
 * cases and view models pick them up; most interfaces live in the domain layer, while
 * OrderRepository and CommentRepository sit beside their implementations in feature packages.
 */
package com.velvania.shopper.di

import com.velvania.shopper.app_modules.alarm.AlarmRepositoryImpl
import com.velvania.shopper.app_modules.basket.BasketRepositoryImpl
import com.velvania.shopper.app_modules.coupon.CouponRepositoryImpl
import com.velvania.shopper.app_modules.order.OrderRepository
import com.velvania.shopper.app_modules.order.OrderRepositoryImpl
import com.velvania.shopper.app_modules.product_comment.CommentRepository
import com.velvania.shopper.app_modules.product_comment.CommentRepositoryImpl
import com.velvania.shopper.domain.repository.AlarmRepository
import com.velvania.shopper.domain.repository.BasketRepository
import com.velvania.shopper.domain.repository.CouponRepository
import com.velvania.shopper.domain.repository.SendHeapRepository
import com.velvania.shopper.main.SendHeapRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/** Repositories the view models and their use cases take under their interface: a new one for each. */
@Module
@InstallIn(ViewModelComponent::class)
abstract class ViewModelRepositoryModule {

    /**
     * These bindings exist only in ViewModelComponent, so a singleton or activity-scoped class
     * asking for one of these interfaces finds no binding.
     */
    @Binds
    abstract fun bindOrderRepository(repository: OrderRepositoryImpl): OrderRepository

    @Binds
    abstract fun bindAlarmRepository(repository: AlarmRepositoryImpl): AlarmRepository

    /**
     * SendHeapRegisterDeviceUseCaseImpl, which MainVM injects, gets its repository from this
     * binding.
     */
    @Binds
    abstract fun bindSendHeapRepository(repository: SendHeapRepositoryImpl): SendHeapRepository

    @Binds
    abstract fun bindCommentRepository(repository: CommentRepositoryImpl): CommentRepository

    @Binds
    abstract fun bindBasketRepository(repository: BasketRepositoryImpl): BasketRepository

    @Binds
    abstract fun bindCouponRepository(repository: CouponRepositoryImpl): CouponRepository
}
