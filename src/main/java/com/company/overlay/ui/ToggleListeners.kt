package com.company.overlay.ui

import android.view.View
import android.widget.CompoundButton

/**
 * Makes the toggle clickable. CompoundButton.performClick has already flipped the checked state
 * when this runs, so it must not toggle again.
 */
class ToggleClickListener : View.OnClickListener {
    override fun onClick(view: View) = Unit
}

/** Shows the checked state on the button as a word. */
class ToggleCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        button.text = if (isChecked) "ON" else "OFF"
    }
}
