/*
 * Wraps a Data, which holds error_code, together with a message string.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.error_report

data class ErrorReportResponse(
    val `data`: Data,
    val message: String
)
