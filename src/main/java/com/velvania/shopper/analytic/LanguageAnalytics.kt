/*
 * Builds a Bundle holding data.inWhere and data.typeOfChange under the two keys used for currency
 * changes.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.model.LanguageAnalyticData

suspend fun languageAnalytics(data: LanguageAnalyticData) {
    val params = Bundle()
    params.putString("islem_yapilan_yer", data.inWhere)
    params.putString("degisim_sekli", data.typeOfChange)
}
