/*
 * Robolectric checks of the overlay controls: each test builds one control from a themed context,
 * often with attributes made by attrs, then sets its properties and reads its child views back by
 * id. text and shows look at a single child, so shows can be true for a view inside a hidden
 * parent. stopKoin runs after every test so that no Koin context carries over.
 */
package com.nztapk

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.company.overlay.features.FeaturesSimplifiedList
import com.company.overlay.messages.MessagesSimplifiedList
import com.company.overlay.status.StatusOverlayView
import com.company.overlay.ui.ChancesIndicator
import com.company.overlay.ui.ChancesIndicator.ChancesLevel
import com.company.overlay.ui.Hint
import com.company.overlay.ui.StatusItem
import com.company.overlay.ui.ToggleButton
import com.company.overlay.ui.TrafficLightBar
import com.company.overlay.ui.TrafficLightBar.UiState
import featurelist.Feature
import messagelist.Message
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverlayTest {
    /**
     * Views are built straight from this context, not inflated by an activity, so AppTheme
     * supplies their theme attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @After
    fun tearDown() = stopKoin()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Every child of itemsContainer is cast to TextView, so any other kind of child throws
     * ClassCastException.
     */
    private fun View.texts() = findViewById<ViewGroup>(R.id.itemsContainer).children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun statusOverlayShowsMinePlayersAndCounters() = StatusOverlayView(context, null).run {
        // Before onService is set, the overlay's first child is hidden.
        assertFalse(getChildAt(0).isVisible)
        onService = true
        assertTrue(getChildAt(0).isVisible && !shows(R.id.mineLayout))
        // Mine items make mineLayout appear, collapsed to mineItem until mineIsOpen is set.
        mineState = StatusOverlayView.MinePlayersState(mineItems = arrayOf("alice", "bob"))
        assertTrue(shows(R.id.mineLayout) && shows(R.id.mineItem) && !shows(R.id.mineOpenLayout))
        mineIsOpen = true
        assertTrue(!shows(R.id.mineItem) && shows(R.id.mineOpenLayout))
        // The open item's value is the item count, so two names give "2".
        assertEquals("2", findViewById<View>(R.id.mineItemOpen).text(R.id.value))
        assertEquals(2, findViewById<ListView>(R.id.listMine).adapter.count)
        // Tags are dropped and the trailing breaks trimmed, so "<b>3</b> free<br><br>" reads "3
        // free".
        counterState = StatusOverlayView.CounterState(freeMarkup = "<b>3</b> free<br><br>")
        assertTrue(text(R.id.freeMarkup) == "3 free" && shows(R.id.freeMarkup))
        // countersIsHidden hides the markup even when there is text to show.
        counterState = StatusOverlayView.CounterState(countersIsHidden = true, freeMarkup = "3")
        assertFalse(shows(R.id.freeMarkup))
    }

    @Test
    fun trafficLightBarReadsAttributesAndShortensBalance() = TrafficLightBar(context, attrs(R.attr.uiState to "critical",
        R.attr.fuelBalance to "1234567", R.attr.alertIcon to "true", R.attr.insurance to "true", R.attr.chances to "loss")).run {
        // Balances are shortened to three significant digits with a suffix, so 1234567 gives
        // "1.23M" and 12345 gives "12.3K".
        assertEquals("1.23M", text(R.id.fuelBalanceView))
        val shown = listOf(999L, 12_345L, 1_234_567_890L).map { fuelBalance = it.toBigDecimal(); text(R.id.fuelBalanceView) }
        assertEquals(listOf("999", "12.3K", "1.23G"), shown)
        // autoclicker was given no attribute and stays hidden, while insurance and alertIcon set
        // to true show their sections.
        assertTrue(shows(R.id.fuelSection) && shows(R.id.insuranceSection) && shows(R.id.alert) && !shows(R.id.autoclicker))
        assertEquals(ChancesLevel.LOSS, chancesIndicator.chances)
    }

    @Test
    fun errorStateShowsOfflineOnly() = TrafficLightBar(context, null).run {
        alertIcon = true
        chances = ChancesLevel.GREAT
        assertTrue(shows(R.id.alert) && !shows(R.id.offline) && !shows(R.id.fuelSection))
        // The error state hides the alert set above and shows offline instead.
        uiState = UiState.ERROR
        assertTrue(shows(R.id.offline) && !shows(R.id.alert) && !shows(R.id.fuelSection))
        assertEquals(R.drawable.background_traffic_light_error, shadowOf(getChildAt(0).background).createdFromResId)
        // Entering the error state replaces the GREAT chances set before it.
        assertEquals(ChancesLevel.OUT_OF_TABLE, chancesIndicator.chances)
    }

    @Test
    fun chancesTintIsTheLevelsColour() = ChancesIndicator(context, null).run {
        val tints = ChancesLevel.values().map { chances = it; imageTintList!!.defaultColor }
        // The literals are Longs, and toInt keeps the low 32 bits, so 0xFF000000 becomes
        // -16777216, the signed int form of the colour.
        assertEquals(listOf(0xFF9E9E9E, 0xFF2E7D32, 0xFFFBC02D, 0xFFEF6C00, 0xFF000000).map { it.toInt() }, tints)
    }

    @Test
    fun hintShowsDecisionOnCategoryColour() = Hint(context, attrs(R.attr.decision to "Hold", R.attr.category to "warning")).run {
        assertEquals("Hold", text(R.id.hintText))
        // Colours are compared in Hint.Category declaration order, on the background tint of
        // hintText.
        val colours = Hint.Category.values().map { category = it; findViewById<View>(R.id.hintText).backgroundTintList!!.defaultColor }
        assertEquals(listOf(0xFF2E7D32, 0xFFEF6C00, 0xFFC62828, 0xFF5C6BC0, 0xFFAAAAAA).map { it.toInt() }, colours)
        // An empty decision hides the text view.
        decision = ""
        assertFalse(shows(R.id.hintText))
    }

    @Test
    fun statusItemShowsLabelAndValue() = StatusItem(context, attrs(R.attr.label to "Fuel", R.attr.value to "42")).run {
        assertEquals("Fuel 42", text(R.id.label) + " " + text(R.id.value))
        itemValue = "7"
        assertEquals("7", text(R.id.value))
    }

    @Test
    fun toggleButtonFlipsOnTap() = ToggleButton(context, null).run {
        // Each tap flips the checked state once, and the text follows it.
        performClick()
        assertEquals("true ON", "$isChecked $text")
        performClick()
        assertEquals("false OFF", "$isChecked $text")
    }

    @Test
    fun featuresListShowsEachFeature() = FeaturesSimplifiedList(context, attrs()).run {
        setFeatures(listOf(Feature("Auto-click"), Feature("Insurance")))
        assertEquals(listOf("Auto-click", "Insurance"), texts())
        // A shorter second list replaces the rows instead of being added to them.
        setFeatures(listOf(Feature("Alert")))
        assertEquals(listOf("Alert"), texts())
    }

    @Test
    fun messagesListShowsEachMessage() = MessagesSimplifiedList(context, attrs()).run {
        setMessages(listOf(Message("bob", "hi"), Message("alice", "hello")))
        assertEquals(listOf("bob: hi", "alice: hello"), texts())
        // Again the new list replaces the old rows, and each row reads "author: text".
        setMessages(listOf(Message("bob", "bye")))
        assertEquals(listOf("bob: bye"), texts())
    }
}
