/*
 * Adapts a list of devices for a list view, with one row per device showing an icon, a name and a
 * localized room label. Each row is built from the device at that position, and its icon is filled
 * in later by an asynchronous Coil image load.
 */
package com.valsavo.client.modules.devices

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.R
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.utils.inflate

class AlertDeleteAdapter (context: Context?, data: List<IBaseDevice>
) : BaseAdapter() {

    /**
     * Holds a reference to the caller's list, so the count and items follow that list.
     */
    private val devices = data

    override fun getCount(): Int = devices.size
    override fun getItem(position: Int): Any = devices[position]
    /**
     * Row ids are just positions, so an id changes whenever an item moves.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a new row from alertlist_item and returns it from inside run;
        // convertView is not read.
        parent.inflate(R.layout.alertlist_item).run {
            val icon = findViewById<ImageView>(R.id.imgIcon)
            val label = findViewById<TextView>(R.id.tvName)
            val room = findViewById<TextView>(R.id.tvRoom)
            // The resNoActive value of the device's view description becomes the image data for
            // Coil.
            val deviceView = (devices[position]).getDeviceView().resNoActive
            Coil.imageLoader(icon.context).enqueue(
                ImageRequest.Builder(icon.context)
                    .data(deviceView)
                    .target(icon)
                    .build()
            )
            label.text = (devices[position]).getName()
            room.text = devices[position].getRoomName().getLocalizeName()

            return this
        }
    }
}
