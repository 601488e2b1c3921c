/*
 * Ignores modelClass and always returns a NewsViewModel built on the given NewsRepository, cast
 * unchecked to the requested type.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NewsViewModelFactory(private val newsRepository: NewsRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsViewModel(newsRepository) as T
}
