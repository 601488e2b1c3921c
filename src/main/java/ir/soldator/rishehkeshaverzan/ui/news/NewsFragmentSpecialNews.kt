/*
 * Fetches the special news with the stored API token, appends each item to the fragment's
 * specialNewsList, and turns that list into image-slider slides; tapping a slide opens the single
 * news screen for that item's id. A successful response with data then calls getTenLatestNews(),
 * so the slider is filled before that step runs. An empty list hides the slider container but
 * still reaches that call. A missing data list or a failed request hides the loading view, shows
 * the no-response view with a toast, and a 401 sends the user back to LoginActivity.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface

/* --------------------------------
                                                                    |__Get Special News__|
                                                                  --------------------------------*/
suspend fun NewsFragment.loadSpecialNews(
    apiInterface: ApiInterface,
) {
    // check the variable _binding is not null because when user was logged in and data is
    // loading if user closed the NewsFragment, the fragment will be destroyed and the program
    // couldn't find binding and program will be crashed,
    // therefore you must do all edit on binding in try block
    try {
        // The stored apiToken is sent to the API call with the Bearer scheme prefix.
        val token = "Bearer $apiToken"
        val result = apiInterface.getSpecialNews(token)
        if (result.isSuccessful) {
            Log.d("DEV_LOG", result.body().toString())
            // The also block runs even when body() or its data is null, so the null check inside
            // it chooses between the data path and the no-data path.
            result.body()?.data.also { response ->
                if (response != null) {
                    for (i in response) {
                        specialNewsList.add(i)
                    }
                    // The size is checked after the new items are appended, so the slider appears
                    // whenever the list holds at least one item.
                    if (specialNewsList.size > 0) {
                        val specialNewsSlider = ArrayList<SlideModel>()
                        // Slides are built from the whole specialNewsList in order, so slide
                        // position n matches specialNewsList[n] in the click listener below; for
                        // example, the third slide opens the id of the third list item.
                        for (i in specialNewsList) {
                            specialNewsSlider.add(
                                SlideModel(
                                    i.banner_image_url,
                                    i.title
                                )
                            )
                        }
                        binding.containerFragment.imageSlider.setImageList(
                            specialNewsSlider,
                            ScaleTypes.FIT
                        )
                        // click listener on slide show
                        binding.containerFragment.imageSlider.setItemClickListener(
                            object : ItemClickListener {
                                override fun onItemSelected(position: Int) {
                                    val newsId = specialNewsList[position].id

                                    val bundle = bundleOf(
                                        "newsId" to newsId,
                                    )
                                    // The fragment's NavController moves from the news tab to the
                                    // single news screen, with the id carried under the key
                                    // newsId.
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
                    // This runs on both the slider path and the hidden-slider path, but not when
                    // data is null or the request fails.
                    getTenLatestNews()
                } else {
                    // Here the request succeeded but carried no data list, so the message field
                    // from the response body is shown.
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

            // A 401 tells the user to log in again and opens LoginActivity; finish() removes the
            // current activity, so Back does not return to it.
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
                // Any other failure code shows the raw error body text as the toast.
                Toast.makeText(
                    requireActivity(),
                    result.errorBody()?.string(),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    } catch (e: Exception) {
        // The views are only touched while the binding still exists; the message is logged in both
        // branches.
        if (_binding != null) {
            binding.loading.containerLoading.visibility = View.GONE
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE

            e.localizedMessage?.let { Log.e("DEV_LOG", it) }
        } else {
            e.localizedMessage?.let { Log.e("DEV_LOG", it) }
        }
    }
}
