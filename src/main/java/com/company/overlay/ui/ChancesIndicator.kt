package com.company.overlay.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cb.OverlayStyleable

class ChancesIndicator : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, OverlayStyleable.OverlayStyle).run {
            colorOutOfTable = getColor(7, Color.WHITE)
            colorGreat = getColor(1, Color.WHITE)
            colorNormally = getColor(6, Color.WHITE)
            colorLoss = getColor(5, Color.WHITE)
            colorDeath = getColor(0, Color.WHITE)
            recycle()
        }

        context.obtainStyledAttributes(attrs, OverlayStyleable.Chances).run {
            chancesOrdinal = getInt(0, chances.ordinal)
            recycle()
        }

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
