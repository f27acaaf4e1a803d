/*
 * Holds one coupon in display form: every field is a string except the used flag, and the coupon
 * use case emits lists of these.
 */
package com.velvania.shopper.app_modules.coupon

data class CouponUIData(val code: String,
                        val priceMinLimit: String,
                        val startDate: String,
                        val finishDate: String,
                        val applicationArea: String,
                        val currency: String,
                        val percentValueText: String,
                        val isUsed: Boolean)
