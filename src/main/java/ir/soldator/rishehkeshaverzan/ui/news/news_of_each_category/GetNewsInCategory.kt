/*
 * Loads the news for the fragment's categoryId with a bearer token, then fills the fragment's
 * lists, adapter and image slider. Matching items go into newsList, while every returned item goes
 * into originalNewsList, which the category and tag spinners later filter from. A failure swaps
 * the loading view for the no-response view, and a 401 instead sends the user to LoginActivity and
 * finishes the current activity.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.adapters.NewsAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data
import kotlinx.coroutines.CancellationException

suspend fun NewsOfEachCategoryFragment.getNewsInCategory(apiInterface: ApiInterface) {
    /* try catch */
    try {
        /* build bearer token */
        val token = "Bearer $apiToken"
        val request = apiInterface.getNewsInCategory(token, categoryId)

        /*if response is not successful*/
        if (!request.isSuccessful) {
            binding.apply {
                loading.containerLoading.visibility = View.GONE
                notResponse.containerNoResponse.visibility = View.VISIBLE
            }
            // A 401 means the token was rejected, so the user is sent to log in again instead of
            // being shown the raw error body.
            if (request.code() == 401) {
                Toasty.error(
                    requireActivity(),
                    "احراز هویت منقضی شده است، لطفاً مجدداً وارد نرم افزار شوید.",
                    Toast.LENGTH_LONG
                ).show()
                /* go back to login */
                val activity = requireActivity()
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
                return
            }
            Toast.makeText(requireActivity(), "${request.errorBody()?.string()}", Toast.LENGTH_LONG).show()
            return
        }

        //show response in adb
        Log.d("ELIAS_LOG", "${request.body()}")

        // A successful reply can still carry no data. In that case its message is shown and the
        // loading view is left visible.
        if (request.body()?.data == null) {
            Toast.makeText(requireActivity(), request.body()?.message, Toast.LENGTH_LONG).show()
            return
        }

        /* add all news */
        for (datum in request.body()!!.data) {
            /* if category id is equal to category id of clicked category then add to list. */
            if (datum.category.id == categoryId)
                newsList.add(datum)

            // duplicate news list for category select spinner
            originalNewsList.add(datum)
        }

        // The adapter is only assigned here, when at least one item matched.
        if (newsList.size > 0) {
            adapter = NewsAdapter(newsList)
            binding.containerFragment.recyclerView.adapter = adapter

            //show special news in ImageSlider
            val specialNewsList: ArrayList<Data> = ArrayList()
            val imageList: MutableList<SlideModel> = ArrayList()
            /*add news is special to specialNewsList */
            for (datum in newsList) {
                // is_special is a string, so only the exact text "1" marks a news item for the
                // slider.
                if (datum.is_special == "1")
                    specialNewsList.add(datum)
            }

            //add images to imageList
            for (datum in specialNewsList) {
                imageList.add(
                    SlideModel(
                        datum.banner_image_url,
                        datum.title
                    )
                )
            }

            binding.containerFragment.imageSlider.apply {
                setImageList(imageList, ScaleTypes.FIT)
                // The listener gets specialNewsList, whose order matches imageList, so each
                // slide's index lines up with the news item it came from.
                setItemClickListener(NewsOfEachCategoryItemClickListener(specialNewsList, this@getNewsInCategory))
            }


            /* get config */
            getAppConfig()

        } else {
            binding.containerFragment.recyclerView.visibility = View.GONE
            binding.containerFragment.notData.visibility = View.VISIBLE
        }

        binding.apply {
            loading.containerLoading.visibility = View.GONE
            containerFragment.container.visibility = View.VISIBLE
        }

    } catch (ex: Exception) {
        // Coroutine cancellation is rethrown so the scope can cancel; every other exception shows
        // the no-response view.
        if (ex is CancellationException) throw ex
        binding.apply {
            loading.containerLoading.visibility = View.GONE
            notResponse.containerNoResponse.visibility = View.VISIBLE
        }
        ex.localizedMessage?.let { Log.e("ELIAS_LOG", it) }
    }
}
