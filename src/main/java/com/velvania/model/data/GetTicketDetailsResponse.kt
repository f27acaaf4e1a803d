/*
 * Works like the other FlexibleDataResponse answers: list yields one TicketDetailsResponse per
 * message, and SerializedName maps the capitalized JSON keys. customTime turns each message's
 * stamp into display text.
 */
package com.velvania.model.data

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.FlexibleDataResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The messages of one ticket (ticket/getTicketDetails, ticket/sendNewMessage). adminUserId "0"
 * marks a message the customer wrote.
 */
class GetTicketDetailsResponse : FlexibleDataResponse<GetTicketDetailsResponse.TicketDetailsResponse>() {
    override fun getDataClass(): Class<TicketDetailsResponse> {
        return TicketDetailsResponse::class.java
    }

    data class TicketDetailsResponse(
        @SerializedName("AdminUserId") val adminUserId: String? = null,
        @SerializedName("Text") val text: String? = null,
        @SerializedName("CreateDateTimeStamp") val createDateTimeStamp: String? = null
    ) {
        /** The message time (epoch seconds) as dd.MM.yyyy HH:mm in the device's time zone; "" when missing. */
        fun customTime(): String {
            // A missing or non-numeric stamp gives "" rather than a wrong date.
            val seconds = createDateTimeStamp?.toLongOrNull() ?: return ""
            // Seconds times 1000 gives the milliseconds Date expects; for example, 1700000000
            // becomes 1700000000000.
            return SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(seconds * 1000))
        }
    }
}
