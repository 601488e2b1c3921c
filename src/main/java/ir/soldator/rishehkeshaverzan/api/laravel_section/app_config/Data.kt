/*
 * Holds one record's integer id, version_code string, and created_at and updated_at strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.app_config

data class Data(
    val created_at: String,
    val id: Int,
    val updated_at: String,
    val version_code: String
)
