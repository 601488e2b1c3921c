/*
 * Fills the water screen header with the farmer's name and the current date, formatted with the
 * given PersianDateFormat.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

internal fun WaterFragment.updateHeader(
    farmerName: String,
    persianDateFormatted: PersianDateFormat,
    persianDateCurrent: PersianDate
) {
    // Only the exact empty string gets the placeholder label.
    if (farmerName == "") {
        binding.containerFragment.name.text = "نام مشخص نشده"
    } else {
        binding.containerFragment.name.text = farmerName
    }
    binding.containerFragment.txtDateCurrent.text = persianDateFormatted
        .format(persianDateCurrent)
}
