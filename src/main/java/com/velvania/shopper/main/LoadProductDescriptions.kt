package com.velvania.shopper.main

import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.refactoring.Service

internal fun loadProductDescriptions(activity: MainActivity) {
    // A null config yields a path starting with the text "null". Example: HOST "h/rest1" gives
    // "h/rest1/Data/…", which becomes "h/Data/…".
    val userDefinedProductDescriptionHeaderPath = ApplicationsManager.appConfig()?.HOST + "/Data/EditorFiles/tsoftmobile/product-description-header.html"
    val headerPath = userDefinedProductDescriptionHeaderPath.replace("rest1/", "").trim()
    // Stores the string form of the created service, not the downloaded file.
    Config.headerData = activity.retrofitProvider.createService(headerPath, Service::class.java).toString()

    val userDefinedProductDescriptionFooterPath = ApplicationsManager.appConfig()?.HOST + "/Data/EditorFiles/tsoftmobile/product-description-footer.html"
    val footerPath = userDefinedProductDescriptionFooterPath.replace("rest1/", "").trim()
    Config.footerData = activity.retrofitProvider.createService(footerPath, Service::class.java).toString()
}
