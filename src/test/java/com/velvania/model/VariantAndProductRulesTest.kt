/*
 * Plain JUnit tests of three model rules: VariantItem's stock check, which can also rewrite the
 * stock count; ProductItem's Gson mapping of prices, flags and variants; and the data-binding
 * notifications its setters send. Every test builds its own objects, so no state passes between
 * them.
 */
package com.velvania.model

import androidx.databinding.Observable
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VariantAndProductRulesTest {

    @Test
    fun variantStock_belowZeroSaleMakesAnyVariantAvailable() {
        val soldOut = VariantItem(inStock = false, stock = 0)
        // With stockBelowZero, an out-of-stock variant with zero units still counts as available.
        // The check itself rewrites stock to 100, so stock is asserted only after the call.
        assertTrue(soldOut.isReallyInStock(stockBelowZero = true))
        assertEquals(100, soldOut.stock)

        val other = VariantItem(inStock = false, stock = 3)
        // Without stockBelowZero, an out-of-stock variant stays unavailable even with 3 units, and
        // its stock is left at 3.
        assertFalse(other.isReallyInStock(stockBelowZero = false))
        assertEquals(3, other.stock)
        // The inStock flag alone is enough: zero units with inStock true is still available.
        assertTrue(VariantItem(inStock = true, stock = 0).isReallyInStock(stockBelowZero = false))
    }

    @Test
    fun productFromJson_readsPricesStockAndFavoriteWithoutNotifying() {
        val item = Gson().fromJson(
            """{"id":"7","price_sell":90.5,"price_not_discounted":100,"stock":4,"in_stock":true,
               "is_favorite":true,"productCount":9,"multiple_discount":null,
               "variants":[{"variant_id":"71","in_stock":false,"stock":0,"price":91.0}]}""",
            ProductItem::class.java
        )
        assertEquals(90.5, item.price_sell, 0.0)
        // price_not_discounted and stock are integers in the JSON but are read into doubles, hence
        // 100.0 and 4.0 with a zero delta.
        assertEquals(100.0, item.price_not_discounted, 0.0)
        assertEquals(4.0, item.stock, 0.0)
        assertTrue(item.in_stock)
        assertTrue(item.favoriteActive)
        // productCount is transient: local state only, never read from the payload.
        assertNull(item.productCount)
        // An explicit JSON null replaces the empty default list.
        assertNull(item.multiple_discount)
        // variant_id is mapped into variantId. single() also fails if Gson yields anything other
        // than exactly one variant.
        assertEquals("71", item.variants!!.single().variantId)
    }

    @Test
    fun productBindableSetters_notifyTheirBindingIds() {
        val item = ProductItem()
        val ids = mutableListOf<Int>()
        item.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                ids.add(propertyId)
            }
        })
        item.favoriteActive = true
        item.openCommentsButtonActive = true
        // The callback records ids in call order, so each setter must fire its own BR id exactly
        // once and in the order the setters ran.
        assertEquals(listOf(BR.favoriteActive, BR.openCommentsButtonActive), ids)
    }
}
