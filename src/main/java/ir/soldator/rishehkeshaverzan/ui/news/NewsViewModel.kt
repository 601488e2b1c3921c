/*
 * Loads news categories, tags and media search results through NewsRepository and publishes them
 * as LiveData for the UI. Each request method launches a coroutine on the IO dispatcher, then
 * switches to Main to check the Retrofit response. A successful response posts the body's data
 * list and clears loading; any other response goes through onError. All requests share requestsJob
 * as parent and one exception handler, so a thrown exception becomes an errorMessage and onCleared
 * can stop every request at once.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data
import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.GetAllCategoriesResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.search.SearchMediaResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags.GetAllTagsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.search.Data as searchMediaData
import ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags.Data as dataTags

class NewsViewModel(private val newsRepository: NewsRepository) : ViewModel() {

    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val categoryList: MutableLiveData<List<Data>> = MutableLiveData()
    val tagList: MutableLiveData<List<dataTags>> = MutableLiveData()
    val searchResultsList: MutableLiveData<List<searchMediaData>> = MutableLiveData()
    /**
     * Holds only the most recently launched request; each call overwrites it.
     */
    var job: Job? = null
    /**
     * As a supervisor parent, one failing request does not cancel its siblings or this job, so
     * later calls can still launch.
     */
    private val requestsJob = SupervisorJob()

    /**
     * Exceptions thrown inside any request coroutine end here and are reported as an error message
     * instead of propagating.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    val loading = MutableLiveData<Boolean>()

    fun getAllCategories(token: String) {
        // A new scope is built on each call, but it shares requestsJob, so cancelling that parent
        // reaches this coroutine.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + requestsJob).launch {
            val response: Response<GetAllCategoriesResponse> =
                newsRepository.getAllNewsCategories(token)
            // On Main, loading is set directly, while the list uses postValue, so the list arrives
            // just after loading is cleared.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    categoryList.postValue(response.body()!!.data)
                    loading.value = false
                } else {
                    // Any non-2xx response ends here with the HTTP status message.
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    fun getAllTags(token: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + requestsJob).launch {
            val response: Response<GetAllTagsResponse> =
                newsRepository.getAllTags(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    tagList.postValue(response.body()!!.data)
                    loading.value = false
                } else {
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    fun searchMediaResults(token: String, text: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + requestsJob).launch {
            val response: Response<SearchMediaResponse> =
                newsRepository.searchMedia(token, text)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    searchResultsList.postValue(response.body()!!.data)
                    loading.value = false
                } else {
                    onError("Error : ${response.message()} ")
                }
            }
        }
    }

    /**
     * Uses postValue, so it works from the exception handler's thread as well as from the Main
     * block.
     */
    fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    /**
     * Every request launched by this ViewModel is cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        // Cancelling the parent stops every request still running, not only the one held in job.
        requestsJob.cancel()
    }
}
