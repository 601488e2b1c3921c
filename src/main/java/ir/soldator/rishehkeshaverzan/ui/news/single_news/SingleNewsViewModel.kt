/*
 * An empty ViewModel with no state or members.
 */
package ir.soldator.rishehkeshaverzan.ui.news.single_news

import androidx.lifecycle.ViewModel

class SingleNewsViewModel : ViewModel()
