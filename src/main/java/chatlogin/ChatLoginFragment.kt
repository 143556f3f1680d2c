/*
 * Handles the login screen: the session and navigator come from Koin, so Koin must already hold
 * both when the fragment is created. Each tap of the log-in button reads the id field afresh.
 */
package chatlogin

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import chatnav.ChatNavigator
import chatstash.ChatSession
import com.nztapk.R
import org.koin.android.ext.android.inject

/** The login screen: a non-blank chat id logs the session in and opens the chat. */
class ChatLoginFragment : Fragment(R.layout.fragment_chat_login) {

    private val session: ChatSession by inject()

    private val navigator: ChatNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chatId = view.findViewById<EditText>(R.id.chatId)
        view.findViewById<Button>(R.id.logIn).setOnClickListener {
            val id = chatId.text.toString()
            // Whitespace-only text such as two spaces counts as blank, so nothing is stored,
            // started or finished.
            if (id.isNotBlank()) {
                session.logIn(id)
                navigator.openChat(requireContext())
                requireActivity().finish()
            }
        }
    }
}
