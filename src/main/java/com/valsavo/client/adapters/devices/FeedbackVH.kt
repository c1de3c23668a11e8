/*
 * Shows a feedback row in a draggable, expandable list. Tapping the row calls clickListener with
 * false, and tapping the cancel icon, wired in bind, calls it with true. Expand flags are stored
 * for the list adapter.
 */
package com.valsavo.client.adapters.devices

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.valsavo.client.R

class FeedbackVH(itemView: View, val clickListener: ((Boolean) -> Unit)) : AbstractDraggableItemViewHolder(itemView), ExpandableItemViewHolder {

    /**
     * Holds the raw flags the adapter sets. getExpandState wraps the same value in a new
     * ExpandableItemState on each call.
     */
    private var isExpanded = 0

    init {
        itemView.setOnClickListener { clickListener(false) }
    }

    fun bind() {
        itemView.findViewById<TextView>(R.id.q).typeface = ResourcesCompat.getFont(itemView.context, R.font.circe_regular)
        itemView.findViewById<ImageView>(R.id.cancel).setOnClickListener { clickListener(true) }
    }

    override fun getExpandStateFlags(): Int {
        return isExpanded
    }

    override fun setExpandStateFlags(flags: Int) {
        isExpanded = flags
    }

    override fun getExpandState(): ExpandableItemState = ExpandableItemState().also { it.flags = isExpanded }
}
