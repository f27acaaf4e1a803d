/*
 * Downloads the shop's product description header and footer HTML from the configured host into
 * Config. The two downloads run one after the other and block the calling thread. A failure leaves
 * only that part empty.
 */
package com.velvania.shopper.main

import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import java.net.URL

internal fun loadProductDescriptions(activity: MainActivity) {
    val userDefinedProductDescriptionHeaderPath = ApplicationsManager.appConfig()?.HOST + "/Data/EditorFiles/tsoftmobile/product-description-header.html"
    // Removing "rest1/" points the file path at the host's root rather than its REST segment.
    val headerPath = userDefinedProductDescriptionHeaderPath.replace("rest1/", "").trim()
    // Stores the downloaded file's HTML; a file the shop has not defined (or can't be read) leaves "".
    Config.headerData = runCatching { URL(headerPath).readText() }.getOrDefault("")

    val userDefinedProductDescriptionFooterPath = ApplicationsManager.appConfig()?.HOST + "/Data/EditorFiles/tsoftmobile/product-description-footer.html"
    val footerPath = userDefinedProductDescriptionFooterPath.replace("rest1/", "").trim()
    Config.footerData = runCatching { URL(footerPath).readText() }.getOrDefault("")
}
