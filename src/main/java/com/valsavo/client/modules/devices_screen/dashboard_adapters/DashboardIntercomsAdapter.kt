/*
 * Binds intercom items into dashboard rows that show a name, a state text, an optional watch-video
 * control and a selector, laid out according to the adapter's DeviceViewMode. The adapter passes
 * its mode and three callbacks to each holder, and bind rebuilds the visibility and listeners for
 * each item. The watch control appears when the item's hasRtsp is non-null, and tapping it reports
 * the item to onWatchClick with false. In edit mode, a tap on the row flips the selector and
 * reports its state. Outside edit mode, a tap plays haptic feedback and reports false, and a long
 * press hands the item and view to onLongClick.
 */
package com.valsavo.client.modules.devices_screen.dashboard_adapters

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.valsavo.client.R
import com.valsavo.client.modules.devices_screen.models.IChoosableDevice
import com.valsavo.client.modules.devices_screen.models.IViewDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.ui.adapter.delegate.DeviceViewMode
import com.valsavo.client.ui.adapter.delegate.isEditMode
import com.valsavo.client.utils.inflate
import com.valsavo.client.utils.setSafeClickListener

class DashboardIntercomsAdapter (
    private val items: List<IViewDevice>,
    private val mode: DeviceViewMode,
    private val onItemClick: (IntercomUiDevice, Boolean) -> Unit,
    private val onLongClick: (IntercomUiDevice, View) -> Unit,
    private val onWatchClick: (IntercomUiDevice, Boolean) -> Unit,
) : RecyclerView.Adapter<DashboardIntercomsAdapter.DashboardDeviceViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DashboardDeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardDeviceViewHolder {
        return DashboardDeviceViewHolder(
            mode,
            parent.inflate(R.layout.intercom_device, false).apply { clipToOutline = true },
            onItemClick,
            onLongClick,
            onWatchClick,
        )
    }

    class DashboardDeviceViewHolder(
        private val mode: DeviceViewMode,
        itemView: View,
        private val onItemClick: (IntercomUiDevice, Boolean) -> Unit,
        private val onLongClick: (IntercomUiDevice, View) -> Unit,
        private val onWatchClick: (IntercomUiDevice, Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The second argument is always false here.
         */
        private fun onWatchClicked(item: IViewDevice) {
            onWatchClick(item as IntercomUiDevice, false)
        }

        /**
         * Returns true in every mode, so the long press is consumed even in edit mode, where
         * nothing is forwarded.
         */
        private fun onItemLongClicked(item: IViewDevice, view: View): Boolean {
            val isEditMode = isEditMode(mode)
            if (!isEditMode) {
                onLongClick(item as IntercomUiDevice, view)
            }
            return true
        }

        fun bind(item: IViewDevice) {

            // bind casts the item up front, so every item in the list must be an IntercomUiDevice.
            // Visibility depends only on hasRtsp being non-null, not on its value.
            if ((item as IntercomUiDevice).hasRtsp != null) {
                itemView.findViewById<FrameLayout>(R.id.watch_video)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(R.id.watch_video)?.visibility = View.GONE
            }

            // The click listener is attached even when the control is GONE, and it is replaced on
            // every bind.
            itemView.findViewById<FrameLayout>(R.id.watch_video).setOnClickListener {
                onWatchClicked(item)
            }

            itemView.findViewById<ConstraintLayout>(R.id.contentContainer).setOnLongClickListener { view -> onItemLongClicked(item, view) }

            itemView.findViewById<MaterialTextView>(R.id.deviceName)?.text = item.name

            val isEditMode = isEditMode(mode)

            // Both branches set the state and selector visibility, so a recycled row never keeps
            // the layout of its previous item.
            if (isEditMode) {
                itemView.findViewById<MaterialTextView>(R.id.stateView).visibility = View.GONE
                itemView.findViewById<View>(R.id.selector)?.visibility = View.VISIBLE
                // In GROUP_EDIT, an IChoosableDevice whose isGrouped() returns true starts
                // selected. Non-choosable items, or any other mode, start unselected.
                itemView.findViewById<View>(R.id.selector)?.isSelected = when (mode) {
                    DeviceViewMode.GROUP_EDIT -> (item as? IChoosableDevice)?.isGrouped() ?: false
                    DeviceViewMode.VISIBILITY_EDIT -> (item as? IChoosableDevice)?.isHidden() ?: false
                    DeviceViewMode.FAVORITE_EDIT -> (item as? IChoosableDevice)?.isFavorite() ?: false
                    else -> false
                }
            } else {
                itemView.findViewById<MaterialTextView>(R.id.stateView)?.visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.selector)?.visibility = View.GONE
            }

            itemView.findViewById<ConstraintLayout>(R.id.contentContainer)?.setSafeClickListener {
                // The mode is checked again at tap time. Since mode is a val, the result matches
                // the value computed at bind.
                val isEditModeOnClick = isEditMode(mode)
                if (isEditModeOnClick) {
                    itemView.findViewById<View>(R.id.selector).isSelected = !itemView.findViewById<View>(R.id.selector).isSelected
                } else {
                    it.isHapticFeedbackEnabled = true
                    it.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                    )
                }
                // Example: in edit mode, a selected selector flips to unselected and false is
                // reported. Outside edit mode, false is always reported after the haptic pulse.
                onItemClick(item as IntercomUiDevice, if (isEditMode(mode)) itemView.findViewById<View>(R.id.selector).isSelected else false)
            }
        }
    }
}
