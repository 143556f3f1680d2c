/*
 * Shows a list of Message values in a RecyclerView: each row is a MessageItemView, and binding
 * hands that row the message at its position, and the view sets its own text.
 */
package messagelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import messageview.MessageItemView

/** What a message item shows. */
data class Message(val author: String, val text: String)

class MessageListAdapter : RecyclerView.Adapter<MessageListAdapter.MessageViewHolder>() {
    /**
     * Assigning a new list sends no change notification by itself.
     */
    var messages: List<Message> = emptyList()

    class MessageViewHolder(val messageView: MessageItemView) : RecyclerView.ViewHolder(messageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageViewHolder(MessageItemView(parent.context))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.messageView.message = messages[position]
    }

    override fun getItemCount() = messages.size
}
