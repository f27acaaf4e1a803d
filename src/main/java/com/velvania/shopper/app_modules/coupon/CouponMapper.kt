/*
 * Turns the coupon list response into one CouponUIData row for each coupon. Missing fields become
 * empty strings, zero or false, and every coupon shares the response's currency.
 */
package com.velvania.shopper.app_modules.coupon

import com.velvania.model.data.CouponEntity
import com.velvania.model.response.GetCouponListResponse
import com.velvania.shopper.refactoring.mapper.SingleToListMapper
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The coupon list answer as rows of the coupon list: amounts without trailing zeros, a percent coupon's value as
 * "%10" and an amount coupon's as "100 TL" (the answer's currency), used when the shop says IsUsed is 1.
 */
class CouponMapper @Inject constructor() : SingleToListMapper<GetCouponListResponse.CouponModelUI, CouponUIData> {

    override fun map(input: GetCouponListResponse.CouponModelUI): List<CouponUIData> {
        val currency = input.currency.orEmpty()
        // When the coupons are missing, the result is an empty list, not null.
        return input.coupons.orEmpty().map { it.toUIData(currency) }
    }

    private fun CouponEntity.toUIData(currency: String) = CouponUIData(
        code = code.orEmpty(),
        priceMinLimit = plain(priceMinLimit ?: 0.0),
        startDate = startDate.orEmpty(),
        finishDate = finishDate.orEmpty(),
        applicationArea = applicationArea.orEmpty(),
        currency = currency,
        percentValueText = if (percentType == PERCENT) "%" + plain(percentValue ?: 0.0)
        else plain(percentValue ?: 0.0) + " " + currency,
        isUsed = isUsed == 1
    )

    /**
     * BigDecimal.valueOf(12.50) gives "12.5", and 10.0 gives "10". toPlainString avoids the "1E+1"
     * form that stripTrailingZeros would otherwise print.
     */
    private fun plain(value: Double): String = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

    private companion object {
        const val PERCENT = "1"
    }
}
