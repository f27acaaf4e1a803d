package com.velvania.model

/**
 * One row of the account menus: its icon, title and description, the screen it opens and whether
 * it shows the small orange badge.
 */
data class ProfileItem(
    val image: Int,
    val title: String,
    val description: String,
    val type: MyAccountItemType? = null,
    var hasMiniOrange: Boolean? = false
)
