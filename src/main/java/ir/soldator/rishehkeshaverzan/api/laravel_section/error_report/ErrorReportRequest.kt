/*
 * Pairs a code string with a description string as one value.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.error_report

data class ErrorReportRequest(
    val code: String,
    val description: String
)
