/*
 * Describes a comment's author; only id_karbar is numeric and every other field, updated_at
 * included, is a String.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments

data class User(
    val codemeli: String,
    val family: String,
    val fathername: String,
    val id_karbar: Int,
    val mobile: String,
    val updated_at: String
)
