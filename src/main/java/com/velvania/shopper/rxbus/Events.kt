/*
 * Payload classes carried over RxBus. Listeners subscribe by class, so each class is its own event
 * type, and two events with the same fields still need separate classes. Most are plain holders of
 * their constructor values. A few expose their arguments under other property names, and listeners
 * must read those names.
 */
package com.velvania.shopper.rxbus

import androidx.fragment.app.Fragment
import com.velvania.model.OrderItem
import com.velvania.model.data.AddressModel
import com.velvania.model.data.CartCountChangeData
import com.velvania.shopper.Config

/**
 * The events sent over RxBus between screens (MainActivity, the tabs, lists and details).
 */
object Events {

    /** Open the fragment in the given tab (the current tab unless named). */
    class NavigateToFragment(val fragment: Fragment, val menuId: Int = Config.lastSelectedNavigationItemId)

    /** Select this bottom-navigation tab. */
    class UpdateBottomNavigationSelection(val itemId: Int)

    /** Go back one fragment in the given tab. */
    class PopToNavigate(val menuId: Int)

    /**
     * The customer logged in or out; requestCode tells which screen asked for the login (0: none),
     * and willShowWelcomeMessage whether a greeting may be shown.
     */
    class LoginStatusChanged(isLogin: Boolean, itemCount: Int, val willShowWelcomeMessage: Boolean = true) {
        /**
         * The constructor argument isLogin is read as login, and itemCount as requestCode.
         */
        val login: Boolean = isLogin
        val requestCode: Int = itemCount
    }

    class CartCountChanged(val cartCountChangeData: CartCountChangeData)

    class FavoriteState(val productId: String?, val favoriteState: Boolean) {
        /**
         * Reads the same value as favoriteState.
         */
        val isFavorite: Boolean get() = favoriteState
    }

    /**
     * A variant was picked in a list cell at position: isLast means the first-level variant is
     * chosen, autoSelect that the second level is chosen as well.
     */
    class SelectedVariant(
        val productId: String?,
        val variantId: String?,
        val variantType: String?,
        val variantTypeId: String?,
        isLast: Boolean,
        autoSelect: Boolean,
        val position: Int
    ) {
        /**
         * The constructor argument isLast is exposed as isVariant1Selected, and autoSelect as
         * isVariant2Selected.
         */
        val isVariant1Selected: Boolean = isLast
        val isVariant2Selected: Boolean = autoSelect
    }

    class UpdateDeliveryAddressArea(val cityName: String?, val townName: String?, val districtName: String?)

    class DeliveryTimeSelected(val operationId: Int, val date: String, val description: String)

    /**
     * The only event with a mutable field. approved starts false, and a listener can set it on the
     * instance it receives.
     */
    class KvkkApproved {
        var approved = false
    }

    /** The shop ended the customer's session (MOB001/MOB002): log out and start over. */
    class LogoutFromError

    /**
     * Carries no data; receiving the class is the whole signal. The same holds for AddressAdded.
     */
    class UserInfoUpdated

    class AddressAdded

    class AddressDeleted(val addressId: String?)

    class AddressUpdated(val address: AddressModel?)

    class LicenseExpired(val isExpired: Boolean)

    class OpenNotificationDeeplink(
        val deeplink: String,
        val title: String?,
        val message: String,
        val askToUserForOpening: Boolean
    )

    class OrderDataChanged(val orderItem: OrderItem)

    class OrderStatusChanged(val orderId: String?)

    class SetCartCouponCode(val couponCode: String)

    class LoginCustomizeCheckBoxChanged(val key: String, val isChecked: Boolean)
}
