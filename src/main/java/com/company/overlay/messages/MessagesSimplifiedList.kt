/*
 * Shows messages as a fixed stack of item views in a container, and borrows the message list
 * adapter only for its binding logic. setMessages stores the list in the adapter, then
 * rebuildMessages drops all children and builds one view per item, so every call redraws the whole
 * stack.
 */
package com.company.overlay.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.SimplifiedListBinding
import messagelist.Message
import messagelist.MessageListAdapter
import messageview.MessageItemView

class MessagesSimplifiedList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private val binding = SimplifiedListBinding.inflate(LayoutInflater.from(context), this, true)
    private val messageAdapter = MessageListAdapter()

    init {
        rebuildMessages()
    }

    private fun rebuildMessages() {
        binding.itemsContainer.run {
            removeAllViews()
            for (i in 0 until messageAdapter.itemCount) {
                // Views are built here directly rather than through the adapter's
                // createViewHolder, so each holder wraps a fresh MessageItemView.
                val messageView = MessageItemView(context)
                val holder = MessageListAdapter.MessageViewHolder(messageView)
                messageAdapter.onBindViewHolder(holder, i)
                addView(holder.itemView)
            }
        }
    }

    fun setMessages(messages: List<Message>) {
        messageAdapter.apply {
            this.messages = messages
            notifyDataSetChanged()
        }
        rebuildMessages()
    }
}
