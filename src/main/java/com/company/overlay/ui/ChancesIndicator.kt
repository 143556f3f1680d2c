/*
 * Tints an image by one of five chance levels, each mapped to a color read from the OverlayStyle
 * attributes when the view is built. The Chances attribute picks the starting level, which is
 * stored as an ordinal, and every later change through chances reapplies the tint.
 */
package com.company.overlay.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.nztapk.R

class ChancesIndicator : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Any color missing from the style stays white, matching the field defaults.
        context.obtainStyledAttributes(attrs, R.styleable.OverlayStyle).run {
            colorOutOfTable = getColor(R.styleable.OverlayStyle_outOfTable, Color.WHITE)
            colorGreat = getColor(R.styleable.OverlayStyle_great, Color.WHITE)
            colorNormally = getColor(R.styleable.OverlayStyle_normally, Color.WHITE)
            colorLoss = getColor(R.styleable.OverlayStyle_loss, Color.WHITE)
            colorDeath = getColor(R.styleable.OverlayStyle_death, Color.WHITE)
            recycle()
        }

        context.obtainStyledAttributes(attrs, R.styleable.Chances).run {
            // Falls back to the current level, which is OUT_OF_TABLE because the ordinal starts at
            // 0.
            chancesOrdinal = getInt(R.styleable.Chances_chances, chances.ordinal)
            recycle()
        }

        // Needed here because writing chancesOrdinal directly bypasses the chances setter that
        // would otherwise tint.
        updateTint()
    }

    enum class ChancesLevel {
        OUT_OF_TABLE, GREAT, NORMALLY, LOSS, DEATH
    }

    private var colorOutOfTable = Color.WHITE
    private var colorGreat = Color.WHITE
    private var colorNormally = Color.WHITE
    private var colorLoss = Color.WHITE
    private var colorDeath = Color.WHITE
    private var chancesOrdinal = 0

    /**
     * The stored ordinal must stay within 0..4, since the getter indexes values() with it.
     */
    var chances: ChancesLevel
        get() = ChancesLevel.values()[chancesOrdinal]
        set(value) {
            chancesOrdinal = value.ordinal
            updateTint()
        }

    private fun updateTint() {
        val tint = when (chances) {
            ChancesLevel.OUT_OF_TABLE -> colorOutOfTable
            ChancesLevel.GREAT -> colorGreat
            ChancesLevel.NORMALLY -> colorNormally
            ChancesLevel.LOSS -> colorLoss
            ChancesLevel.DEATH -> colorDeath
        }
        imageTintList = ColorStateList.valueOf(tint)
    }
}
