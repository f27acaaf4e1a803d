/*
 * Each alias refers to the value in Color.kt, so a change there applies under both names.
 */
package com.velvania.shopper.component.theme

// The lower-case names some screens use for the same colours (a file of their own: on the JVM
// their getters would clash with Color.kt's).
val white_1000 = White_1000
val backgroundColor = BackgroundColor
