/*
 * Pairs the app's version code and version name, both kept as strings rather than numbers.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client

data class VersionAppClientRequest (
    val version_code_app : String,
    val version_name_app : String
)
