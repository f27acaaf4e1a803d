/*
 * Sets the Firebase Analytics "currency" user property from data.currency, then fills a Bundle
 * from data.inWhere and data.typeOfChange.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.model.CurrencyAnalyticData
import com.velvania.shopper.VelvaniaApplication

suspend fun currencyAnalytics(data: CurrencyAnalyticData) {
    VelvaniaApplication.getFirebaseAnalytics().setUserProperty("currency", data.currency)
    val params = Bundle()
    params.putString("islem_yapilan_yer", data.inWhere)
    params.putString("degisim_sekli", data.typeOfChange)
}
