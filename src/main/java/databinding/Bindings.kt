package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.company.overlay.ui.StatusItem
import com.company.overlay.ui.TrafficLightBar
import com.nztapk.R
import q2.inflateLayout

class SimplifiedListBinding(val root: View) {
    val itemsContainer: LinearLayout = root.findViewById(R.id.itemsContainer)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SimplifiedListBinding(inflateLayout(inflater, R.layout.simplified_list, parent, attachToParent))
    }
}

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
