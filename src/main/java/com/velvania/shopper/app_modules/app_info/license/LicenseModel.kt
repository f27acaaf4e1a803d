package com.velvania.shopper.app_modules.app_info.license

/**
 * One open-source library the app is built with, as the licence screen lists it.
 */
data class LicenseModel(
    val libraryName: String,
    val licenseType: String,
    val licenseText: String
)
