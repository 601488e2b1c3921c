/*
 * Pairs an untyped data payload with message and status, both held as strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section

data class BaseResponse(
    val data: Any,
    val message: String,
    val status: String
)
