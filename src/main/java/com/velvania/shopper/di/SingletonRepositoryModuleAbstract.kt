/*
 * Lets MainVM and others ask for MainRepository by interface and receive MainRepositoryImpl.
 */
package com.velvania.shopper.di

import com.velvania.shopper.main.MainRepository
import com.velvania.shopper.main.MainRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Repositories the singleton component hands out under their interface. */
@Module
@InstallIn(SingletonComponent::class)
abstract class SingletonRepositoryModuleAbstract {

    @Binds
    abstract fun bindMainRepository(repository: MainRepositoryImpl): MainRepository
}
