/*
 * Robolectric tests of the chat entry flow. ChatLoginActivity is expected to show the login
 * fragment when no id is stored, store a typed id and move on to FlutterChatHostActivity, and skip
 * straight there when an id is already stored. The host activity must answer the chat.preferences
 * channel with stored values. The tests use the same preferences file and key that ChatSession
 * uses, and read started activities from Robolectric's queue of intents.
 */
package com.nztapk

import android.content.Context
import android.widget.Button
import android.widget.EditText
import chatlogin.ChatLoginFragment
import com.company.flutterchat.flutter_lib_example.host.FlutterChatHostActivity
import com.company.integration_lib.ui.ChatLoginActivity
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = app.getSharedPreferences("chat.preferences", Context.MODE_PRIVATE)

    /**
     * Koin is global, so it is stopped after each test so that the next one can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    private fun launch() = Robolectric.buildActivity(ChatLoginActivity::class.java).setup().get()

    /**
     * Pops the next started intent from Robolectric's queue, or gives null when none is left, so
     * each call uses up one.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun loggedOutShowsLogin() {
        val activity = launch()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ChatLoginFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun loginKeepsIdAndOpensChatButNotForBlankId() {
        val activity = launch()
        val chatId = activity.findViewById<EditText>(R.id.chatId)
        val logIn = activity.findViewById<Button>(R.id.logIn)
        // Two spaces are blank, so this click must leave the preferences empty and start nothing.
        chatId.setText("  ")
        logIn.performClick()
        assertFalse(preferences.contains("chat.externalParam.id"))
        assertNull(nextStarted())
        chatId.setText("alice")
        logIn.performClick()
        assertEquals("alice", preferences.getString("chat.externalParam.id", null))
        assertEquals(FlutterChatHostActivity::class.java.name, nextStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggedInOpensChat() {
        // commit writes before the activity launches, so the activity starts already logged in.
        preferences.edit().putString("chat.externalParam.id", "alice").commit()
        val activity = launch()
        assertEquals(FlutterChatHostActivity::class.java.name, nextStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hostAnswersPreferencesChannel() {
        preferences.edit().putString("chat.externalParam.id", "alice").commit()
        val host = Robolectric.buildActivity(FlutterChatHostActivity::class.java).setup().get()
        val codec = StandardMessageCodec.INSTANCE
        // The stub messenger replies on the calling thread, so answer is set before send returns;
        // "no reply" would mean the callback never ran.
        val answers = listOf("chat.externalParam.id", "never.stored").map { key ->
            var answer: Any? = "no reply"
            host.flutterEngine!!.dartExecutor.binaryMessenger.send("chat.preferences", codec.encodeMessage(key)) {
                answer = codec.decodeMessage(it)
            }
            answer
        }
        assertEquals(listOf("alice", null), answers)
        assertTrue(ShadowLog.getLogsForTag("FlutterChatHostActivity").any { it.msg == "CHAT_LOGOUT_ID: alice" })
    }
}
