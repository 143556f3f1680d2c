/*
 * Setting message shows it as "author: text", so bob and hi give "bob: hi"; setting null clears
 * the text.
 */
package messageview

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import messagelist.Message

/** One message: its author, then its text. */
class MessageItemView(context: Context) : AppCompatTextView(context) {
    var message: Message? = null
        set(value) {
            field = value
            text = value?.let { "${it.author}: ${it.text}" }
        }
}
