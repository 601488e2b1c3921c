/*
 * Nests one app_config Data record beside string message and status fields.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.app_config

data class GetAppConfigResponse(
    val data: Data,
    val message: String,
    val status: String
)
