// Stand-in for the registrant that Flutter's tool generates from the Dart app's plugins.
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine

object GeneratedPluginRegistrant {
    /** The chat app uses no Flutter plugins, so there is none to add to the engine. */
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) = Unit
}
