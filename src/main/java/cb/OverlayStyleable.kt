package cb

import com.nztapk.R

/** The overlay controls' styleables, as aapt makes them in R. */
object OverlayStyleable {
    val OverlayStyle: IntArray = R.styleable.OverlayStyle
    val Chances: IntArray = R.styleable.Chances
    val TrafficLightBar: IntArray = R.styleable.TrafficLightBar
    val Hint: IntArray = R.styleable.Hint
    val StatusItem: IntArray = R.styleable.StatusItem
}
