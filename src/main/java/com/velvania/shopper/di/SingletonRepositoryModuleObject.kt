/*
 * Builds one BaseRepository by hand and sets its log repository and context before returning it,
 * so every consumer in the singleton component shares that filled instance.
 */
package com.velvania.shopper.di

import android.content.Context
import com.velvania.shopper.posgrestLog.PosgrestLogRepositoryImpl
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The one BaseRepository that screens and helper repositories share for the error log and the
 * retry rules. Its members are injected as for any repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object SingletonRepositoryModuleObject {

    /**
     * Dagger uses this return value as is, so any further dependency BaseRepository needs must be
     * set in this apply block as well.
     */
    @Provides
    @Singleton
    fun provideBaseRepository(
        posgrestLogRepository: PosgrestLogRepositoryImpl,
        @ApplicationContext context: Context
    ): BaseRepository = BaseRepository().apply {
        this.posgrestLogRepository = posgrestLogRepository
        this.appContext = context
    }
}
