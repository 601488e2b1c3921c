/*
 * Declares one callback for deleting a deep well message.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

interface ItemMessagesListener {
    fun onDeleteMessage(item: ir.soldator.rishehkeshaverzan.api.deep_well.messages.Data)
}
