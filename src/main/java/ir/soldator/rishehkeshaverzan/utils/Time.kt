/*
 * Holds an hour, minute and second triple, with seconds defaulting to zero.
 */
package ir.soldator.rishehkeshaverzan.utils

data class Time(internal var hours: Int, internal var minutes: Int, internal var seconds: Int = 0)
