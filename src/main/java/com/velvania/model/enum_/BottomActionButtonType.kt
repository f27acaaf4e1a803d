/*
 * Four choices: both buttons, page-up alone, action alone, or neither.
 */
package com.velvania.model.enum_

/**
 * Which of the list screens' bottom buttons show, from settings.bottomActionButton.
 */
enum class BottomActionButtonType {
    PAGE_UP_AND_ACTION_ACTIVE,
    PAGE_UP_ONLY,
    ACTION_ONLY,
    HIDE
}
