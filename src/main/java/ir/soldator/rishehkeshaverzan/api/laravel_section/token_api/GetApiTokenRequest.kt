/*
 * Carries the user id, as a string, for a token request.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.token_api

data class GetApiTokenRequest(
    val user_id: String
)
