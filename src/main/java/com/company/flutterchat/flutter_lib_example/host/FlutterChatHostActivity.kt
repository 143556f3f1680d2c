/*
 * Hosts a Flutter screen and answers Dart-side lookups of string parameters over a message
 * channel, reading each value from a ChatHostViewModel. The view model comes from a Koin-injected
 * factory and is kept in a ViewModelStore owned by the activity itself. That store is cleared in
 * onDestroy.
 */
package com.company.flutterchat.flutter_lib_example.host

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import chathost.ChatHostViewModel
import chathost.ChatHostViewModelFactory
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.GeneratedPluginRegistrant
import org.koin.android.ext.android.inject

class FlutterChatHostActivity : FlutterActivity(), ViewModelStoreOwner {

    /**
     * Backs getViewModelStore, so view models created here live until onDestroy clears this store.
     */
    private val activityViewModelStore = ViewModelStoreHolder()

    private val viewModelFactory: ChatHostViewModelFactory by inject()

    /**
     * Created on first access, which is the log call in configureFlutterEngine, since the channel
     * handler runs only once a message arrives.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ChatHostViewModel::class.java]
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        // Each message must be a String key, or the cast throws. The reply carries whatever
        // getParam returns for that key.
        BasicMessageChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "chat.preferences",
            StandardMessageCodec.INSTANCE,
            null,
        ).setMessageHandler { message, reply ->
            reply.reply(viewModel.getParam(message as String))
        }

        Log.d(
            "FlutterChatHostActivity",
            "CHAT_LOGOUT_ID: ${viewModel.getParam("chat.externalParam.id")}"
        )
    }

    /**
     * Supplies the store that ViewModelProvider(this, ...) uses for the lazy view model.
     */
    override fun getViewModelStore(): ViewModelStore {
        return activityViewModelStore
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the store lets each held view model release its resources.
        activityViewModelStore.clear()
    }

    companion object {
        const val defaultIndex = 0
    }

    class ViewModelStoreHolder : ViewModelStore()
}
