/*
 * Compose content that shows the sort bottom sheet for the gallery and applies the chosen sort to
 * the fragment's fields. Whether the sheet is open lives in remembered state, and a LaunchedEffect
 * wires the fragment's sort container to open it.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.velvania.model.data.SortModel
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.filter.SortBottomSheet
import com.velvania.shopper.util.Logger

internal class SortSheetContent(private val fragment: ProductGalleryFragment) {
    @Composable
    fun Content() {
        val showSheet = remember { mutableStateOf(false) }
        val onDismiss: () -> Unit = { showSheet.value = false }
        val sortItems: List<SortModel> = fragment.sortItems
        // Stores the chosen id in fragment.sort and resets paging to the first page values. It
        // shows the sort indicator unless the id is "0", and marks only the matching option as
        // selected. Then it closes the filter and sort screens, reloads, and asks for a scroll to
        // top.
        val onSortSelected: (SortModel) -> Unit = { sort ->
            Logger.d("Sıralama yapılacak " + " : " + sort.id)
            fragment.binding?.recyclerView?.stopScroll()
            fragment.sort = sort.id.toString()
            fragment.start = fragment.firstPageNumber
            fragment.perpage = fragment.firstPageProductCount
            if (fragment.binding != null) {
                fragment.binding?.sortActivatedView?.visibility = if (fragment.sort == "0") View.GONE else View.VISIBLE
            }
            fragment.sortItems.map { it.selected = false }
            fragment.sortItems.firstOrNull { it.id == sort.id }?.selected = true
            fragment.clearFilterAndSortFragments()
            fragment.showLoadingWithVisibleContent()
            fragment.loadData()
            fragment.scrollToTop = true
        }
        SortBottomSheet(
            showSheet = showSheet.value,
            onDismiss = onDismiss,
            titleRes = R.string.sort,
            sortItems = sortItems,
            onSortSelected = onSortSelected,
        )
        // Sıralama UI eventi: tetikleme fragment'ta
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the listener is set when the content enters composition, not on
            // each recomposition.
            fragment.binding?.sortContainer?.setOnClickListener {
                showSheet.value = true
            }
        }
    }
}
