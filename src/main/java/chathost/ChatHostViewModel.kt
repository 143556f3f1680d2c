/*
 * Lets the chat host read string preferences by key; the factory ignores the requested class and
 * always builds a ChatHostViewModel on the SharedPreferences it holds.
 */
package chathost

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Answers the chat host's questions from the chat preferences. */
class ChatHostViewModel(private val preferences: SharedPreferences) : ViewModel() {
    /**
     * A key never stored gives null.
     */
    fun getParam(key: String): String? = preferences.getString(key, null)
}

class ChatHostViewModelFactory(private val preferences: SharedPreferences) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatHostViewModel(preferences) as T
}
