/*
 * A thin repository over RetrofitService for news categories, tags and media search. Each suspend
 * method passes the caller's token through and returns the raw Retrofit Response. Callers must
 * therefore check isSuccessful and handle any thrown exceptions themselves.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.GetAllCategoriesResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.search.SearchMediaRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.search.SearchMediaResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags.GetAllTagsResponse
import retrofit2.Response

class NewsRepository(private val retrofitService: RetrofitService) {


    suspend fun getAllNewsCategories(
        token: String,
    ): Response<GetAllCategoriesResponse> {
        return retrofitService.getAllNewsCategories(token)
    }
    suspend fun getAllTags( token: String): Response<GetAllTagsResponse> {
        return retrofitService.getAllTags(token)
    }
    /**
     * Only the search text is wrapped, into a SearchMediaRequest body, while the token is passed
     * through unchanged.
     */
    suspend fun searchMedia(token: String, text: String): Response<SearchMediaResponse> {
        return retrofitService.searchMedia(token,SearchMediaRequest(text))
    }
}
