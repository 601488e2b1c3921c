/*
 * Shows one news item fetched by id from a REST API, sending a bearer token read from the
 * "auth_data" preferences, and loads the previous or next item on a vertical swipe. getSingleNews
 * fills the text views and the cached strings, shows either a video through ExoPlayer or a banner
 * image through Glide, then calls getNextAndFirst, which stores the neighbour ids that onTouch
 * passes back to getSingleNews. The player is built and released in onStart/onStop above API 23
 * and in onResume/onPause at or below it. Whether player is null decides if a newly loaded video
 * rebuilds it at once. currentPlayer follows whichever view, inline or full-screen, holds the
 * player.
 */
package ir.soldator.rishehkeshaverzan.ui.news.single_news

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.databinding.FragmentSingleNewsBinding
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.TimeAgo
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDateFormat

@SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
class SingleNewsFragment : Fragment(), View.OnTouchListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * which is why the catch blocks check _binding first.
     */
    private var _binding: FragmentSingleNewsBinding? = null
    val binding get() = _binding!!
    lateinit var apiToken: String
    /**
     * Delegates.notNull throws if read before it is assigned; onCreateView sets it from the
     * "newsId" argument.
     */
    private var newsId by Delegates.notNull<Int>()
    /**
     * Set to 0 in onCreateView and replaced by getNextAndFirst, so a swipe before that reply
     * arrives requests id 0.
     */
    var nextNewsId by Delegates.notNull<Int>()
    var previousNewsId by Delegates.notNull<Int>()
    private lateinit var viewModel: SingleNewsViewModel
    /**
     * Y positions of the current gesture in the touched view's coordinates; ACTION_DOWN sets both,
     * ACTION_MOVE moves endY, and onTouch compares them.
     */
    private var startY: Float = 0f
    private var endY: Float = 0f
    /**
     * The inline player view from the layout; currentPlayer points at it or at the full-screen
     * dialog's view.
     */
    var playerView: StyledPlayerView? = null
    /**
     * Released and set to null on stop, or on pause at API 23 and below; getSingleNews rebuilds it
     * immediately only when it is not null.
     */
    var player: ExoPlayer? = null
    var currentPlayer: StyledPlayerView? = null
    /**
     * Starts as an empty Uri and is replaced when a loaded item has a video_url; initPlayer reads
     * it at call time.
     */
    lateinit var videoUrl: Uri
    /**
     * Keeps its current value when the server sends a null description.
     */
    var description: String = ""
    /**
     * These four hold the loaded item's texts for the show-more sheet and are assigned by
     * getSingleNews.
     */
    lateinit var category: String
    lateinit var tags: String
    lateinit var time: String
    lateinit var title: String


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[SingleNewsViewModel::class.java]

        _binding = FragmentSingleNewsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        playerView = binding.containerFragment.playerView
        currentPlayer = playerView

        // getInt returns 0 for a missing key, so the !! only fails when there is no arguments
        // bundle at all.
        newsId = arguments?.getInt("newsId")!!
        nextNewsId = 0
        previousNewsId = 0
        videoUrl = Uri.parse("")

        // The token must already be stored under "api_token" or the !! throws; it is set before
        // getSingleNews because every request sends it as "Bearer <token>".
        lifecycleScope.launch {
            val prefs = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            apiToken = prefs.getString("api_token", null)!!

            getSingleNews(newsId)

            lifecycleScope.launch(Dispatchers.Main) {}
        }

        // All three areas send their touches to onTouch, so a swipe over the media or the
        // description changes the item.
        binding.containerFragment.containerImageOrVideo.setOnTouchListener(this)
        binding.containerFragment.playerView.setOnTouchListener(this)
        binding.containerFragment.containerDesc.setOnTouchListener(this)

        // Builds a new bottom sheet on every click; the local TextViews shadow the fields, and
        // this inside the lambda is the fragment, so this.title and the rest read the cached
        // strings.
        binding.containerFragment.btnShowMore.setOnClickListener {
            val mBottomSheetDialog = BottomSheetDialog(requireActivity())
            val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_dialog_news_desc, null)
            val title = sheetView.findViewById<TextView>(R.id.title)
            val description = sheetView.findViewById<TextView>(R.id.description)
            val category = sheetView.findViewById<TextView>(R.id.category)
            val tags = sheetView.findViewById<TextView>(R.id.tags)
            val time = sheetView.findViewById<TextView>(R.id.time)

            title.text = this.title
            description.text = this.description
            category.text = this.category
            tags.text = this.tags
            time.text = this.time

            mBottomSheetDialog.setCancelable(true)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.show()
        }

        return root
    }

    /**
     * Runs on every resume, so the toolbar listeners are bound again each time; each click hides
     * the toolbar icons before navigating with an action from the news destination.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()

        (activity as MainActivity).findViewById<ImageView>(R.id.image_slider_toolbar).visibility =
            View.GONE
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()

            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_navigation_messages)
        }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()

            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_navigation_settings)
        }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_support).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()

            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_supportFragment)
        }

        // At or below API 23 the player lives from onResume to onPause; above it onStart and
        // onStop handle it, so one pair runs on any device.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            initPlayer()
            currentPlayer?.onResume()
        }

        Log.d("elias_tag", "------- onResume -----------")
    }

    /**
     * Releases the player of whichever view is current before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentPlayer?.player?.release()
        _binding = null
    }

    /**
     * Returns as soon as the request coroutine is launched; the result arrives later. With data it
     * fills the views, picks video or image, asks for the neighbour ids, then swaps the loading
     * view for the content. Null data, an HTTP error or an exception shows the no-response view
     * instead, with the server's message as a toast in the first two cases.
     */
    private suspend fun getSingleNews(id: Int) {
        val retrofitApi = RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)

        // Launched on the view lifecycle's scope, so the block is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = retrofitApi.getSingleNews("Bearer $apiToken", id)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", response.body().toString())
                    if (response.body()?.data != null) {
                        val data = response.body()!!.data

                        binding.containerFragment.title.text = data.title
                        title = data.title
                        if (data.description != null) description = data.description
                        binding.containerFragment.description.text = description
                        binding.containerFragment.category.text = data.category.title
                        category = data.category.title
                        // With no tags the string stays empty and drop(2) leaves it empty.
                        var stringTags = ""
                        // Each tag is prefixed with an Arabic comma and a space. drop(2) removes
                        // both before the first tag, so tags "a","b" become "a، b".
                        for (tag in data.tags) stringTags += "\u060c " + tag.title
                        binding.containerFragment.tags.text = stringTags.drop(2)
                        tags = stringTags.drop(2)

                        val oDateFormat = PersianDateFormat("Y/m/d  H:i")
                        // created_at must carry milliseconds and a Z suffix, read as UTC, or
                        // parsing fails and the catch below shows the no-response view.
                        val date = TimeAgo.parseUtc(data.created_at)
                        // TimeAgo turns date.time into the relative text that is both shown and
                        // cached for the show-more sheet.
                        val time = TimeAgo()
                        binding.containerFragment.time.text = time.toTimeAgo(date.time)
                        this@SingleNewsFragment.time = time.toTimeAgo(date.time)


                        // A video takes precedence over the banner: the image is hidden and the
                        // player view shown.
                        if (data.video_url != null) {
                            binding.containerFragment.image.visibility = View.GONE
                            binding.containerFragment.playerView.visibility = View.VISIBLE

                            videoUrl = Uri.parse(data.video_url)


                            // The previous player is released before initPlayer builds a new one
                            // and overwrites player. With no player, onStart or onResume builds it
                            // from videoUrl.
                            if (player != null) {
                                currentPlayer?.player?.release()
                                initPlayer()
                                currentPlayer?.onResume()
                            }
                        } else {
                            binding.containerFragment.image.visibility = View.VISIBLE
                            binding.containerFragment.playerView.visibility = View.GONE

                            // The placeholder shows while loading and no_image replaces it if the
                            // load fails.
                            Glide.with(requireActivity())
                                .load(data.banner_image_url)
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.no_image)
                                .into(binding.containerFragment.image)
                        }

                        // Uses the id the server returned rather than the requested one;
                        // getNextAndFirst returns at once, so the content appears before the
                        // neighbour ids arrive.
                        getNextAndFirst(data.id)

                        binding.loading.containerLoading.visibility = View.GONE
                        binding.containerFragment.container.visibility = View.VISIBLE
                    } else {
                        // Reached when the request succeeded but carried no data.
                        binding.loading.containerLoading.visibility = View.GONE
                        binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                        Toast.makeText(
                            requireActivity(),
                            response.body()?.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                    Toast.makeText(
                        requireActivity(),
                        response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                // A cancelled or failed request can end after onDestroyView, so the views are
                // touched only while the binding exists.
                if (_binding != null) {
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                    e.localizedMessage?.let { Log.e("ELIAS_LOG", it) }
                } else e.localizedMessage?.let { Log.e("ELIAS_LOG", it) }
            }
        }
    }

    /**
     * Fetches the ids around item id and stores them for swipes. A null body or HTTP error only
     * shows a toast and leaves the old ids in place; an exception shows the no-response view, as
     * in getSingleNews.
     */
    suspend fun getNextAndFirst(id: Int) {
        val retrofitApi = RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = retrofitApi.getNextAndFirst("Bearer $apiToken", id)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", response.body().toString())
                    if (response.body()?.data != null) {
                        val data = response.body()!!.data

                        // 0 marks a missing neighbour, so the ends wrap: with next_news_id 0 and
                        // first_news_id 1, nextNewsId becomes 1; previous falls back to
                        // last_news_id the same way.
                        nextNewsId =
                            if (data.next_news_id != 0) data.next_news_id else data.first_news_id
                        previousNewsId =
                            if (data.previous_news_id != 0) data.previous_news_id else data.last_news_id

                        Log.d("elias_tag", "nextNewsId => " + nextNewsId)
                        Log.d("elias_tag", "previousNewsId => " + previousNewsId)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireActivity(),
                        response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                if (_binding != null) {
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                    e.localizedMessage?.let { Log.e("ELIAS_LOG", it) }

                } else e.localizedMessage?.let { Log.e("ELIAS_LOG", it) }
            }
        }
    }

    /**
     * Creates a new ExoPlayer for the current videoUrl, attaches it to the inline view and resets
     * currentPlayer to that view. Each call also builds a new full-screen dialog through
     * setFullScreenListener. player is overwritten, so any earlier player must be released first.
     * playWhenReady starts playback once prepared, and controllerAutoShow false keeps the controls
     * from appearing on their own.
     */
    fun initPlayer() {
        playerView = binding.containerFragment.playerView
        currentPlayer = playerView
        setFullScreenListener()
        val defaultDataSourceFactory = DefaultDataSource.Factory(requireActivity())
        val mediaSourceFactory = DefaultMediaSourceFactory(defaultDataSourceFactory)
        player = ExoPlayer.Builder(requireActivity()).setMediaSourceFactory(mediaSourceFactory).build()
        playerView?.player = player
        playerView?.controllerAutoShow = false
        val mediaItem: MediaItem = MediaItem.Builder().setUri(videoUrl).build()
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        // Width stays fixed and the height follows the video's aspect ratio.
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        player!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        player!!.playWhenReady = true
    }

    /**
     * A second StyledPlayerView fills a full-screen dialog, and switchTargetView moves the one
     * player between the two views without rebuilding it; entering full screen turns the activity
     * to landscape.
     */
    private fun setFullScreenListener() {
        val fullScreenPlayerView = StyledPlayerView(requireActivity())
        val dialog = object : Dialog(
            requireActivity(),
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        ) {
            @Deprecated("Deprecated in Java")
            @SuppressLint("SourceLockedOrientationActivity")
            override fun onBackPressed() {
                playerView?.findViewById<ImageButton>(R.id.exo_fullscreen_icon)?.setImageResource(
                    R.drawable.ic_fullscreen_expand
                )
                player?.let {
                    StyledPlayerView.switchTargetView(
                        it,
                        fullScreenPlayerView,
                        playerView
                    )
                }
                currentPlayer = playerView
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                super.onBackPressed()
            }
        }
        // The dialog holds only the full-screen view, stretched over the whole screen.
        dialog.addContentView(
            fullScreenPlayerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // The dialog.isShowing check stops a repeated tap from switching the player again while
        // full screen is already open.
        playerView?.setFullscreenButtonClickListener { isFullScreen: Boolean ->
            if (!dialog.isShowing) {
                dialog.show()
                // The full-screen view has the library's own controller, which has no such icon.
                fullScreenPlayerView.findViewById<ImageButton>(R.id.exo_fullscreen_icon)
                    ?.setImageResource(R.drawable.ic_fullscreen_shrink)
                player?.let {
                    StyledPlayerView.switchTargetView(
                        it,
                        playerView,
                        fullScreenPlayerView
                    )
                }
                // onPause, onStop and onDestroyView reach the player through currentPlayer, so it
                // has to follow the view that holds the player.
                currentPlayer = fullScreenPlayerView
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // Moves the player back to the inline view, restores the expand icon and portrait, then
        // dismisses the dialog.
        fullScreenPlayerView.setFullscreenButtonClickListener { isFullScreen: Boolean ->
            playerView?.findViewById<ImageButton>(R.id.exo_fullscreen_icon)?.setImageResource(
                R.drawable.ic_fullscreen_expand
            )
            player?.let {
                StyledPlayerView.switchTargetView(
                    it,
                    fullScreenPlayerView,
                    playerView
                )
            }
            currentPlayer = playerView
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            dialog.dismiss()
        }
    }

    /**
     * Above API 23 a new player is built on each start from the latest videoUrl, and onResume is
     * passed to the current view.
     */
    override fun onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initPlayer()
            currentPlayer?.onResume()
        }
    }

    /**
     * At or below API 23 the player is detached from its view, released and nulled here; above
     * that onStop does the same.
     */
    override fun onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            currentPlayer?.setPlayer(null)
            player?.release()
            // Nulling player is what makes getSingleNews skip the immediate rebuild while the
            // fragment is out of the foreground.
            player = null;
        }
        Log.d("elias_tag", "------- onPause -----------")
        Log.d("elias_tag", "------- $player -----------")
    }

    override fun onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            currentPlayer?.setPlayer(null);
            player?.release();
            player = null;
        }
        Log.d("elias_tag", "------- onStop -----------")
        Log.d("elias_tag", "------- $player -----------")
    }

    // A vertical swipe of more than 10px loads the previous (upward) or next (downward) news item
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // event must not be null. ACTION_DOWN returns true so the view keeps getting the rest of
        // the gesture.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("elias_tag", "event action down ===> " + event)

                startY = event.y
                endY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                Log.d("elias_tag", "event action up ===> " + event)
                // Keeps click and accessibility handling working, since this listener consumes the
                // touch.
                v?.performClick()

                // Example: down at y=500 and last move at y=480 gives 20 > 10, an upward swipe, so
                // previousNewsId loads; a last move at y=505 gives only 5 and nothing loads.
                if (startY > endY && startY - endY > 10F) {
                    binding.containerFragment.container.visibility = View.GONE
                    binding.loading.containerLoading.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        // The released player is not nulled, so getSingleNews still sees it and,
                        // for a video item, releases it again and builds a new one.
                        player?.release()
                        getSingleNews(previousNewsId)
                    }
                }
                if (startY < endY && endY - startY > 10F) {
                    binding.containerFragment.container.visibility = View.GONE
                    binding.loading.containerLoading.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        player?.release()
                        getSingleNews(nextNewsId)
                    }
                }

                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // endY is reset on ACTION_DOWN and follows ACTION_MOVE; UP does not touch it.
                endY = event.y

                Log.d("elias_tag", "event action move ===> " + event)
                return true
            }
        }
        // Only actions other than DOWN, UP and MOVE, such as ACTION_CANCEL, reach here; they
        // repeat the same comparison with the last recorded positions and return false.
        Log.d("elias_tag", "startY ==> " + startY)
        Log.d("elias_tag", "endY ==> " + endY)

        if (startY > endY && startY - endY > 10F) {
            binding.containerFragment.container.visibility = View.GONE
            binding.loading.containerLoading.visibility = View.VISIBLE
            lifecycleScope.launch {
                player?.release()
                getSingleNews(previousNewsId)
            }
        }
        if (startY < endY && endY - startY > 10F) {
            binding.containerFragment.container.visibility = View.GONE
            binding.loading.containerLoading.visibility = View.VISIBLE
            lifecycleScope.launch {
                player?.release()
                getSingleNews(nextNewsId)
            }
        }

        return false
    }
}
