/*
 * Starts the Flutter chat host activity from the given context; it holds no state, so one instance
 * can serve every caller.
 */
package chatnav

import android.content.Context
import android.content.Intent
import com.company.flutterchat.flutter_lib_example.host.FlutterChatHostActivity

class ChatNavigator {
    fun openChat(context: Context) {
        context.startActivity(Intent(context, FlutterChatHostActivity::class.java))
    }
}
