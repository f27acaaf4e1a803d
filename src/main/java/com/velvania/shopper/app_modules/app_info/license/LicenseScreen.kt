/*
 * Shows a scrollable list of license entries from the view model, one block per entry.
 * LicenseScreen collects the license state and passes each LicenseModel to LicensesItem, which
 * stacks library name, license type and license text.
 */
package com.velvania.shopper.app_modules.app_info.license

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvania.shopper.component.VelvaNiaText
import com.velvania.shopper.component.theme.backgroundColor

@Composable
internal fun LicenseScreen(
    innerPadding: PaddingValues,
    viewModel: LicenseViewModel,
) {
    // Since collectAsState takes no initial value here, license is a StateFlow, and each list it
    // emits recomposes the screen.
    val state by viewModel.license.collectAsState()
    // Using contentPadding keeps the background behind the whole area while the first and last
    // items stay clear of the surrounding bars.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentPadding = innerPadding
    ) {
        // An empty list shows only the background.
        items(state) {
            LicensesItem(licenseModel = it)
        }
    }
}

@Composable
internal fun LicensesItem(
    licenseModel: LicenseModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        VelvaNiaText(
            modifier = Modifier.padding(bottom = 4.dp),
            text = licenseModel.libraryName,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )
        // Its 8dp bottom gap is twice the 4dp under the name, setting the text apart from the
        // heading pair.
        VelvaNiaText(
            modifier = Modifier.padding(bottom = 8.dp),
            text = licenseModel.licenseType,
            fontWeight = FontWeight.SemiBold
        )
        VelvaNiaText(
            text = licenseModel.licenseText
        )
    }
}
