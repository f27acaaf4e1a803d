/*
 * Exercises two product-page adapters without an activity, creating and binding view holders by
 * hand inside a themed FrameLayout parent. The variant test binds each row, taps the second and
 * rebinds both rows to watch the selection move. The quantity test reads the view type per
 * position, then lets a measured and laid-out RecyclerView create its rows, so a click on one
 * reaches the listener with its position.
 */
package com.velvania.shopper.app_modules.product_detail

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.velvania.model.VariantItem
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Choosing a variant and a quantity on the product page: the chosen variant is marked and a tap
 * chooses and reports another; the quantity list's null entry is its loading row and a tapped
 * quantity is reported by position.
 */
@RunWith(RobolectricTestRunner::class)
class VariantAndQuantityChoiceTest {

    /**
     * Rows are inflated with this parent's context, so they get the MaterialComponents theme set
     * here.
     */
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext<android.content.Context>().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    })

    @Test
    fun aTappedVariantIsChosenAndReported() {
        val chosen = mutableListOf<String?>()
        val adapter = VariantAdapter("S", mutableListOf(VariantItem(type = "S", inStock = true), VariantItem(type = "M", inStock = false))) {
            chosen += it.type
        }
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(parent, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }
        assertEquals(listOf(true, false), rows.map { it.itemView.isSelected })
        // The out-of-stock variant "M" is drawn at 40% opacity.
        assertEquals(0.4f, rows[1].itemView.alpha)

        rows[1].itemView.performClick()
        // Rebinding both rows makes the selection the click set show in isSelected.
        adapter.bindViewHolder(rows[0], 0)
        adapter.bindViewHolder(rows[1], 1)
        assertEquals(listOf("M"), chosen)
        assertEquals(listOf(false, true), rows.map { it.itemView.isSelected })
    }

    @Test
    fun theLoadingRowIsTheNullEntryAndATapReportsItsPosition() {
        val tapped = mutableListOf<Int>()
        val adapter = ProductQuantityDialogAdapter(arrayListOf("1", "2", null), object : ProductQuantityDialogAdapter.ItemClickListener {
            override fun onRecyclerViewItemClick(position: Int) { tapped += position }
        })
        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        // Positions 0 and 1 hold quantities and share a type; the null at position 2 gets a
        // different one.
        assertEquals(types[0], types[1])
        assert(types[2] != types[0])

        val list = androidx.recyclerview.widget.RecyclerView(parent.context).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            this.adapter = adapter
            // An exact 480×1200 measure and layout make the RecyclerView create and attach rows,
            // so getChildAt(1) is the second quantity.
            measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 1200)
        }
        list.getChildAt(1).performClick()
        assertEquals(listOf(1), tapped)
    }
}
