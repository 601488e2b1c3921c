// Stand-in for PersianDateFormat (saman.zamani.persiandate), a replacement written for this
// project. Formats a PersianDate with a PHP-style pattern.
package saman.zamani.persiandate

/**
 * Pattern letters: Y year (4 digits), y year (2 digits), m month (2 digits), n month,
 * d day (2 digits), j day, H hour 00-23, G hour 0-23, i minutes (2 digits), s seconds (2 digits),
 * l weekday name. Any other character is copied as is. Digits are Latin.
 */
class PersianDateFormat(private val pattern: String) {

    fun format(date: PersianDate): String {
        val out = StringBuilder()
        for (ch in pattern) {
            when (ch) {
                'Y' -> out.append(date.shYear)
                'y' -> out.append(two(date.shYear % 100))
                'm' -> out.append(two(date.shMonth))
                'n' -> out.append(date.shMonth)
                'd' -> out.append(two(date.shDay))
                'j' -> out.append(date.shDay)
                'H' -> out.append(two(date.hour))
                'G' -> out.append(date.hour)
                'i' -> out.append(two(date.minute))
                's' -> out.append(two(date.second))
                'l' -> out.append(date.dayName())
                else -> out.append(ch)
            }
        }
        return out.toString()
    }

    private fun two(v: Int): String = if (v < 10) "0$v" else v.toString()
}
