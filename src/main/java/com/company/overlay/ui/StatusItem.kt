/*
 * Displays a label and value pair in an inflated layout. Both strings are read from XML, but only
 * the value can be changed from code, and each setter pushes the pair into the bound text views.
 */
package com.company.overlay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.nztapk.R
import databinding.StatusItemBinding

class StatusItem : LinearLayout {
    private val binding = StatusItemBinding.inflate(LayoutInflater.from(context), this, true)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        context.obtainStyledAttributes(attrs, R.styleable.StatusItem).run {
            // Missing attributes become empty strings, and each assignment already refreshes the
            // views through its setter.
            itemLabel = getString(R.styleable.StatusItem_label) ?: ""
            itemValue = getString(R.styleable.StatusItem_value) ?: ""
            recycle()
        }
        updateViews()
    }

    private var itemLabel: String = ""
        set(value) {
            field = value
            updateViews()
        }
    var itemValue: String = ""
        set(value) {
            field = value
            updateViews()
        }

    private fun updateViews() {
        with(binding) {
            label.text = itemLabel
            value.text = itemValue
        }
    }
}
