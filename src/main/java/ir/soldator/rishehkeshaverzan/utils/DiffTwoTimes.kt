package ir.soldator.rishehkeshaverzan.utils

//Computes the difference between two Time values.
class DiffTwoTimes {
    //Returns the difference as a Time object; start is modified while borrowing.
    fun difference(start: Time, stop: Time): Time {
        val diff = Time(0, 0, 0)
        // The result is start minus stop. For example, start 10:05:20 and stop 08:30:40 borrow
        // twice and give 1:34:40.
        if (stop.seconds > start.seconds) {
            --start.minutes
            start.seconds += 60
        }
        diff.seconds = start.seconds - stop.seconds
        if (stop.minutes > start.minutes) {
            --start.hours
            start.minutes += 60
        }
        diff.minutes = start.minutes - stop.minutes
        diff.hours = start.hours - stop.hours
        if (diff.minutes < 0) {
            diff.minutes = diff.minutes * -1
        }
        // A negative hour difference is returned as its magnitude.
        if (diff.hours < 0) {
            diff.hours = diff.hours * -1
        }
        return diff
    }
}
