/*
 * Plain JUnit test of getSelectedCategoryOrNull over category trees built by node: a deep choice,
 * a top-level choice against a nested one, and no choice at all.
 */
package com.velvania.shopper.app_modules.filter

import com.velvania.model.FilterItem.FilterChildItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The chosen category of a category filter, which the filter row shows and the list is filtered by:
 * a chosen top-level category wins, else the chosen one at any depth; none chosen gives null.
 */
class SelectedCategoryTest {

    /**
     * selected is a string flag, "1" when chosen and "0" otherwise; the children are put in an
     * ArrayList.
     */
    private fun node(id: String, selected: Boolean = false, vararg children: FilterChildItem) =
        FilterChildItem(id = id, name = "c$id", selected = if (selected) "1" else "0", children = arrayListOf(*children))

    @Test
    fun chosenCategoryIsFoundAtAnyDepthTopLevelFirst() {
        val deep = listOf(node("1", false, node("3", false, node("7", true))), node("2"))
        // Only 7, two levels down, is chosen, so the search has to descend to find it.
        assertEquals("7", getSelectedCategoryOrNull(deep)?.id)

        val both = listOf(node("1", false, node("3", true)), node("2", true))
        // Both 3 (under 1) and top-level 2 are chosen, and 2 wins because top-level choices are
        // checked first.
        assertEquals("2", getSelectedCategoryOrNull(both)?.id)

        // A null entry in the list and no chosen node give null without failing.
        assertNull(getSelectedCategoryOrNull(listOf(node("1", false, node("3")), null)))
    }
}
