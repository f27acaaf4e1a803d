package com.velvania.shopper.analytic.insider

import com.velvania.insider.model.InsiderProductAnalyticData

internal fun InsiderAnalyticFunctions.visitProductDetailPage(data: InsiderProductAnalyticData) {
    // The data is forwarded as is, and nothing is sent when delegate is null.
    delegate?.visitProductDetailPage(data)
}
