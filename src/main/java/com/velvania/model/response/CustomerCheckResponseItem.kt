/*
 * An answer may fill data with one customer or list with several, and list stays empty when
 * absent. DataBean has a default for every field, so Gson builds it through its no-argument
 * constructor. Any field the answer leaves out stays null.
 */
package com.velvania.model.response

import java.io.Serializable

/**
 * The login / customer check answer: the logged-in customer. kvkk is 1 when the customer approved
 * the data-protection text; dates are epoch values; cart_total_count is the customer's cart count.
 */
class CustomerCheckResponseItem : BaseResponse() {
    val data: DataBean? = null
    val list: List<DataBean> = ArrayList()

    data class DataBean(
        val id: String? = null,
        val name: String? = null,
        val surname: String? = null,
        val email: String? = null,
        val gender: String? = null,
        val birthdate: Long? = null,
        val mobile_phone: String? = null,
        val mobile_token: String? = null,
        val customer_hash: String? = null,
        val customer_hash_end_time: Long? = null,
        val customer_group_id: String? = null,
        val kvkk: Int? = null,
        val kvkk_approval_time: Long? = null,
        val sms_notify: Boolean? = null,
        val mail_notify: Boolean? = null,
        val cart_total_count: Double? = null
    ) : Serializable
}
