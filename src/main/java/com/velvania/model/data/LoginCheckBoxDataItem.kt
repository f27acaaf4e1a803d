/*
 * Checkbox row state with a mutable checked flag and fixed text, required flag, key and content
 * id.
 */
package com.velvania.model.data

data class LoginCheckBoxDataItem(
    var isChecked: Boolean,
    val text: String,
    val isRequired: Boolean,
    val key: String,
    val contentId: String
) {
    /**
     * Overrides the generated data-class format, and the trailing newline puts each item on its
     * own line when strings are joined.
     */
    override fun toString(): String {
        return "isChecked -> $isChecked text -> $text isRequired -> $isRequired key -> $key " +
                "contentId -> $contentId \n"
    }
}
