/*
 * Feeds an ExpandableListView with devices grouped under header rows. setData turns a map of
 * string-resource ids to device lists into DeviceGroup entries and then notifies the list. Group
 * and child lookups index into that list by position. Row views are inflated once and reused
 * through holder objects kept in each view's tag, so every bind must reset any visibility it may
 * have changed.
 */
package com.valsavo.client.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.valsavo.client.R
import com.valsavo.client.model.entity.SmartDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType

class NewDeviceAdapter : BaseExpandableListAdapter() {

    /**
     * Groups are kept in the map's iteration order, and setData replaces them all at once.
     */
    private val data = mutableListOf<DeviceGroup>()

    /**
     * Each key becomes a group's title and is read as a string resource id. An empty map leaves
     * the list with no groups.
     */
    fun setData(devices: Map<Int, List<SmartDevice>>) {
        this.data.clear()
        devices.forEach {
            this.data.add(DeviceGroup(it.key, it.value))
        }

        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): DeviceGroup {
        return data[groupPosition]
    }

    override fun getGroupCount(): Int {
        return data.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return data[groupPosition].devices.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): SmartDevice {
        return data[groupPosition].devices[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Packs the group index above bit 16 and the child index below it. For example, group 2 and
     * child 3 give (2 shl 16) or 3 = 131075.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return (groupPosition shl 16 or childPosition).toLong()
    }

    /**
     * Ids are derived from positions, so they change whenever setData reorders or replaces groups.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val holder: HeaderHolder

        // A view and holder are created only when no recycled view is passed in. Otherwise the
        // holder already stored in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_device_header, parent, false)
            view.tag = HeaderHolder(view)
        }

        val group = getGroup(groupPosition)
        holder = view?.tag as HeaderHolder

        holder.text.setText(group.title)

        // The icon follows the expansion state that the list passes in on each bind.
        if (isExpanded) {
            holder.expand.setImageResource(R.drawable.dropdown)
        } else {
            holder.expand.setImageResource(R.drawable.collapse)
        }

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val holder: DeviceHolder

        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_device_child, parent, false)
            view.tag = DeviceHolder(view)
        }

        val device = getChild(groupPosition, childPosition)
        holder = view?.tag as DeviceHolder

        holder.text.setText(device.title)
        // The model line shows only when a model is set, the group is titled connected_earlier,
        // and the device is one of the four sensor types listed.
        if (device.model.isNotEmpty() && data[groupPosition].title == R.string.connected_earlier &&
            (device.deviceType == DeviceType.FloodSensor || device.deviceType == DeviceType.FloodSensorPlus
                    || device.deviceType == DeviceType.HumiditySensor || device.deviceType == DeviceType.RFTempHumiditySensor)) {
            holder.summary.visibility = View.VISIBLE
            holder.summary.setText(device.model)
        } else {
            // GONE must be set explicitly because a recycled row may still show a summary from an
            // earlier device.
            holder.summary.visibility = View.GONE
        }

        holder.icon.setImageResource(device.icon)

        // Hides the separator under the last row of a group.
        if (isLastChild) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * title is a string resource id, used both for display and for the group check in
     * getChildView.
     */
    data class DeviceGroup(val title: Int, val devices: List<SmartDevice>)

    class DeviceHolder(val itemView: View) {

        val text: TextView = itemView.findViewById(R.id.tv_text)
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val divider: View = itemView.findViewById(R.id.v_divider)
        val summary: TextView = itemView.findViewById(R.id.tv_text_summary)

    }

    class HeaderHolder(val itemView: View) {

        val text: TextView = itemView.findViewById(R.id.tv_text)
        val expand: ImageView = itemView.findViewById(R.id.iv_expand)

    }
}
