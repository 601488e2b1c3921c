/*
 * Fills three date labels: today's date formatted with the given PersianDateFormat, and the
 * fragment's timeStart and timeEnd strings, copied unchanged, as the circuit's start and end.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

internal fun showCircuitDates(
    fragment: CurrentCircuitFragment,
    pDateFormat: PersianDateFormat,
    currentDate: PersianDate
) {
    fragment.binding.containerFragment.txtDateCurrent.text= pDateFormat.format(currentDate)

    fragment.binding.containerFragment.txtStartCircuit.text = fragment.timeStart
    fragment.binding.containerFragment.txtEndCircuit.text = fragment.timeEnd
}
