/*
 * Contract for expanding one input value into a list of output rows.
 */
package com.velvania.shopper.refactoring.mapper

/** Turns one answer object into the list of rows a screen shows. */
interface SingleToListMapper<I, O> {
    fun map(input: I): List<O>
}
