/*
 * Shows features as plain child views stacked in a container instead of a scrolling list, and uses
 * the feature list adapter only to create and bind each item view. setFeatures gives the list to
 * the adapter and then rebuilds every child, so the container always matches the adapter's current
 * items.
 */
package com.company.overlay.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.SimplifiedListBinding
import featurelist.Feature
import featurelist.FeatureListAdapter

class FeaturesSimplifiedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private val binding = SimplifiedListBinding.inflate(LayoutInflater.from(context), this, true)
    private val featureAdapter = FeatureListAdapter()

    init {
        // Runs after binding and the adapter are initialised, and shows whatever the adapter holds
        // before any setFeatures call.
        rebuildItems()
    }

    private fun rebuildItems() {
        binding.itemsContainer.run {
            removeAllViews()
            for (i in 0 until featureAdapter.itemCount) {
                // Every item uses view type 0, and each rebuild creates fresh holders with nothing
                // recycled.
                val viewHolder = featureAdapter.createViewHolder(this, 0)
                featureAdapter.onBindViewHolder(viewHolder, i)
                addView(viewHolder.itemView)
            }
        }
    }

    fun setFeatures(features: List<Feature>) {
        featureAdapter.apply {
            this.features = features
            notifyDataSetChanged()
        }
        rebuildItems()
    }

    // The simplified list doesn't forward a listener.
    var listener: FeatureListAdapter.FeatureListener?
        get() = null
        set(value) {}
}
