/*
 * Shows the message thread of the user's stored well, lets the user send a message to it, deletes
 * a listed message after confirmation, and refreshes the list every 30 seconds. onCreateView reads
 * the token, user id and well code from preferences, wires the send button and the confirm-dialog
 * result, and starts a polling job. Each pass calls getMessages, which rebuilds messageList from
 * the server reply and then hands off to statusSendMessage, which decides whether the input row is
 * shown. sendMessages and deleteMessages each post their request and, on success, clear
 * messageList and call getMessages again. One loading dialog is shown before each request chain
 * and dismissed by whichever step ends it. The polling job runs in its own MainScope and is
 * cancelled when the view or the fragment is destroyed.
 */
package ir.soldator.rishehkeshaverzan.ui.messages

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.MessagesAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemMessagesListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.Data
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.MessagesRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.delete_message.DeleteMessageRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.sendMessage.SendMessageRequest
import ir.soldator.rishehkeshaverzan.api.farmers.status_send_message.StatusSendMessageRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentMessagesBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.ConfirmDialogFragment
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Receives delete taps from MessagesAdapter rows through ItemMessagesListener, because getMessages
 * sets this fragment as the listener of each adapter it builds.
 */
class MessagesFragment : Fragment(), ItemMessagesListener {

    private lateinit var viewModel: MessagesViewModel
    private var _binding: FragmentMessagesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Set inside the preference coroutine in onCreateView, and left uninitialized when no well is
     * stored.
     */
    lateinit var wellCode: String
    private var circuitCode: String? = null

    /**
     * Holds only the rows that getMessages keeps after filtering. The same list instance goes to
     * each new MessagesAdapter, and sendMessages and deleteMessages clear it before fetching
     * again.
     */
    lateinit var messageList: ArrayList<Data>
    lateinit var adapter: MessagesAdapter
    private lateinit var contextView: ConstraintLayout
    /**
     * Shared by every request chain: it is shown before a fetch, send or delete and dismissed by
     * the step that ends the chain or by any error branch.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Every request below carries token.
     */
    lateinit var token: String
    /**
     * Passed to MessagesAdapter and to the send and status requests.
     */
    lateinit var userId: String

    /**
     * Unlike lifecycleScope, this scope is not tied to the fragment's lifecycle, so job must be
     * cancelled by hand; stopUpdates does this from onDestroyView and onDestroy.
     */
    val scope = MainScope()
    var job: Job? = null
    /**
     * The row last chosen in onDeleteMessage; it must be set before a confirm result arrives,
     * because the result listener reads its id_note.
     */
    private lateinit var item: Data

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewModel =
                ViewModelProvider(this).get(MessagesViewModel::class.java)

        _binding = FragmentMessagesBinding.inflate(inflater, container, false)
        // A row picked for deletion before the system re-created this screen still awaits the
        // confirm dialog's answer, which comes back with the dialog.
        savedInstanceState?.getSerializable("item")?.let { item = it as Data }
        val root: View = binding.root

        // The dialog stays up until statusSendMessage, an error branch or the no-well branch below
        // dismisses it.
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.showLoadingDialog()
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here and in onDestroyView.
        contextView = (activity as MainActivity).findViewById(R.id.container)

        // Token and user id are read from shared preferences. The !! throws if either key is
        // absent, so they must be stored before this screen opens.
        lifecycleScope.launch {
            val getUserData = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            token = getUserData.getString("token", null)!!
            userId = getUserData.getString("userId", null)!!
            val fullName = getUserData.getString("fullName", null)

            (activity as MainActivity).goneIconToolbar()

            val getDeepWellsData = PreferenceHelper.customPrefs(requireActivity(), "deep_well_data")
            // With no well stored yet, the water tab opens instead: it stores the user's first
            // well, or shows the access request to a user in none.
            wellCode = getDeepWellsData.getString("wellCode", null) ?: return@launch run {
                loadingDialog.dismissLoadingDialog()
                requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_water
            }
            val persianDate = PersianDate()
            val persianDateFormat = PersianDateFormat("Y/m/d")

            // getMessages only launches its own block and returns at once, so nothing in this
            // coroutine waits for the reply.
            getMessages(MessagesRequest(wellCode, token))

            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

        val layoutManager = LinearLayoutManager(requireActivity())
        // Rows are laid out from the bottom, so the list opens at its last item and a short list
        // sits at the bottom of the view.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        // The launchWhenCreated block in getMessages runs only once the view lifecycle reaches
        // CREATED, after onCreateView returns, so this list exists before it is filled.
        messageList = arrayListOf()

        binding.btnSend.setOnClickListener {
            val messageText = binding.edtMessage.text
            // TextUtils.isEmpty rejects only null or zero-length text, so a message made only of
            // spaces is still sent.
            if (TextUtils.isEmpty(messageText)) {
                Toasty.error(
                        requireActivity(),
                        "لطفاً متن پیام مورد نظر را وارد کنید.",
                        Toast.LENGTH_LONG
                ).show()
            } else {
                loadingDialog.showLoadingDialog()
                // The request carries the fixed type "7", which is one of the type values that
                // getMessages keeps when it filters.
                sendMessages(
                        SendMessageRequest(
                                wellCode,
                                messageText.toString(),
                                token,
                                "7",
                                userId
                        )
                )
            }
        }

        // The delete confirmation comes back through this child-manager result under "requestKey".
        // Only a "bundleKey" of "OK" triggers the delete; any other value, or none, leaves the
        // list unchanged. The row deleted is the one stored in item by onDeleteMessage or restored
        // from saved state.
        childFragmentManager.setFragmentResultListener(
                "requestKey",
                this
        ) { requestKey, bundle ->
            val result = bundle.getString("bundleKey")
            if (result != null) {
                if (result == "OK") {
                    loadingDialog.showLoadingDialog()
                    deleteMessages(
                            DeleteMessageRequest(
                                    wellCode,
                                    item.id_note,
                                    token
                            )
                    )
                }
            }
        }

        // Starts the polling loop, whose first pass fetches at once, unless the water tab opens
        // instead for want of a well.
        if (::wellCode.isInitialized) startUpdates()

        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pending row is saved only after one has been chosen; putSerializable requires Data
        // to be Serializable.
        if (::item.isInitialized) outState.putSerializable("item", item)
    }

    /**
     * Shows the toolbar icon again after onCreateView hid it, and cancels polling before the
     * binding is cleared, so the loop cannot touch the released binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        stopUpdates()
        _binding = null
    }

    /**
     * Although marked suspend, it only launches a block on the view lifecycle scope and returns,
     * so callers never wait for the reply. On a reply that has data, it rebuilds messageList and
     * then calls statusSendMessage, which dismisses the loading dialog on this path.
     */
    suspend fun getMessages(messagesRequest: MessagesRequest) {
        val request = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            try {
                val response = request.getMessages(messagesRequest)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", "${response.body()}")
                    // A successful reply without data ends the chain here: the loading dialog is
                    // dismissed and the server's status_message is shown, while the list and the
                    // refresh progress keep their current state.
                    if (response.body()?.data == null) {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                                requireActivity(), response.body()?.status_message,
                                Toast.LENGTH_LONG
                        ).show()
                        return@launchWhenCreated
                    }

                    // Cleared before refilling, so each reply replaces the rows instead of adding
                    // to them.
                    if (messageList.size > 0) {
                        messageList.clear()
                    }
                    for (item in response.body()!!.data) {
                        // Keeps rows whose notemirab is "0" and whose type is one of the five
                        // listed. For example, notemirab "0" with type "6" is kept, while
                        // notemirab "1", or type "3", is dropped.
                        if (item.notemirab == "0" &&
                                (
                                        item.type == "0" ||
                                                item.type == "1" ||
                                                item.type == "2" ||
                                                item.type == "6" ||
                                                item.type == "7"
                                )
                        ) {
                            messageList.add(item)
                        }
                    }
                    if (messageList.size > 0) {
                        // A new adapter is built on every reply that has rows, so the list is
                        // redrawn from scratch.
                        adapter = MessagesAdapter(requireActivity(), messageList, userId)
                        adapter.listener = this@MessagesFragment
                        binding.recyclerView.adapter = adapter
                        binding.progressRefresh.visibility = View.GONE
                        binding.notData.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE

                    } else {
                        // When no row passes the filter, the empty-state view replaces the list.
                        binding.recyclerView.visibility = View.GONE
                        binding.progressRefresh.visibility = View.GONE
                        binding.notData.visibility = View.VISIBLE
                    }

                    // Runs for both a filled list and an empty one, and it is what dismisses the
                    // loading dialog on this success path.
                    statusSendMessage(
                            StatusSendMessageRequest(
                                    wellCode,
                                    userId,
                                    token
                            )
                    )
                } else {
                    // On an HTTP error, the error body text is shown; progressRefresh stays
                    // visible on this path.
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                            requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG
                    ).show()
                    Log.d("ELIAS_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                // Network or parsing failures only dismiss the dialog and log the error; the user
                // sees no message.
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }

        }
    }

    /**
     * Decides whether the user may send: a daryaft_payam of "0" hides the text box and send button
     * and shows the notice instead, and any other value shows the input row. It dismisses the
     * loading dialog on each of its four paths, which ends the chain that getMessages started.
     */
    suspend fun statusSendMessage(statusSendMessageRequest: StatusSendMessageRequest) {
        val request = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            try {
                val response = request.statusSendMessage(statusSendMessageRequest)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", "${response.body()}")
                    if (response.body()?.data == null) {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                                requireActivity(), response.body()?.status_message,
                                Toast.LENGTH_LONG
                        ).show()
                        return@launchWhenCreated
                    }

                    val daryaftPayam = response.body()!!.data.daryaft_payam
                    if (daryaftPayam == "0") {
                        binding.edtMessage.visibility = View.GONE
                        binding.btnSend.visibility = View.GONE
                        binding.notPermissionSend.visibility = View.VISIBLE
                    } else {
                        binding.notPermissionSend.visibility = View.GONE
                        binding.edtMessage.visibility = View.VISIBLE
                        binding.btnSend.visibility = View.VISIBLE
                    }

                    loadingDialog.dismissLoadingDialog()
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                            requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG
                    ).show()
                    Log.d("ELIAS_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }

        }
    }

    /**
     * Posts the typed message. On success it shows the server's status_message, empties the text
     * box and messageList, and calls getMessages so the new row appears. The loading dialog opened
     * by the send button stays up through that fetch until statusSendMessage dismisses it.
     */
    private fun sendMessages(sendMessageRequest: SendMessageRequest) {
        val request = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            try {
                val response = request.sendMessage(sendMessageRequest)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", "${response.body()}")
                    if (response.body()?.data == null) {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                                requireActivity(), response.body()?.status_message,
                                Toast.LENGTH_LONG
                        ).show()
                        return@launchWhenCreated
                    }
                    Toasty.success(
                            requireActivity(),
                            response.body()!!.status_message,
                            Toast.LENGTH_LONG
                    ).show()
                    binding.edtMessage.text.clear()
                    messageList.clear()
                    getMessages(MessagesRequest(wellCode, token))
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                            requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG
                    ).show()
                    Log.d("ELIAS_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }

        }
    }

    /**
     * Follows the same flow as sendMessages but posts the delete request. On success it also
     * clears the text box, then empties messageList and fetches again, so the row disappears once
     * the server's reply no longer contains it.
     */
    private fun deleteMessages(deleteMessageRequest: DeleteMessageRequest) {
        val request = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            try {
                val response = request.deleteMessage(deleteMessageRequest)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", "${response.body()}")
                    if (response.body()?.data == null) {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                                requireActivity(), response.body()?.status_message,
                                Toast.LENGTH_LONG
                        ).show()
                        return@launchWhenCreated
                    }
                    Toasty.success(
                            requireActivity(),
                            response.body()!!.status_message,
                            Toast.LENGTH_LONG
                    ).show()
                    binding.edtMessage.text.clear()
                    messageList.clear()
                    getMessages(MessagesRequest(wellCode, token))
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                            requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG
                    ).show()
                    Log.d("ELIAS_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }

        }
    }

    /**
     * Only records the row and opens the confirm dialog in the child manager, where the listener
     * set in onCreateView receives the answer. Nothing is sent to the server before that answer.
     */
    override fun onDeleteMessage(item: Data) {
        this.item = item
        val dialog = ConfirmDialogFragment(
                "آیا از حذف این پیام اطمینان دارید؟"
        )
        dialog.show(childFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * Each pass shows progressRefresh, starts a fetch and then waits 30_000 ms, which is 30
     * seconds. Since getMessages returns at once, the wait is counted from the start of each
     * fetch, not from its reply. The loop never ends by itself; only stopUpdates ends it.
     */
    fun startUpdates() {
        stopUpdates() // avoid duplicate updates if start is called more than once

        job = scope.launch {
            do {
                Log.d("elias_tag", "refresh data")
                binding.progressRefresh.visibility = View.VISIBLE
                getMessages(MessagesRequest(wellCode, token))
                delay(30_000L)
            } while (true)
        }
    }

    /**
     * Cancelling stops the loop at its delay. Setting job to null makes later calls, such as the
     * one from onDestroy after onDestroyView, do nothing.
     */
    fun stopUpdates() {
        job?.cancel()
        job = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // By this point onDestroyView has usually cleared job already, so this call is then a
        // no-op.
        stopUpdates()
    }

}
