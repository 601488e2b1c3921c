/*
 * Turns a millisecond timestamp into a fixed relative-time phrase by measuring its age in seconds
 * against now and picking the first threshold bucket it falls below; the companion parser turns
 * server created_at strings into Date values whose time can be fed in.
 */
package ir.soldator.rishehkeshaverzan.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeAgo {

    companion object {
        private const val SECOND = 1
        private const val MINUTE: Int = 60
        private const val HOUR = 3600
        private const val DAY = 86400
        /**
         * Thirty days in seconds (30 × 86400), so month and year counts are approximations.
         */
        private const val MONTH = 2592000
        /**
         * Twelve such months, that is 360 days.
         */
        private const val YEAR = 31104000

        /**
         * Reads a created_at as the news and shop server sends it, with milliseconds and a Z suffix, e.g.
         * 2025-04-10T08:00:00.000Z, as UTC. Any other form throws.
         */
        fun parseUtc(createdAt: String): Date =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(createdAt)!!
    }

    private fun currentDate(): Long {
        return Calendar.getInstance().timeInMillis
    }

    fun toTimeAgo(timestamp: Long): String {
        var time = timestamp
        val now = currentDate()
        // Converts the age from milliseconds to whole seconds; a timestamp in the future gives a
        // negative value, which lands in the first branch.
        time = (now - time) / 1000
        if (time < MINUTE) {
            return "\u0627\u06a9\u0646\u0648\u0646"
        } else if (time < 2 * MINUTE) {
            return "\u06cc\u06a9 \u062f\u0642\u06cc\u0642\u0647 \u067e\u06cc\u0634"
        } else if (time < MINUTE * MINUTE) {
            return "${(time / MINUTE)} \u062f\u0642\u06cc\u0642\u0647 \u067e\u06cc\u0634 "
        } else if (time < 2 * HOUR) {
            return "\u06cc\u06a9 \u0633\u0627\u0639\u062a \u067e\u06cc\u0634"
        } else if (time < DAY) {
            return "${(time / HOUR)} \u0633\u0627\u0639\u062a \u067e\u06cc\u0634 "
        } else if (time < 2 * DAY) {
            return "\u062f\u06cc\u0631\u0648\u0632"
        } else if (time < MONTH) {
            return "${(time / DAY)} \u0631\u0648\u0632 \u067e\u06cc\u0634 "
        } else if (time < 2 * MONTH) {
            return "\u06cc\u06a9 \u0645\u0627\u0647 \u067e\u06cc\u0634"
        } else if (time < YEAR) {
            return "${(time / MONTH)} \u0645\u0627\u0647 \u067e\u06cc\u0634 "
        } else if (time < 2 * YEAR) {
            return "\u06cc\u06a9 \u0633\u0627\u0644 \u067e\u06cc\u0634"
        }
        return "${(time / YEAR)} \u0633\u0627\u0644 \u067e\u06cc\u0634 "
    }
}
