/*
 * These are fixed ARGB values. Unlike ColorsAndBackgrounds, they do not follow the shop's
 * configured colours.
 */
package com.velvania.shopper.component.theme

import androidx.compose.ui.graphics.Color

// The Compose screens' fixed colours (texts, borders, backgrounds, icons).
val White_1000 = Color(0xFFFFFFFF)
val grayTextPrimary = Color(0xFF424242)
val grayHintBorder = Color(0xFF9E9E9E)
val errorIconColor = Color(0xFFD32F2F)
val BackgroundColor = Color(0xFFF5F5F5)
