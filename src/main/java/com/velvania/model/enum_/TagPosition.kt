/*
 * The constant names are the exact setting texts, so getTypeByValue matches them case-sensitively.
 */
package com.velvania.model.enum_

/**
 * Where a product tag (new, stock, favorite, share, s1…s4…) is drawn, as the init settings name
 * the positions (positionList / positionDetail).
 */
enum class TagPosition {
    hide,
    rich_bar,
    top,
    left,
    center,
    right,
    bottom,
    left_top,
    right_top,
    left_bottom,
    right_bottom,
    left_bottom_up,
    right_bottom_up,
    bottom_top,
    bottom_bottom;

    /**
     * Example: "left_top" gives left_top, while "Left_Top", "" or null give hide.
     */
    companion object {
        /** The position named by value; an unknown or empty value hides the tag. */
        fun getTypeByValue(value: String?): TagPosition =
            values().firstOrNull { it.name == value } ?: hide
    }
}
