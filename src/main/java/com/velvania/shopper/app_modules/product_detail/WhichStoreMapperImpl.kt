/*
 * Turns store stock rows into display rows for a product's store-availability list, dropping
 * stores without positive stock. mapToUIData walks the input in order and asks available for a
 * colour. It then fills each WhichStoreUIData from the matched store details through setAddress
 * and showOnMap. The application context is the only shared state, used for colour lookups and the
 * map check.
 */
package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velvania.model.OurStoresItem
import com.velvania.model.response.StoreAvailableData
import com.velvania.shopper.R
import com.velvania.shopper.util.Tool
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

internal class WhichStoreMapperImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : WhichStoreMapper {

    /**
     * Stock 1 to 3 gives amber, above 3 gives green, and 0 or less gives null, so mapToUIData
     * drops that row; for example stock 2 is amber and stock 0 is skipped.
     */
    private fun available(stock: Int): Int? {
        return when {
            (stock > 0 && stock <= 3) -> ContextCompat.getColor(context, R.color.md_amber_A400)
            (stock > 3) -> ContextCompat.getColor(context, R.color.green_success)
            else -> null
        }
    }

    private fun setAddress(address: String?, district: String?, city: String?): String? {
        return when {
            // With both district and city the address gets a second line with district / city;
            // with only one of them it is appended after a space.
            !(district.isNullOrBlank()) && !(city.isNullOrBlank()) -> "$address\n$district / $city"
            !(district.isNullOrBlank()) && city.isNullOrBlank() -> "$address $district"
            district.isNullOrBlank() && !(city.isNullOrBlank()) -> "$address $city"
            // Reached only when district and city are both blank, so the bare address is returned,
            // or null when it is blank too.
            !(address.isNullOrBlank()) -> address
            else -> null
        }
    }

    private fun showOnMap(lat: Double, lon: Double): Boolean {
        return when {
            // A missing store detail arrives here as 0.0 coordinates, so it never shows on the
            // map; either coordinate being exactly zero also hides it.
            lat != 0.0 && lon != 0.0 -> {
                // When Tool.isHMS is true, the map shows unless the Play Services check reports
                // SERVICE_INVALID; otherwise it always shows.
                if (Tool.isHMS(context)) {
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SERVICE_INVALID
                } else {
                    true
                }
            }

            else -> false
        }
    }

    /**
     * With no variant, rows are matched to store details on storeCode. With a variant, only rows
     * whose itemCode equals it are kept, they match on velvaniaStoreWsCode, and variantCode becomes
     * productCode. The first matching branchOfficeCode wins.
     */
    override fun mapToUIData(productCode: String, variantCode: String?, storeDetail: List<OurStoresItem.DataBean>?, input: List<StoreAvailableData>): List<WhichStoreUIData> {
        return when (variantCode) {
            null -> {
                input.mapNotNull { row ->
                    available(row.availableStock)?.let {
                        // With a null storeDetail list or no matching branch, detail is null,
                        // leaving address and phone null and showOnMap false.
                        val detail = storeDetail?.find { it.branchOfficeCode == row.storeCode }
                        WhichStoreUIData(
                            title = row.storeDescription ?: "",
                            storeDetailData = detail,
                            address = setAddress(detail?.address, detail?.district, detail?.city),
                            phone = detail?.tel1,
                            availableColor = it,
                            productCode = productCode,
                            showOnMap = showOnMap(detail?.latitude ?: 0.0, detail?.longitude ?: 0.0)
                        )
                    }
                }
            }
            else -> {
                // If no row has this itemCode, the result is an empty list.
                val itemByVariantCode = input.filter { it.itemCode == variantCode }
                itemByVariantCode.mapNotNull { row ->
                    available(row.availableStock)?.let {
                        val detail = storeDetail?.find { it.branchOfficeCode == row.velvaniaStoreWsCode }
                        WhichStoreUIData(
                            title = row.storeDescription ?: "",
                            storeDetailData = detail,
                            address = setAddress(detail?.address, detail?.district, detail?.city),
                            phone = detail?.tel1,
                            availableColor = it,
                            productCode = variantCode,
                            showOnMap = showOnMap(detail?.latitude ?: 0.0, detail?.longitude ?: 0.0)
                        )
                    }
                }
            }
        }
    }

}
