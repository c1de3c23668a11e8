/*
 * Shows Wi-Fi networks in a RecyclerView, sorted by SSID. A progress bar replaces the state view
 * on the row whose name matches the network being connected. setItems and update sort the list and
 * redraw every row. setConnectingWifi only stores the name, so it shows on screen only when rows
 * are bound again. Clicks pass the row's current position to the listener, which reads the network
 * back through getItem.
 */
package com.valsavo.client.modules.control_center

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.WifiDeviceRowBinding
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.utils.inflate
import valsavo.tag.functional.WifiNetwork
import valsavo.tag.functional.WifiStatusResponse
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class WifiSettingsAdapter(
    private val itemClickListener: OnItemClickListener,
) :
    RecyclerView.Adapter<WifiSettingsAdapter.WifiViewHolder>() {

    private var connectingWifi: String? = null

    private var wifiState: WifiStatusResponse? = null

    /**
     * compareTo is case-sensitive, so names starting with capitals sort before lowercase ones.
     */
    private val networkComparator = Comparator<WifiNetwork> { n1, n2 -> n1.ssid.compareTo(n2.ssid) }

    private var items: MutableList<WifiNetwork> = ArrayList()


    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): WifiNetwork {
        // A position of -1 maps to the first network, but on an empty list it still throws.
        return if (position == -1) items[0] else items[position]
    }

    override fun getItemCount(): Int = items.size

    @Suppress("unused")
    fun setItems(items: MutableList<WifiNetwork>) {
        // The adapter keeps the caller's list rather than a copy, so sorting it also reorders the
        // caller's list.
        this.items = items
        update()
    }

    fun update() {
        Collections.sort(items, networkComparator)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        holder.bind(items[position], connectingWifi)

        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row was bound, so rows
            // that moved since binding still report the right network. Clicks during a pending
            // layout, when the position is NO_POSITION, are ignored.
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickListener.onItemClick(clickedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder =
        WifiViewHolder(parent.inflate(R.layout.wifi_device_row))

    fun setConnectingWifi(connectingWifi: String?) {
        this.connectingWifi = connectingWifi
    }

    fun setWifiState(wifi: WifiStatusResponse) {
        wifiState = wifi
    }

    class WifiViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding by viewBinding(WifiDeviceRowBinding::class.java)

        fun bind(wifi: WifiNetwork, connectingWifi: String?) {
            // The lock icon shows only when encryption is exactly "on"; any other value hides it.
            binding.lockStateIcon.visibility = if (wifi.encryption == "on") View.VISIBLE else View.GONE
            binding.wifiName.text = wifi.ssid
            // A null connectingWifi means no row shows the progress bar.
            if (connectingWifi != null && wifi.ssid == connectingWifi) {
                binding.wifiState.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.wifiState.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
