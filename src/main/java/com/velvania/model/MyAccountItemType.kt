/*
 * Lists account menu rows in declaration order; ordinal() and values() follow that order, so
 * reordering changes them.
 */
package com.velvania.model

/**
 * The rows of the account menus, each opening its own screen.
 */
enum class MyAccountItemType {
    MyAccount,
    PersonalInformations,
    ChangePassword,
    Orders,
    Address,
    Notifications,
    StockAlarmList,
    PriceAlarmList,
    MyMessages,
    CouponList,
    MyPoints,
    LastViewedProducts,
    ContactUs,
    OurStores,
    AboutTheApp
}
