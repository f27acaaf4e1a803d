/*
 * openKuponYagmuru reuses the stored kuponYagmuru while it has a code and is not used. Otherwise
 * it draws a random code from InitConstants.kuponYagmuruCouponCodes and stores a new kuponYagmuru
 * stamped with the current time.
 */
package com.velvania.shopper.app_modules.basket

import android.content.Context
import com.velvania.model.data.KuponYagmuru
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import es.dmoral.toasty.Toasty

/**
 * The coupon rain: the customer catches one of the shop's coupon-rain codes (the init settings'
 * list). The caught code is kept in InitConstants.kuponYagmuru with the time it was caught, so the
 * same code comes back until an order uses it; on the basket page it is applied to the cart.
 */
object HepsiburadaKuponYagmuruManager {

    fun openKuponYagmuru(context: Context, page: String, basketFragment: BasketFragment?) {
        var kuponYagmuru = InitConstants.kuponYagmuru
        if (kuponYagmuru.couponCode.isNullOrEmpty() || kuponYagmuru.isUsed) {
            val couponCode = InitConstants.kuponYagmuruCouponCodes.randomOrNull()
            // An empty code list gives null: a toast is shown, and nothing is stored or published.
            if (couponCode == null) {
                Toasty.info(context, context.getString(R.string.no_coupon_list)).show()
                return
            }
            kuponYagmuru = KuponYagmuru(createTimestamp = System.currentTimeMillis(), couponCode = couponCode)
            InitConstants.kuponYagmuru = kuponYagmuru
        }
        val couponCode = kuponYagmuru.couponCode ?: return
        // Only on the basket page with a fragment does it mark fromCouponGame and then publish
        // SetCartCouponCode on RxBus; any other page just keeps the code.
        if (page == "basket" && basketFragment != null) {
            basketFragment.fromCouponGame = true
            RxBus.publish(Events.SetCartCouponCode(couponCode))
        }
    }
}
