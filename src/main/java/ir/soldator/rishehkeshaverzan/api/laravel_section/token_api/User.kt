/*
 * Holds one user record. id_karbar is its only Int field, and every other field is a String.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.token_api

data class User(
    val agent: String,
    val api_token: String,
    val codemeli: String,
    val family: String,
    val fathername: String,
    val id_karbar: Int,
    val last_login: String,
    val mobile: String,
    val pass: String,
    val type_ozveyat: String,
    val updated_at: String,
    val vazeyat_register: String
)
