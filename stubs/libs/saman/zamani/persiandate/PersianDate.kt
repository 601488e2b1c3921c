// Stand-in for PersianDate (saman.zamani.persiandate), a replacement written for this project.
// A moment in time read in the Persian (Jalali/Shamsi) calendar, in the device's time zone.
package saman.zamani.persiandate

import java.util.Calendar

class PersianDate(millis: Long) {

    /** Now. */
    constructor() : this(System.currentTimeMillis())

    /** Milliseconds since the epoch. */
    val time: Long = millis

    internal val shYear: Int
    internal val shMonth: Int
    internal val shDay: Int

    /** Hour of day, 0-23, local time. */
    val hour: Int
    internal val minute: Int
    internal val second: Int
    private val weekDay: Int // Calendar.SUNDAY .. Calendar.SATURDAY

    init {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        hour = c.get(Calendar.HOUR_OF_DAY)
        minute = c.get(Calendar.MINUTE)
        second = c.get(Calendar.SECOND)
        weekDay = c.get(Calendar.DAY_OF_WEEK)
        val j = gregorianToJalali(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH)
        )
        shYear = j[0]
        shMonth = j[1]
        shDay = j[2]
    }

    /** Persian name of the weekday, e.g. "شنبه" for Saturday. */
    fun dayName(): String = when (weekDay) {
        Calendar.SATURDAY -> "شنبه"
        Calendar.SUNDAY -> "یک‌شنبه"
        Calendar.MONDAY -> "دوشنبه"
        Calendar.TUESDAY -> "سه‌شنبه"
        Calendar.WEDNESDAY -> "چهارشنبه"
        Calendar.THURSDAY -> "پنج‌شنبه"
        else -> "جمعه"
    }

    override fun toString(): String = PersianDateFormat("Y/m/d H:i:s").format(this)

    private companion object {
        private val DAYS_BEFORE_MONTH = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)

        /**
         * Gregorian (y, m 1-12, d) to Jalali [y, m 1-12, d]. Counts the days since a fixed origin
         * and splits them into 33-year cycles, 4-year groups and the months of the Jalali year
         * (six of 31 days, five of 30, the last 29 or 30).
         */
        fun gregorianToJalali(gy: Int, gm: Int, gd: Int): IntArray {
            val gy2 = if (gm > 2) gy + 1 else gy
            var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 +
                    (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1]
            var jy = -1595 + 33 * (days / 12053)
            days %= 12053
            jy += 4 * (days / 1461)
            days %= 1461
            if (days > 365) {
                jy += (days - 1) / 365
                days = (days - 1) % 365
            }
            val jm: Int
            val jd: Int
            if (days < 186) {
                jm = 1 + days / 31
                jd = 1 + days % 31
            } else {
                jm = 7 + (days - 186) / 30
                jd = 1 + (days - 186) % 30
            }
            return intArrayOf(jy, jm, jd)
        }
    }
}
