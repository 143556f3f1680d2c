/*
 * A status bar that combines a background per UI state, a chances indicator, a shortened fuel
 * balance and optional alert, auto-clicker, insurance and offline markers. Each public property
 * stores its value and calls updateViews, which rebuilds every child from the whole current state,
 * so setters can be called in any order. The constructor reads the Chances and TrafficLightBar XML
 * attributes before the first full refresh.
 */
package com.company.overlay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.nztapk.R
import databinding.ViewTrafficLightsBinding
import java.math.BigDecimal

class TrafficLightBar : LinearLayout {
    enum class UiState {
        MINIMAL, FULL, CRITICAL, ERROR
    }

    private val binding = ViewTrafficLightsBinding.inflate(LayoutInflater.from(context), this, true)
    val minimalBackground = R.drawable.background_traffic_light_minimal
    var fullBackground = R.drawable.background_traffic_light_full
    val criticalBackground = R.drawable.background_traffic_light_fuel_critical
    val errorBackground = R.drawable.background_traffic_light_error

    private var uiStateOrdinal = UiState.MINIMAL.ordinal
    private var chancesOrdinal = 0
    /**
     * Only the integer part is ever shown, since updateViews converts it with toLong.
     */
    var fuelBalance: BigDecimal = BigDecimal(0)
        set(value) {
            field = value
            updateViews()
        }
    var alertIcon = false
        set(value) {
            field = value
            updateViews()
        }
    var autoClickerIcon = false
        set(value) {
            field = value
            updateViews()
        }
    var insurance = false
        set(value) {
            field = value
            updateViews()
        }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        context.obtainStyledAttributes(attrs, R.styleable.Chances).run {
            // Writes the private ordinal directly, so nothing redraws until the property
            // assignments below; the default is OUT_OF_TABLE.
            chancesOrdinal = getInt(R.styleable.Chances_chances, chances.ordinal)
            recycle()
        }

        context.obtainStyledAttributes(attrs, R.styleable.TrafficLightBar).run {
            uiStateOrdinal = getInt(R.styleable.TrafficLightBar_uiState, uiState.ordinal)
            // Read as an integer from XML, so a fractional balance can only be set from code.
            fuelBalance = getInt(R.styleable.TrafficLightBar_fuelBalance, fuelBalance.toInt())
                .toBigDecimal()
            alertIcon = getBoolean(R.styleable.TrafficLightBar_alertIcon, alertIcon)
            autoClickerIcon = getBoolean(R.styleable.TrafficLightBar_autoClickerIcon, autoClickerIcon)
            insurance = getBoolean(R.styleable.TrafficLightBar_insurance, insurance)
            recycle()
        }

        updateViews()
    }

    private fun updateViews() {
        with(binding) {
            root.setBackgroundResource(
                when (uiState) {
                    UiState.MINIMAL -> minimalBackground
                    UiState.ERROR -> errorBackground
                    else -> fullBackground
                }
            )
            // CRITICAL uses the full layout like FULL and differs only in the fuel section
            // background below.
            val isFull = uiState != UiState.MINIMAL && uiState != UiState.ERROR
            fuelSection.isVisible = isFull
            marginPlaceholder.isGone = isFull
            insuranceSection.isVisible = isFull && insurance

            // In the error state the indicator is forced to OUT_OF_TABLE and the alert and
            // auto-clicker flags are ignored, while the stored chances stay untouched for the next
            // state change.
            if (uiState == UiState.ERROR) {
                offline.isVisible = true
                alert.isGone = true
                autoclicker.isGone = true
                chancesIndicator.chances = ChancesIndicator.ChancesLevel.OUT_OF_TABLE
            } else {
                chancesIndicator.chances = chances

                alert.isVisible = alertIcon
                autoclicker.isVisible = autoClickerIcon

                fuelSection.setBackgroundResource(
                    when (uiState) {
                        UiState.CRITICAL -> criticalBackground
                        else -> android.R.color.transparent
                    }
                )
                // Outside ERROR this always evaluates to false, hiding the offline marker again
                // after an error.
                offline.isVisible = uiState == UiState.ERROR

                // Shortens large balances with K, M and G suffixes
                val balance = fuelBalance.toLong()
                // Integer division drops digits before the double division, so values truncate:
                // 12345 gives 123 then 12.3K, 2500000 gives 250 then 2.5M, and 3456789012 gives
                // 345 then 3.45G. Negative balances fall into the first branch unchanged.
                fuelBalanceView.text = when {
                    balance < 1000L -> "$balance"
                    balance < 1000000L -> "${balance / 100 / 10.0}K"
                    balance < 1000000000L -> "${balance / 10000 / 100.0}M"
                    else -> "${balance / 10000000 / 100.0}G"
                }
            }
        }
    }

    /**
     * Exposes the inner indicator, whose level updateViews overwrites on every refresh.
     */
    val chancesIndicator: ChancesIndicator
        get() = binding.chancesIndicator

    var chances: ChancesIndicator.ChancesLevel
        get() = ChancesIndicator.ChancesLevel.values()[chancesOrdinal]
        set(value) {
            chancesOrdinal = value.ordinal
            updateViews()
        }

    var uiState: UiState
        get() = UiState.values()[uiStateOrdinal]
        set(value) {
            uiStateOrdinal = value.ordinal
            updateViews()
        }
}
