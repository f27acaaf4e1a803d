/*
 * Builds display rows for the alarm lists. map walks each AlarmEntity once and fills an
 * AlarmUIData, taking the alarm's own fields first and the nested product data second. Every text
 * field ends up non-null, with an empty string as the fallback. Visibility flags are View.VISIBLE
 * or View.GONE. All prices go through one formatter and all dates through one shared date pattern.
 */
package com.velvania.shopper.app_modules.alarm

import android.view.View
import com.velvania.model.data.AlarmEntity
import com.velvania.shopper.R
import com.velvania.shopper.domain.ContextDependency
import com.velvania.shopper.refactoring.mapper.ListMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Turns the customer's alarms into the rows the alarm lists show: days left, the day it was set,
 * the product's price now and (for a price alarm) the price waited for, with or without VAT.
 */
class AlarmMapper @Inject constructor(
    private val contextDependency: ContextDependency
) : ListMapper<AlarmEntity, AlarmUIData> {

    /**
     * The output keeps the input's order and size, so an empty list gives an empty list. Currency
     * and current price fall back to the product only when the alarm's own value is null.
     */
    override fun map(input: List<AlarmEntity>): List<AlarmUIData> = input.map { alarm ->
        val product = alarm.productData
        val currency = alarm.currency ?: product?.currency ?: ""
        // Only the exact string "1" turns VAT display on; null, "true" or anything else counts as
        // VAT excluded.
        val displayVat = alarm.vatIncluded == "1"
        val currentPrice = alarm.currentPrice ?: product?.price_sell
        // The match ignores case, so "price" and "PRICE" both count. A stock alarm never shows an
        // awaited price, even when alarmPrice is set.
        val isPriceAlarm = alarm.alarmType.equals(AlarmType.PRICE.type, ignoreCase = true)
        // recordTime is read as seconds, so 1700000000 becomes 1700000000000 ms for Date. A
        // missing remainingDay is shown as 0.
        AlarmUIData(
            remainingDay = String.format(contextDependency.getString(R.string.day_of_remaining), alarm.remainingDay ?: 0),
            recordDateText = alarm.recordTime?.let { DATE.format(Date(it * 1000)) } ?: "",
            displayVat = displayVat,
            currentPriceText = currentPrice?.let { priceText(it, currency) } ?: "",
            alarmPriceText = alarm.alarmPrice?.let { priceText(it, currency) } ?: "",
            currentPriceIsVisible = if (currentPrice != null) View.VISIBLE else View.GONE,
            alarmPriceIsVisible = if (isPriceAlarm && alarm.alarmPrice != null) View.VISIBLE else View.GONE,
            imageUrl = product?.image?.medium ?: "",
            alarmId = alarm.alarmId ?: "",
            productTitle = product?.title ?: "",
            productId = alarm.productId ?: "",
            variantName = product?.variant_name?.takeIf { it.isNotBlank() },
            priceSellText = currentPrice?.let { priceText(it, currency) } ?: ""
        )
    }

    /**
     * Formats two decimals in the device locale and trims, so a blank currency leaves no trailing
     * space. For example, 12.5 with "" gives "12.50", or "12,50" under a comma-decimal locale.
     */
    private fun priceText(price: Double, currency: String): String =
        String.format(Locale.getDefault(), "%.2f %s", price, currency).trim()

    private companion object {
        // One formatter is shared by every call, and its locale is read once, when the companion
        // is first loaded.
        val DATE = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }
}
