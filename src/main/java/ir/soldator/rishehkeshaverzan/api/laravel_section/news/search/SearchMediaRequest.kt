/*
 * Wraps one search string, held in a field named search.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.search

data class SearchMediaRequest(
    val search: String
)
