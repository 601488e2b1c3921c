package ir.soldator.rishehkeshaverzan.ui.messages

import androidx.lifecycle.ViewModel

/**
 * Holds nothing; the fragment keeps the messages and sends the requests itself.
 */
class MessagesViewModel : ViewModel()
