/*
 * Binds a list of intercom items into dashboard tiles that show a preview snapshot, a name and an
 * open button, laid out according to the adapter's DeviceViewMode. The adapter gives its mode and
 * both callbacks to every holder it creates, and onBindViewHolder passes the item at each position
 * to bind. In edit mode, bind hides the open button and shows a selector whose starting state
 * comes from the item's grouped, hidden or favorite flag. Tapping the preview then flips the
 * selector and reports the new state through onItemClick. Outside edit mode, tapping the open
 * button calls onOpenClick, and tapping or long-pressing the preview calls onItemClick, each with
 * false.
 */
package com.valsavo.client.modules.devices_screen.dashboard_adapters

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.modules.devices_screen.models.IChoosableDevice
import com.valsavo.client.modules.devices_screen.models.IViewDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.ui.adapter.delegate.DeviceViewMode
import com.valsavo.client.ui.adapter.delegate.isEditMode
import com.valsavo.client.utils.inflate
import com.valsavo.client.utils.setSafeClickListener

/**
 * mode is fixed when the adapter is built, so every holder it creates binds with the same mode.
 */
class DashboardIntercomDeviceAdapter (
    private val items: List<IViewDevice>,
    private val mode: DeviceViewMode,
    private val onItemClick: (IntercomUiDevice, Boolean) -> Unit,
    private val onOpenClick: (IntercomUiDevice, Boolean) -> Unit,
) : RecyclerView.Adapter<DashboardIntercomDeviceAdapter.DashboardCameraDeviceViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DashboardCameraDeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardCameraDeviceViewHolder {
        return DashboardCameraDeviceViewHolder(
            mode = mode,
            parent.inflate(R.layout.dashboard_intercom_view),
            onItemClick,
            onOpenClick,
        )
    }

    class DashboardCameraDeviceViewHolder(
        private val mode: DeviceViewMode,
        itemView: View,
        private val onItemClick: (IntercomUiDevice, Boolean) -> Unit,
        private val onOpenClick: (IntercomUiDevice, Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Clipping to the outline cuts children such as the preview image to the outline of the
         * item view.
         */
        init {
            itemView.apply {
                clipToOutline = true
            }
        }

        /**
         * Returns true in every mode, so the long press is always consumed. The cast holds because
         * this is only wired up inside bind's IntercomUiDevice branch.
         */
        private fun onPreviewLongClick(device: IViewDevice, view: View): Boolean {
            val isEditMode = isEditMode(mode)
            if (!isEditMode) {
                onItemClick(device as IntercomUiDevice, false)
            }
            return true
        }

        /**
         * Every visibility is set on each call because holders are recycled, and a view hidden for
         * an earlier item would otherwise stay hidden.
         */
        fun bind(device: IViewDevice) {
            val isEditMode = isEditMode(mode)
            if (isEditMode) {
                itemView.findViewById<AppCompatButton>(R.id.dashboard_open).visibility = View.GONE
                itemView.findViewById<AppCompatTextView>(R.id.device_info).visibility = View.GONE
                itemView.findViewById<View>(R.id.selector)?.visibility = View.VISIBLE
                // In FAVORITE_EDIT, an IChoosableDevice whose isFavorite() returns true starts
                // selected. An item that is not an IChoosableDevice, or any other edit mode,
                // starts unselected.
                itemView.findViewById<View>(R.id.selector).isSelected = when (mode) {
                    DeviceViewMode.GROUP_EDIT -> (device as? IChoosableDevice)?.isGrouped() ?: false
                    DeviceViewMode.VISIBILITY_EDIT -> (device as? IChoosableDevice)?.isHidden() ?: false
                    DeviceViewMode.FAVORITE_EDIT -> (device as? IChoosableDevice)?.isFavorite() ?: false
                    else -> false
                }
            } else {
                itemView.findViewById<AppCompatButton>(R.id.dashboard_open)?.visibility = View.VISIBLE
                // device_info is hidden in both modes.
                itemView.findViewById<AppCompatTextView>(R.id.device_info).visibility = View.GONE
                itemView.findViewById<View>(R.id.selector).visibility = View.GONE

            }

            // A name that is empty or only whitespace hides the name view instead of showing empty
            // text.
            if (device.getName().isBlank()) {
                itemView.findViewById<AppCompatTextView>(R.id.device_name).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.device_name)?.visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.device_name).text = device.getName()
            }

            // The listener is replaced on each bind, so it captures this item and the isEditMode
            // value computed above.
            itemView.findViewById<AppCompatButton>(R.id.dashboard_open).setSafeClickListener {
                if (!isEditMode) {
                    // Enabling haptics on the view, together with FLAG_IGNORE_GLOBAL_SETTING,
                    // makes the feedback play even if the system haptic setting is off.
                    it.isHapticFeedbackEnabled = true
                    it.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                    )
                    onOpenClick(device as IntercomUiDevice, false)
                }
            }

            // For items that are not IntercomUiDevice, this call leaves the preview's image and
            // listeners untouched.
            if (device is IntercomUiDevice) {
                itemView.findViewById<ImageView>(R.id.preview_snapshot).setImageBitmap(device.preview)
                itemView.findViewById<ImageView>(R.id.preview_snapshot).setOnLongClickListener { view -> onPreviewLongClick(device, view) }

                itemView.findViewById<ImageView>(R.id.preview_snapshot).setSafeClickListener {
                    if (isEditMode(mode)) {
                        // Example: in edit mode, an unselected selector becomes selected, and the
                        // next line reports onItemClick(device, true). Outside edit mode, the
                        // selector is not touched and false is sent.
                        itemView.findViewById<View>(R.id.selector).isSelected = !itemView.findViewById<View>(R.id.selector).isSelected
                    }
                    onItemClick(device, if (isEditMode(mode)) itemView.findViewById<View>(R.id.selector).isSelected else false)
                }
            }
        }
    }
}
