/*
 * Logs the "kategori_filtreleme" Firebase event with the filter's id, its type and a combined
 * "(type:id)" value, so type "brand" with id "12" gives "(brand:12)".
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.model.FilterAnalyticData
import com.velvania.shopper.VelvaniaApplication

suspend fun filterAnalytics(data: FilterAnalyticData) {
    val params = Bundle()
    params.putString("filtre_id", data.id)
    params.putString("filtre_tipi", data.type)
    params.putString("filtre", "(${data.type}:${data.id})")


    VelvaniaApplication.getFirebaseAnalytics().logEvent("kategori_filtreleme", params)
}
