/*
 * Describes a user keyed by the integer id_karbar, with codemeli, family, fathername, mobile and
 * updated_at strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like

data class User(
    val codemeli: String,
    val family: String,
    val fathername: String,
    val id_karbar: Int,
    val mobile: String,
    val updated_at: String
)
