package com.velvania.shopper.app_modules.order

import android.content.Context
import com.velvania.shopper.R
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import java.util.Calendar
import javax.inject.Inject

/**
 * Responsible for generating time filter options
 * Handles all date/time related logic for filtering orders
 */
class TimeFilterManager @Inject constructor(
    private val context: Context
) {
    /**
     * Data class representing a time filter option
     */
    data class TimeFilterData(
        val name: String,
        val startTime: Long,
        val endTime: Long
    ) {
        override fun toString(): String {
            return "name: $name, startTime: $startTime, endTime: $endTime"
        }
    }

    /**
     * Generate all available time filters
     */
    fun generateTimeFilters(): List<TimeFilterData> {
        // One list is shared with the fallback, so entries added before a failure stay and the
        // default filter is appended after them.
        val timeList = mutableListOf<TimeFilterData>()

        try {
            // Add static time ranges (recent periods)
            addRelativeTimeFilters(timeList)

            // Add yearly filters from 2015 to last year
            addYearlyFilters(timeList)

            // Log generated filters for debugging
            logTimeFilters(timeList)

        } catch (e: Exception) {
            // e.message can be null, in which case the text "null" is logged.
            Logger.e("Error generating time filters: ${e.message}")
            e.printStackTrace()

            // Fallback to default filters if anything fails
            addDefaultFilters(timeList)
        }

        return timeList
    }

    /**
     * Add filters for relative time periods (30 days, 6 months, last year)
     */
    private fun addRelativeTimeFilters(timeList: MutableList<TimeFilterData>) {
        // All timestamps here are Unix seconds, truncated from milliseconds.
        val now = Calendar.getInstance().timeInMillis / 1000

        // Last 30 days
        val thirtyDaysAgo = getCalendarWithOffset(Calendar.DAY_OF_YEAR, -30).timeInMillis / 1000
        timeList.add(
            TimeFilterData(
                name = context.getString(R.string.order_thirty_days),
                startTime = thirtyDaysAgo,
                endTime = now
            )
        )

        // Last 6 months
        val sixMonthsAgo = getCalendarWithOffset(Calendar.MONTH, -6).timeInMillis / 1000
        timeList.add(
            TimeFilterData(
                name = context.getString(R.string.order_six_months),
                startTime = sixMonthsAgo,
                endTime = now
            )
        )

        // Last year
        val lastYear = getCalendarWithOffset(Calendar.YEAR, -1).timeInMillis / 1000
        timeList.add(
            TimeFilterData(
                name = context.getString(R.string.lastOneYear),
                startTime = lastYear,
                endTime = now
            )
        )
    }

    /**
     * Add filters for each calendar year from 2015 to last year
     * For example: If current year is 2023, generate filters from 2015 to 2022
     */
    private fun addYearlyFilters(timeList: MutableList<TimeFilterData>) {
        // Calculate the latest year to include (last year)
        val latestYearToInclude = Calendar.getInstance().get(Calendar.YEAR) - 1

        // Generate a filter for each year from 2015 to latest year
        val generatedFilters = (2015..latestYearToInclude).associateWith { year ->
            val startTimeDate = "01.01.$year"
            // The string is built as day.month.year and must match the pattern of Toolkt.sdf;
            // otherwise it falls back to the current time.
            val startTime = getTimestampForDate(startTimeDate)

            // End time is the beginning of next year; for the most recent year, the start of
            // the current year
            val endTime = getTimestampForDate("01.01.${year + 1}")

            startTime to endTime
        }

        // Add filters in descending order (most recent first)
        for (year in latestYearToInclude downTo 2015) {
            // Every year in the loop is a key of the map, so this lookup always finds a pair.
            generatedFilters[year]?.let { (startTime, endTime) ->
                timeList.add(
                    TimeFilterData(
                        name = year.toString(),
                        startTime = startTime,
                        endTime = endTime
                    )
                )
            }
        }

        Logger.i("Generated yearly filters from 2015 to $latestYearToInclude")
    }

    /**
     * Add fallback filters if automatic generation fails
     */
    private fun addDefaultFilters(timeList: MutableList<TimeFilterData>) {
        val now = Calendar.getInstance().timeInMillis / 1000
        // 30 * 24 * 60 * 60 = 2,592,000 seconds, a fixed span that ignores calendar and
        // daylight-saving changes.
        val thirtyDaysAgo = now - (30 * 24 * 60 * 60) // 30 days

        timeList.add(
            TimeFilterData(
                name = context.getString(R.string.order_thirty_days),
                startTime = thirtyDaysAgo,
                endTime = now
            )
        )
    }

    /**
     * Get a calendar instance with the specified offset
     */
    private fun getCalendarWithOffset(field: Int, amount: Int): Calendar {
        // Calendar.add carries into larger fields, so going back 30 days from early January lands
        // in the previous year.
        return Calendar.getInstance().apply {
            add(field, amount)
        }
    }

    /**
     * Convert a date string to Unix timestamp
     */
    private fun getTimestampForDate(dateString: String): Long {
        val calendar = Calendar.getInstance()

        try {
            val date = Toolkt.sdf.parse(dateString)
            calendar.time = date
        } catch (e: Exception) {
            Logger.e("Error parsing date: $dateString")
        }

        return calendar.timeInMillis / 1000
    }

    /**
     * Log generated filters for debugging
     */
    private fun logTimeFilters(timeList: List<TimeFilterData>) {
        Logger.i("Generated ${timeList.size} time filters")
        timeList.forEachIndexed { index, data ->
            Logger.i("Filter[$index]: ${data.name}, startTime=${data.startTime}, endTime=${data.endTime}")
        }
    }
}
