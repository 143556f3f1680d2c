package chatstash

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

/** The chat session: logged in once a chat id is kept under [ID_KEY]. */
class ChatSession(private val preferences: SharedPreferences) {
    fun isLoggedIn() = preferences.contains(ID_KEY)

    fun logIn(id: String) = preferences.edit().putString(ID_KEY, id).apply()

    companion object {
        const val PREFERENCES = "chat.preferences"
        const val ID_KEY = "chat.externalParam.id"
    }
}

class ChatStashViewModel(val session: ChatSession) : ViewModel()
