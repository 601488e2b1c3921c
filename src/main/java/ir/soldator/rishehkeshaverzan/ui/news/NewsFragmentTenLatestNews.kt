/*
 * Fetches the latest news with the stored API token and fills the fragment from it. Every item
 * goes into both newsList and originalNewsList, and the list becomes the recycler view's
 * LatestTenNewsAdapter. Items marked special feed the image slider, and items whose category
 * priority is "1" feed a breaking-news text bar. All three views are derived from newsList, so the
 * slider and the bar reflect the same data the list shows. A non-empty list then calls
 * getAppConfig(), while an empty one swaps the recycler for the no-data view. Failures end in the
 * no-response view with a toast, and a 401 redirects the user to LoginActivity.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.LatestTenNewsAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data

/* --------------------------------
                                                                    |__Get Ten Latest News__|
                                                                  --------------------------------*/

suspend fun NewsFragment.loadTenLatestNews(
    apiInterface: ApiInterface
) {
    // check the variable _binding is not null because when user was logged in and data is
    // loading if user closed the NewsFragment, the fragment will be destroyed and the program
    // couldn't find binding and program will be crashed,
    // therefore you must do all edit on binding in try block
    try {
        val token = "Bearer $apiToken"
        val result = apiInterface.getTenLatestNews(token)
        if (result.isSuccessful) {
            Log.d("DEV_LOG", result.body().toString())
            // As with special news, the block runs even for a null body, and the null check below
            // picks the path.
            result.body()?.data.also { response ->
                if (response != null) {

                    // Each item is added to two separate lists, so newsList and originalNewsList
                    // start with the same contents in the same order.
                    for (i in response) {
                        newsList.add(i)
                        originalNewsList.add(i)
                    }

                    if (newsList.size > 0) {
                        // The adapter is stored in the fragment's adapter field and attached only
                        // when there is at least one item.
                        adapter = LatestTenNewsAdapter(newsList, true)
                        binding.containerFragment.recyclerView.adapter = adapter

                        /*       |   Special News for slider on top of page   |       */
                        val specialNewsTemp: ArrayList<Data> = ArrayList()

                        // is_special is compared with the string "1"; any other value leaves the
                        // item out of the slider.
                        for (i in newsList) {
                            if (i.is_special == "1") {
                                specialNewsTemp.add(i)
                            }
                        }

                        val specialNewsSlider = ArrayList<SlideModel>()
                        for (i in specialNewsTemp) {
                            specialNewsSlider.add(
                                SlideModel(
                                    i.banner_image_url,
                                    i.title
                                )
                            )
                        }

                        if (specialNewsSlider.isNotEmpty()) {
                            binding.containerFragment.imageSlider.setImageList(
                                specialNewsSlider,
                                ScaleTypes.FIT
                            )
                            // click listener on slide show
                            binding.containerFragment.imageSlider.setItemClickListener(
                                object : ItemClickListener {
                                    override fun onItemSelected(position: Int) {
                                        // position indexes specialNewsTemp, not newsList. With
                                        // items flagged "0","1","0","1", the slides are items 2
                                        // and 4, so tapping slide position 1 opens the fourth news
                                        // item's id.
                                        val newsId = specialNewsTemp[position].id

                                        val bundle = bundleOf(
                                            "newsId" to newsId,
                                        )
                                        findNavController().navigate(
                                            R.id.action_navigation_news_to_singleNewsFragment,
                                            bundle,
                                        )
                                    }

                                }
                            )
                        } else {
                            // hide slider container
                            binding.containerFragment.containerImageSlider.visibility = View.GONE
                        }
                        /*       |   breaking news on top of page   |       */

                        val latestNewsOfPriorityOne: ArrayList<Data> = ArrayList()

                        for (i in newsList) {
                            // Only items whose category priority equals the string "1" go into the
                            // breaking-news bar.
                            if (i.category.priority.equals("1")) {
                                latestNewsOfPriorityOne.add(i)
                            }
                        }

                        if (latestNewsOfPriorityOne.isNotEmpty()) {
                            var textBar = ""
                            // At most five titles go into the bar, each preceded by a space, the
                            // separator and a space. Three matching items give all 3 titles, while
                            // seven give only the first 5 in list order.
                            if (latestNewsOfPriorityOne.size <= 5) {
                                for (i in latestNewsOfPriorityOne) {
                                    textBar += " \uD83D\uDD36 " + i.title
                                }
                            } else {
                                val count = 5
                                for (i in 0 until count) {
                                    textBar += " \uD83D\uDD36 " + latestNewsOfPriorityOne[i].title
                                }
                            }

                            binding.containerFragment.breakingNews.text = textBar

                            // Tapping anywhere on the bar opens the category list of the first
                            // priority-one item, whichever title is visible; the id and title
                            // travel under categoryId and categoryTitle.
                            binding.containerFragment.layoutBreakingNews.setOnClickListener { v ->
                                val id = latestNewsOfPriorityOne[0].category.id
                                val title = latestNewsOfPriorityOne[0].category.title

                                val bundle = bundleOf(
                                    "categoryId" to id,
                                    "categoryTitle" to title
                                )
                                // Navigation here goes through the NavController found from the
                                // tapped view's hierarchy rather than the fragment's.
                                v.findNavController().navigate(
                                    R.id.action_navigation_news_to_newsOfEachCategoryFragment,
                                    bundle
                                )
                            }
                        }
                        // This is reached only for a non-empty list, after the adapter, slider and
                        // bar have been set.
                        getAppConfig()
                    } else {
                        // A present but empty list leaves the slider and bar untouched and shows
                        // the no-data view in place of the recycler.
                        binding.containerFragment.recyclerView.visibility = View.GONE
                        binding.containerFragment.notData.visibility = View.VISIBLE
                    }

                    // Loading is hidden for every successful response; the content is shown for
                    // both an empty and a non-empty list, but not when the data list is missing.
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.containerFragment.container.visibility = View.VISIBLE

                } else {
                    // A null body or data list counts as no response, even though the request
                    // itself succeeded.
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                    Toast.makeText(
                        requireActivity(),
                        result.body()?.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // Something error
            binding.loading.containerLoading.visibility = View.GONE
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE

            // This works the same way as for special news: a 401 shows the re-login message, opens
            // LoginActivity and finishes the current activity.
            if (result.code() == 401) {
                Toasty.error(
                    requireActivity(),
                    "احراز هویت منقضی شده است، لطفاً مجدداً وارد نرم افزار شوید.",
                    Toast.LENGTH_LONG
                ).show()

                val intent = Intent(requireActivity(), LoginActivity::class.java)
                requireActivity().startActivity(intent)
                requireActivity().finish()
            } else {
                Toast.makeText(
                    requireActivity(),
                    result.errorBody()?.string(),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    } catch (e: Exception) {
        // If the view is already gone, only the log entry is written.
        if (_binding != null) {
            binding.loading.containerLoading.visibility = View.GONE
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE

            e.localizedMessage?.let { Log.e("DEV_LOG", it) }
        } else {
            e.localizedMessage?.let { Log.e("DEV_LOG", it) }
        }
    }
}
