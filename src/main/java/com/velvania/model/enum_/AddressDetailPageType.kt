/*
 * Each constant is paired with the lowercase text used for it outside the enum.
 */
package com.velvania.model.enum_

/**
 * Whether the address detail screen adds a new address or edits one; pageName travels in the
 * screen's "address_detail_type" argument.
 */
enum class AddressDetailPageType(val pageName: String) {
    Add("add"),
    Edit("edit")
}
