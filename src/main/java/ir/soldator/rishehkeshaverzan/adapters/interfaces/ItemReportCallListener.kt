/*
 * Declares one callback to retry a call from the call report.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.Data

interface ItemReportCallListener {
    fun onRetryCall(item: Data)
}
