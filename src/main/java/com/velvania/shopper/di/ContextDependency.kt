/*
 * Hilt builds one anonymous implementation per view model, and both calls answer from the captured
 * application context, so the object keeps no activity alive.
 */
package com.velvania.shopper.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

/**
 * Gives view models a domain.ContextDependency over the application context (never an activity).
 */
@Module
@InstallIn(ViewModelComponent::class)
object ContextDependency {

    @Provides
    @ViewModelScoped
    fun provideContextDependency(@ApplicationContext context: Context): com.velvania.shopper.domain.ContextDependency =
        object : com.velvania.shopper.domain.ContextDependency {
            override fun getString(resId: Int): String = context.getString(resId)

            // resolveActivity returns null when no installed activity matches the intent, which
            // becomes false here, so callers can skip startActivity.
            override fun getAppControl(intent: Intent): Boolean =
                intent.resolveActivity(context.packageManager) != null
        }
}
