/*
 * Contract for converting a whole list; each implementation chooses how items map.
 */
package com.velvania.shopper.refactoring.mapper

/**
 * Turns a list of one kind into a list of another, item by item.
 */
interface ListMapper<I, O> {
    fun map(input: List<I>): List<O>
}
