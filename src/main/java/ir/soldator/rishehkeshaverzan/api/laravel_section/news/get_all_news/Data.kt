/*
 * Describes one news item: banner, text, video link, tags, and its category both as a nested
 * object and as category_id.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news

/**
 * deleted_at is typed Any, so it takes any non-null value; is_special and is_pin stay strings.
 */
data class Data(
    val banner_image: String,
    val banner_image_url: String,
    val category: Category,
    val category_id: String,
    val created_at: String,
    val deleted_at: Any,
    val description: String,
    val id: Int,
    val tags: List<Tag>,
    val title: String,
    val video_url: String,
    val is_special: String,
    val updated_at: String,
    val user_id: String,
    val is_pin: String
)
