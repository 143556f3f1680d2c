/*
 * Robolectric runs that render screens for a person to look at. start prints which fragment the
 * login activity put in its container. controls stacks one of each overlay control, filled with
 * sample data, in a plain activity. Both pass views to showScreen, which prints their texts and
 * saves PNGs. NATIVE graphics mode makes Robolectric draw with real rendering, so the pictures
 * hold pixels.
 */
package com.nztapk

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.company.integration_lib.ui.ChatLoginActivity
import com.company.overlay.features.FeaturesSimplifiedList
import com.company.overlay.messages.MessagesSimplifiedList
import com.company.overlay.status.StatusOverlayView
import com.company.overlay.ui.Hint
import com.company.overlay.ui.StatusItem
import com.company.overlay.ui.ToggleButton
import com.company.overlay.ui.TrafficLightBar
import featurelist.Feature
import messagelist.Message
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start, and an example of the overlay controls: each shows what a screen holds and checks nothing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(ChatLoginActivity::class.java).setup().get()
        // The safe calls print null when the container holds no fragment.
        println("container holds ${activity.supportFragmentManager.findFragmentById(R.id.container)?.javaClass?.name}")
        showScreen(activity.window.decorView, "start")
    }

    @Test
    fun controls() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val controls = listOf(
            StatusOverlayView(activity, null).apply {
                mineState = StatusOverlayView.MinePlayersState(mineItems = arrayOf("alice", "bob"))
                mineIsOpen = true
                counterState = StatusOverlayView.CounterState(freeMarkup = "<b>3</b> free<br><br>")
                // A fuelBalance of 12345 shows as "12.3K", following the shortening that
                // OverlayTest checks.
                getTrafficLightBar().apply { fuelBalance = 12345.toBigDecimal(); insurance = true; uiState = TrafficLightBar.UiState.FULL }
                onService = true
            },
            TrafficLightBar(activity, attrs(R.attr.uiState to "critical", R.attr.fuelBalance to "1234567", R.attr.alertIcon to "true", R.attr.chances to "loss")),
            TrafficLightBar(activity, attrs(R.attr.uiState to "error")),
            Hint(activity, attrs(R.attr.decision to "Hold", R.attr.category to "warning")),
            StatusItem(activity, attrs(R.attr.label to "Fuel", R.attr.value to "42")),
            ToggleButton(activity, attrs(android.R.attr.text to "OFF")).apply { performClick() },
            FeaturesSimplifiedList(activity, attrs()).apply { setFeatures(listOf(Feature("Auto-click"), Feature("Insurance"))) },
            MessagesSimplifiedList(activity, attrs()).apply { setMessages(listOf(Message("bob", "hi"), Message("alice", "hello"))) },
        )
        // Setting one vertical LinearLayout as the content gets every control measured and laid
        // out together.
        activity.setContentView(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; controls.forEach(::addView) })
        // Runs the tasks queued on the main thread, so pending work is done before drawing.
        Robolectric.flushForegroundThreadScheduler()
        // showScreen makes a bitmap of each view's width and height, which must be above zero or
        // Bitmap.createBitmap throws.
        controls.forEach { showScreen(it, it.javaClass.simpleName) }
        showScreen(activity.window.decorView, "controls")
    }
}
