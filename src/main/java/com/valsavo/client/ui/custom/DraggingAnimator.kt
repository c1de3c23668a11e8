/*
 * Item animator for a draggable device list. It skips change animations that would do nothing, and
 * it lifts a device card while that card is animating.
 */
package com.valsavo.client.ui.custom

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.valsavo.client.R
import com.valsavo.client.adapters.devices.BaseDeviceViewHolder

class DraggingAnimator : RefactoredDefaultItemAnimator() {
    override fun onSetup() {
        super.onSetup()
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        // The holder is the same and nothing moved, so the change is reported finished at once.
        // Returning false tells RecyclerView that there is no pending animation to run.
        if (oldHolder == newHolder && fromX == toX && fromY == toY) {
            dispatchChangeFinished(oldHolder, true)
            return false
        }

        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    }

    override fun onAnimationStarted(viewHolder: RecyclerView.ViewHolder) {
        // Only device holders are lifted, and their layout has a CardView with id cell.
        // onAnimationFinished sets the elevation back to 0.
        if (viewHolder is BaseDeviceViewHolder) viewHolder.itemView.findViewById<CardView>(R.id.cell).cardElevation = 4f
        super.onAnimationStarted(viewHolder)
    }

    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is BaseDeviceViewHolder) viewHolder.itemView.findViewById<CardView>(R.id.cell).cardElevation = 0f
        super.onAnimationFinished(viewHolder)
    }
}
