/*
 * Binds the generic response base to the ticket record type by returning its class object. Each
 * ticket record keeps its fields as nullable strings and can render its update timestamp as a
 * day.month.year date in the device's time zone.
 */
package com.velvania.model.data

import android.os.Build

import com.velvania.model.response.FlexibleDataResponse

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class GetTicketsResponse : FlexibleDataResponse<GetTicketsResponse.TicketResponse>() {
    override fun getDataClass(): Class<TicketResponse> {
        return TicketResponse::class.java
    }

    data class TicketResponse constructor(
        val TicketId: String? = null,
        val CustomerId: String? = null,
        val AdminUserId: String? = null,
        val DepartmentId: String? = null,
        val ResolutionId: String? = null,
        val OwnerId: String? = null,
        val CustomerName: String? = null,
        val AdminUserName: String? = null,
        val OwnerName: String? = null,
        val Title: String? = null,
        var DepartmentName: String? = null,
        val ResolutionName: String? = null,
        val IsReplied: String? = null,
        val Type: String? = null,
        val Status: String? = null,
        val IsCustomerDeleted: String? = null,
        val IsAdminUserDeleted: String? = null,
        val CreateDateTimeStamp: String? = null,
        val CreateDate: String? = null,
        val UpdateDateTimeStamp: String? = null,
        val UpdateDate: String? = null,
    ) {
        // UpdateDateTimeStamp holds epoch seconds
        fun customTime(): String {
            // A null timestamp becomes 0, so the date shown is the epoch start in local time. Text
            // that is not a whole number makes toLong throw NumberFormatException.
            val mills = UpdateDateTimeStamp?.toLong() ?: 0L

            // java.time is only available from API 26, so older devices take the SimpleDateFormat
            // branch. It uses the same pattern, so the output matches.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val localDate = LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(mills),
                    ZoneId.systemDefault()
                )

                val myFormatObj = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                localDate.format(myFormatObj)
            } else {
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                // Date expects milliseconds, so seconds are scaled: 1700000000 becomes
                // 1700000000000.
                val netDate = Date(mills * 1000)
                return sdf.format(netDate)
            }
        }
    }
}
