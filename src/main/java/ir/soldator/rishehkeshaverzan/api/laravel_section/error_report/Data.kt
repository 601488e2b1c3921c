/*
 * Holds the error_code string that sits in the data field of ErrorReportResponse.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.error_report

data class Data(
    val error_code: String
)
