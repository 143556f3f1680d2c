/*
 * A compound button that installs its own click and checked-change listeners on construction, so
 * any listener set later replaces them.
 */
package com.company.overlay.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

class ToggleButton : CompoundButton {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener(ToggleClickListener())
        setOnCheckedChangeListener(ToggleCheckedListener())
    }
}
