package featurelist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** What a feature item shows. */
data class Feature(val title: String)

class FeatureListAdapter : RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder>() {
    var features: List<Feature> = emptyList()

    /** What a list would tell of a feature; the simplified list hands on none. */
    interface FeatureListener

    class FeatureViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeatureViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.titleView.text = features[position].title
    }

    override fun getItemCount() = features.size
}
