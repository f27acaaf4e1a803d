/*
 * Starts a field-settings fetch through the fragment's viewModel and returns nothing.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

internal fun CustomerInformationManagementFragment.requestFieldSettings() {
    viewModel.fetchFieldSettings()
}
