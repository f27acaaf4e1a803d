/*
 * Opens the favorites table of the local database from the application context when the view model
 * is built, and exposes all favorites as LiveData. ProductGalleryFragment observes favoriteList to
 * mark products as favorites. The injected Service is only stored.
 */
package com.velvania.shopper.app_modules.product_gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteDao
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.refactoring.Service

import dagger.hilt.android.lifecycle.HiltViewModel

import jakarta.inject.Inject

@HiltViewModel
class ProductGalleryViewModel @Inject constructor(private val service: Service) : ViewModel() {
    private val favoritesDao: FavoriteDao = AppDataBase.getInstance(VelvaniaApplication.getContext()).favoriteDaoAccess()
    val favoriteList: LiveData<List<FavoriteModel>>? = favoritesDao.getAllFavorites()
}
