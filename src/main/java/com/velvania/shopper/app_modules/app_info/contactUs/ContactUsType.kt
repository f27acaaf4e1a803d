/*
 * Maps the type strings of contact entries to enum values, each with an optional icon; VELVANIA,
 * HTML and DEFAULT have none.
 */
package com.velvania.shopper.app_modules.app_info.contactUs

import com.velvania.shopper.R

enum class ContactUsType(val type: String, val drawableRes: Int?) {
    COMPANY("company", R.drawable.ic_company),
    ADDRESS("address", R.drawable.my_address),
    WEB("web", R.drawable.ic_web),
    WHATSAPP("whatsapp", R.drawable.ic_whatsapp),
    VELVANIA("velvania", drawableRes = null),
    FAX("fax", R.drawable.ic_fax),
    HTML("html", drawableRes = null),
    PHONE("phone", R.drawable.ic_phone),
    EMAIL("email", R.drawable.contact_us_mail),
    DEFAULT("default", drawableRes = null);

    companion object {
        /**
         * Exact, case-sensitive match on type, so "Phone" finds nothing and yields DEFAULT instead
         * of throwing.
         */
        fun fromType(type: String): ContactUsType {
            return entries.firstOrNull { it.type == type } ?: DEFAULT
        }
    }
}
