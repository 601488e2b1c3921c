/*
 * Carries an integer data value with a message and a string status.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client

data class VersionAppClientResponse (
    val data : Int,
    val message : String,
    val status : String
)
