/*
 * Gives code outside Hilt's graph the singleton REST Service through the application component.
 */
package com.velvania.shopper.di

import com.velvania.shopper.refactoring.Service
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets classes Hilt doesn't build (e.g. repositories made by hand) fetch the app's Service.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RepoEntryPoint {
    /**
     * Unqualified, so this is never the POSGREST Service.
     */
    fun serviceRefactor(): Service
}
