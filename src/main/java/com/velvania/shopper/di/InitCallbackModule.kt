/*
 * Supplies the start-up presenter's InitCallback by casting whichever activity owns the current
 * activity component.
 */
package com.velvania.shopper.di

import android.app.Activity
import com.velvania.shopper.app_modules.app_opening.InitCallback
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * The start chain's presenter reports to the activity that holds it (SplashActivity, DeepLinkActivity).
 */
@Module
@InstallIn(ActivityComponent::class)
object InitCallbackModule {

    /**
     * Unscoped, so each request repeats the cast; an activity that does not implement InitCallback
     * makes it throw ClassCastException.
     */
    @Provides
    fun provideInitCallback(activity: Activity): InitCallback = activity as InitCallback
}
