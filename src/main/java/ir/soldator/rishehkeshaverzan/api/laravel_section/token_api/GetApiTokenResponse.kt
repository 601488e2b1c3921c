/*
 * Pairs the returned API token with the user record it belongs to.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.token_api

data class GetApiTokenResponse(
    val api_token: String,
    val user: User
)
