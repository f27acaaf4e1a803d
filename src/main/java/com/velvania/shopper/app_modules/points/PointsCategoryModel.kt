/*
 * Mutable data holder pairing an integer icon with a title string.
 */
package com.velvania.shopper.app_modules.points

/**
 * Defaults let callers construct it empty: icon 0 and empty title.
 */
data class PointsCategoryModel(var icon: Int = 0, var title: String = "")
