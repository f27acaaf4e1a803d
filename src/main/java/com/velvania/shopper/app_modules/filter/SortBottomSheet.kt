/*
 * Renders a sort chooser in a Material 3 modal bottom sheet that keeps no state of its own. The
 * caller passes showSheet and the options, each with its selected flag. It gets the choice back
 * through onSortSelected, followed by onDismiss. The radio marks and the sheet's visibility change
 * only after the caller updates the list and sets showSheet to false.
 */
package com.velvania.shopper.app_modules.filter

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvania.model.data.SortModel
import com.velvania.shopper.component.VelvaNiaText

/**
 * The product list's sort options in a bottom sheet, shown while showSheet is true. The selected option is
 * marked; tapping an option hands it to onSortSelected and closes the sheet through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortBottomSheet(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    @StringRes titleRes: Int,
    sortItems: List<SortModel>,
    onSortSelected: (SortModel) -> Unit,
) {
    // Returning here, before ModalBottomSheet, removes the sheet from composition. Hiding it
    // therefore depends on the caller turning showSheet false; onDismiss by itself does not hide
    // anything.
    if (!showSheet) return
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            VelvaNiaText(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                text = titleRes,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
            LazyColumn {
                items(sortItems) { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The choice is reported before dismissal, so the caller can store
                                // it before it hides the sheet.
                                onSortSelected(item)
                                onDismiss()
                            }
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radio button repeats the row's click handler, so a tap on the button
                        // itself also selects and closes. Its mark only mirrors item.selected.
                        RadioButton(selected = item.selected, onClick = {
                            onSortSelected(item)
                            onDismiss()
                        })
                        VelvaNiaText(text = item.name)
                    }
                }
            }
        }
    }
}
