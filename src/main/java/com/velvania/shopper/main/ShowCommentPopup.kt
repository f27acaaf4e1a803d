/*
 * Waits two seconds, then shows the product comment popup for an order. It passes the first order
 * line (null if there is none), the order, its exchange rate and its currency.
 */
package com.velvania.shopper.main

import com.velvania.anlytics.PreviousPage
import com.velvania.model.OrderItem
import com.velvania.shopper.app_modules.product_comment.CommentPopupFragment
import com.velvania.shopper.util.addFragment
import kotlinx.coroutines.delay

internal suspend fun showCommentPopup(activity: MainActivity, firsOrder: OrderItem) {
    // This suspends rather than blocks, so cancelling the calling coroutine during the wait means
    // the popup never appears.
    delay(2000)
    activity.supportFragmentManager.addFragment(
        CommentPopupFragment.newInstance(
            PreviousPage.index,
            firsOrder.orderDetails?.getOrNull(0),
            firsOrder,
            firsOrder.exchangeRate,
            firsOrder.currency
        ),
        "CommentPopupFragment"
    )
}
