/*
 * Wraps a news search reply: status and message strings plus the results.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.search

/**
 * data is declared non-null.
 */
data class SearchMediaResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)
