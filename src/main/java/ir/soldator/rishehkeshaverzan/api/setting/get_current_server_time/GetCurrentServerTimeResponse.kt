package ir.soldator.rishehkeshaverzan.api.setting.get_current_server_time

/**
 * status_message carries the server's clock in epoch seconds.
 */
data class GetCurrentServerTimeResponse(
    val `data`: Any,
    val status_message: String
)
