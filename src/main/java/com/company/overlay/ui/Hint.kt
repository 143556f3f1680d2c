/*
 * Shows a decision text on a colored pill whose tint follows the hint category. The calm, warning
 * and alert colors come from OverlayStyle, while the thinking and unknown colors come from app and
 * platform resources. The layout is inflated into this frame before the constructor body runs. XML
 * attributes then set category and decision, and each setter redraws through updateViews.
 */
package com.company.overlay.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.nztapk.R
import databinding.ViewHintBinding

class Hint : FrameLayout {
    private val binding = ViewHintBinding.inflate(LayoutInflater.from(context), this, true)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.OverlayStyle).run {
            calmColor = getColor(R.styleable.OverlayStyle_calm, Color.GRAY)
            warningColor = getColor(R.styleable.OverlayStyle_warning, Color.GRAY)
            alertColor = getColor(R.styleable.OverlayStyle_alert, Color.GRAY)
            recycle()
        }

        context.obtainStyledAttributes(attrs, R.styleable.Hint).run {
            // Without the attribute the category stays UNKNOWN, and any value given must be a
            // valid Category ordinal for the getter to work.
            categoryOrdinal = getInt(R.styleable.Hint_category, category.ordinal)
            // A missing decision keeps the empty string, and this assignment goes through the
            // setter, so it already redraws with the colors read above.
            decision = getString(R.styleable.Hint_decision) ?: decision
            recycle()
        }

        updateViews()
    }

    private var thinkingColor = ContextCompat.getColor(context, R.color.hint_thinking)
    private var calmColor = Color.GRAY
    private var warningColor = Color.GRAY
    private var alertColor = Color.GRAY
    private var unknownColor = ContextCompat.getColor(context, android.R.color.darker_gray)

    enum class Category {
        CALM, WARNING, ALERT, THINKING, UNKNOWN
    }

    private var categoryOrdinal = Category.UNKNOWN.ordinal

    var category: Category
        get() = Category.values()[categoryOrdinal]
        set(value) {
            categoryOrdinal = value.ordinal
            updateViews()
        }

    var decision: String = ""
        set(value) {
            field = value
            updateViews()
        }

    private fun updateViews() {
        val color = when (category) {
            Category.CALM -> calmColor
            Category.WARNING -> warningColor
            Category.ALERT -> alertColor
            Category.THINKING -> thinkingColor
            Category.UNKNOWN -> unknownColor
        }
        with(binding) {
            hintText.backgroundTintList = ColorStateList.valueOf(color)
            hintText.text = decision
            // An empty decision hides the pill entirely, as with the default "" until a decision
            // is set.
            hintText.isGone = decision.isEmpty()
        }
    }
}
