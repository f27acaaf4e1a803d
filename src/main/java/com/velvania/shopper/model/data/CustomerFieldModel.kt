/*
 * Maps one customer form field from JSON through Gson's `@SerializedName` keys. The `@Transient`
 * fields hold client-side state (entered value, validity, resolved type and flags) that Gson
 * neither reads nor writes. `fieldType` stays Empty until `setFieldType` is called after parsing.
 */
package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName
import com.velvania.shopper.model.enum_.CustomerFieldType
import com.velvania.shopper.model.extension.getFieldTypeByKey

data class CustomerFieldModel(


    @SerializedName("Id")
    val id: String? = "",

    @SerializedName("Title")
    val title: String? = "",

    @SerializedName("Key")
    val key: String? = "",

    @SerializedName("Type")
    val type: String? = "",

    @SerializedName("IsRequired")
    var isRequired: String? = "",
    @SerializedName("Options")

    val options: ArrayList<String>? = null,
    @Transient

    var value: String = "",

    @Transient
    var isValid: Boolean = false,

    @Transient
    var fieldType: CustomerFieldType = CustomerFieldType.Empty,

    @Transient
    var forceRead: String? = null,

    @Transient
    var isSettingKey: Boolean? = null

) {


    /**
     * Derives fieldType from the whole model via getFieldTypeByKey, so call it once key and type
     * are populated; each call overwrites the previous type.
     */
    fun setFieldType() {
        System.out.print("setFieldType")
        this.fieldType = getFieldTypeByKey(this)
    }


    /**
     * Omits options and isValid; the trailing newline keeps consecutive entries on separate lines
     * when several are printed together.
     */
    override fun toString(): String {
        return "title -> $title , " +
                "key: $key, " +
                "id: $id, " +
                " type : $type , " +
                "isRequired: $isRequired , " +
                "value: $value " +
                "forceRead : $forceRead" +
                ",isSettingKey: $isSettingKey" +
                " \n"
    }
}
