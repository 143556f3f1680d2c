/*
 * Hand-written view bindings: each class looks up its views by id once, in its constructor, and
 * the companion inflate functions first build the root through inflateLayout. StatusOverlayBinding
 * only wraps a root that already exists. Every property is non-null, so a layout that lacks any of
 * these ids fails as soon as the binding is built, not at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.company.overlay.ui.ChancesIndicator
import com.company.overlay.ui.StatusItem
import com.company.overlay.ui.TrafficLightBar
import com.nztapk.R

class SimplifiedListBinding(val root: View) {
    val itemsContainer: LinearLayout = root.findViewById(R.id.itemsContainer)

    companion object {
        // inflateLayout uses parent only for layout params unless attachToParent is true; then
        // parent must be non-null, since it is dereferenced with !! to add the view.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SimplifiedListBinding(inflateLayout(inflater, R.layout.simplified_list, parent, attachToParent))
    }
}

/**
 * Its seven views are looked up inside a root the caller has already inflated, and nothing here
 * adds that root to any parent.
 */
class StatusOverlayBinding(val root: View) {
    val trafficLightMain: TrafficLightBar = root.findViewById(R.id.trafficLightMain)
    val mineLayout: LinearLayout = root.findViewById(R.id.mineLayout)
    val mineItem: StatusItem = root.findViewById(R.id.mineItem)
    val mineOpenLayout: LinearLayout = root.findViewById(R.id.mineOpenLayout)
    val mineItemOpen: StatusItem = root.findViewById(R.id.mineItemOpen)
    val listMine: ListView = root.findViewById(R.id.listMine)
    val freeMarkup: TextView = root.findViewById(R.id.freeMarkup)

    companion object {
        fun bind(root: View) = StatusOverlayBinding(root)
    }
}

/** Inflates as view binding does: attached only when asked. */
internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) }

class ViewHintBinding(val root: View) {
    val hintText: TextView = root.findViewById(R.id.hintText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ViewHintBinding(inflateLayout(inflater, R.layout.view_hint, parent, attachToParent))
    }
}

/**
 * label and value are looked up inside status_item; when attachToParent is false, the caller must
 * add the returned root to a parent itself.
 */
class StatusItemBinding(val root: View) {
    val label: TextView = root.findViewById(R.id.label)
    val value: TextView = root.findViewById(R.id.value)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StatusItemBinding(inflateLayout(inflater, R.layout.status_item, parent, attachToParent))
    }
}

/**
 * There are eight lookups, so view_traffic_lights must hold every one of these ids,
 * marginPlaceholder included, or construction fails.
 */
class ViewTrafficLightsBinding(val root: View) {
    val chancesIndicator: ChancesIndicator = root.findViewById(R.id.chancesIndicator)
    val marginPlaceholder: View = root.findViewById(R.id.marginPlaceholder)
    val fuelSection: View = root.findViewById(R.id.fuelSection)
    val fuelBalanceView: TextView = root.findViewById(R.id.fuelBalanceView)
    val insuranceSection: View = root.findViewById(R.id.insuranceSection)
    val offline: View = root.findViewById(R.id.offline)
    val alert: View = root.findViewById(R.id.alert)
    val autoclicker: View = root.findViewById(R.id.autoclicker)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ViewTrafficLightsBinding(inflateLayout(inflater, R.layout.view_traffic_lights, parent, attachToParent))
    }
}
