/*
 * Holds one news search result, with its full category nested inside.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.search

/**
 * Only description is nullable; category_id, user_id and is_special are strings, while id is Int.
 */
data class Data(
    val banner_image: String,
    val banner_image_url: String,
    val category: Category,
    val category_id: String,
    val created_at: String,
    val deleted_at: Any,
    val description: String?,
    val id: Int,
    val is_special: String,
    val title: String,
    val updated_at: String,
    val user_id: String,
    val video_url: String
)
