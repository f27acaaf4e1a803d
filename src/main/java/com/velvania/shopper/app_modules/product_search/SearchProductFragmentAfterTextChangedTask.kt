/*
 * Runs when a timer fires after typing: a non-blank trimmed query starts a suggestion fetch in the
 * fragment's lifecycle scope, and blank input shows the search history instead.
 */
package com.velvania.shopper.app_modules.product_search

import android.text.Editable
import androidx.lifecycle.lifecycleScope
import com.velvania.shopper.util.Logger
import java.util.TimerTask
import kotlinx.coroutines.launch

class SearchProductFragmentAfterTextChangedTask(
    private val editable: Editable,
    private val searchFragment: SearchProductFragment
) : TimerTask() {
    override fun run() {
        // The editable is read when the task fires, so the query holds the latest text; trimming
        // makes whitespace-only input count as empty.
        val query = editable.toString().trim()
        if (query.isNotEmpty()) {
            try {
                searchFragment.lifecycleScope.launch {
                    searchFragment.fetchSearchSuggestions(query)
                }
            } catch (ex: Exception) {
                searchFragment.setLoadingBarVisibility(false)
                Logger.e("suggestWordsService exception: ${ex.message}")
            }
        } else {
            // Показываем историю поиска при пустом тексте
            searchFragment.activity?.runOnUiThread {
                searchFragment.showSearchHistory()
            }
        }

    }
}
