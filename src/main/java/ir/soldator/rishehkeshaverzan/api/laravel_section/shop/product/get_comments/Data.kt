/*
 * Holds one product comment with its author nested as a User, plus its reply and like data.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments

/**
 * Only id is an Int; the score, counts and other ids are Strings that callers must parse.
 */
data class Data(
    val booth_id: String,
    val created_at: String,
    val first_comment_id: String,
    val id: Int,
    val opinion: String,
    val product_id: String,
    val reply_to: String,
    val score: String,
    val updated_at: String,
    val user_id: String,
    val like_count: String,
    val dis_like_count: String,
    val current_user_like_status: String,
    val user: User,
)
