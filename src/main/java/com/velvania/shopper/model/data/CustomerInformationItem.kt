/*
 * Keeps the account as a loose key-to-value map and reads every value back as text through text();
 * kvkk and kvkkApprovalTime build on it and give null so an absent value can be told from an empty
 * one.
 */
package com.velvania.shopper.model.data

/**
 * The customer's account as the shop sends it: its values under the same keys as the form fields
 * (customer/getFields: Name, Surname, Email, Mobile, Kvkk…). Numbers read as text ("1", not "1.0").
 */
class CustomerInformationItem : HashMap<String, Any?>() {

    /** The value under key as text; "" when absent. */
    fun text(key: String): String = when (val value = this[key]) {
        // A whole Double such as 1.0 reads as "1" through toLong, while 1.5 stays "1.5".
        null -> ""
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }

    /** "1" when the data-protection (KVKK) text is approved; null when the account doesn't say. */
    val kvkk: String? get() = if (containsKey("Kvkk")) text("Kvkk") else null

    /** When the KVKK text was last approved (seconds), as text; null when never. */
    val kvkkApprovalTime: String? get() = this["KvkkApprovalTime"]?.let { text("KvkkApprovalTime") }
}
