/*
 * Draws a status overlay from four pieces of state: service status, whether the mine list is
 * expanded, the mine items and the counter markup. Each setter stores its value and redraws.
 * updateViews pushes all of the state into the bound views at once, so the order in which
 * properties are set does not change the result. mineIsOpen only swaps which of two mine views is
 * shown.
 */
package com.company.overlay.status

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.company.overlay.ui.TrafficLightBar
import com.nztapk.R
import databinding.StatusOverlayBinding

class StatusOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: StatusOverlayBinding

    /**
     * Initial values set the backing field without running the setter, so no setter reaches
     * binding before init has inflated it.
     */
    var onService: Boolean = false
        set(value) {
            field = value
            updateViews()
        }

    var mineIsOpen: Boolean = false
        set(value) {
            field = value
            updateMineVisibility(value)
        }

    var mineState = MinePlayersState()
        set(value) {
            field = value
            updateViews()
        }
    var counterState = CounterState()
        set(value) {
            field = value
            updateViews()
        }

    class MinePlayersState(
        val mineIsHidden: Boolean = false,
        val mineItems: Array<String> = emptyArray()
    ) {
        /**
         * Both values are fixed at construction, so three items give a mineValue of 3 and a
         * hasMineItems of true.
         */
        val mineValue: Int = mineItems.size
        val hasMineItems: Boolean = mineItems.isNotEmpty()

        /**
         * Items are compared by content because arrays use identity equality, and hashCode below
         * follows the same rule; the derived fields need no check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MinePlayersState

            if (mineIsHidden != other.mineIsHidden) return false
            if (!mineItems.contentEquals(other.mineItems)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mineIsHidden.hashCode()
            result = 31 * result + mineItems.contentHashCode()
            return result
        }

        override fun toString(): String =
            "MinePlayersState(mineIsHidden=$mineIsHidden, mineItems=${mineItems.contentToString()}, mineValue=$mineValue)"
    }

    data class CounterState(
        val countersIsHidden: Boolean = false,
        val freeMarkup: String = ""
    )

    init {
        /**
         * The layout is inflated without attaching it, added by hand and then bound, so binding is
         * set before updateViews reads it.
         */
        LayoutInflater.from(context).inflate(R.layout.view_status_overlay, this, false).also {
            addView(it)
            binding = StatusOverlayBinding.bind(it)
        }
        updateViews()
    }

    private fun updateMineVisibility(mineIsOpen: Boolean) {
        if (mineIsOpen) {
            binding.mineItem.isVisible = false
            binding.mineOpenLayout.isVisible = true
        } else {
            binding.mineItem.isVisible = true
            binding.mineOpenLayout.isVisible = false
        }
    }

    private fun updateViews() {
        // A new adapter is built on every redraw.
        ArrayAdapter(context, R.layout.mine_list_item, mineState.mineItems)
            .also { binding.listMine.adapter = it }
        mineState.mineValue.toString().let { mineValueString ->
            binding.mineItemOpen.itemValue = mineValueString
            binding.mineItem.itemValue = mineValueString
        }
        // The mine section is hidden whenever the item list is empty.
        binding.mineLayout.isVisible = mineState.hasMineItems

        updateMineVisibility(mineIsOpen)

        val freeMarkupString =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(counterState.freeMarkup, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(counterState.freeMarkup)
        // Paragraph conversion can leave trailing newlines, and these are trimmed off.
        binding.freeMarkup.text = freeMarkupString.trimEnd('\n')
        // Empty markup keeps the text hidden even when countersIsHidden is false.
        binding.freeMarkup.isVisible = (!(counterState.countersIsHidden) && counterState.freeMarkup.isNotEmpty())
        // When the overlay is off service it is hidden, but its children are still updated.
        binding.root.isVisible = onService
    }

    fun getTrafficLightBar(): TrafficLightBar = binding.trafficLightMain
}
