/*
 * Holds a pair of integer dimensions, width then height.
 */
package com.velvania.model

data class WidthHeight(
    val width: Int,  val height: Int
)
