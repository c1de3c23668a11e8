/*
 * Lists Wi-Fi networks sorted by SSID, marking the network the device is connected to as a client
 * and showing a spinner on the one being connected. setItems sorts and redraws. setWifiState and
 * setConnectingWifi only store values, so their effect appears after the next update() or redraw.
 * Clicks report the row's adapter position.
 */
package com.valsavo.client.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.utils.OnItemClickListener

import valsavo.tag.functional.WifiNetwork
import valsavo.tag.functional.WifiStatus
import valsavo.tag.functional.WifiStatusResponse

class WifiSettingsAdapter(private val onItemClickListener: OnItemClickListener)
    : RecyclerView.Adapter<WifiSettingsAdapter.WifiViewHolder>() {
    /**
     * String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
     */
    private val comparator = Comparator<WifiNetwork> { lhs, rhs -> lhs.ssid.compareTo(rhs.ssid) }
    private var items: MutableList<WifiNetwork> = mutableListOf()
    private var mWifiState: WifiStatusResponse? = null
    private var connectingWifi: String? = null

    class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var radio: AppCompatRadioButton = itemView.findViewById(R.id.radio)
        var text: TextView = itemView.findViewById(R.id.wifiName)
        var image: ImageView = itemView.findViewById(R.id.wifiState)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

        fun bind(wifi: WifiNetwork, wifiState: WifiStatusResponse?, connectingWifi: String?) {
            // Only the exact value "on" gets the locked icon; anything else shows the open icon.
            if (wifi.encryption == "on") {
                image.setImageResource(R.drawable.ic_wifi_4_block)
            } else {
                image.setImageResource(R.drawable.ic_wifi_4)
            }
            text.text = wifi.ssid
            // Reset first because recycled holders keep the previous row's radio state.
            radio.isChecked = false
            if (wifiState != null) {
                // Matches the status SSID bare or wrapped in double quotes, so status Home matches
                // a row whose SSID is "\"Home\"".
                if (wifiState.ssid == wifi.ssid || "\"" + wifiState.ssid + "\"" == wifi.ssid) {
                    if (wifiState.status == WifiStatus.client) {
                        radio.isChecked = true
                    }
                }
            }

            // The row being connected shows the progress bar in place of the signal icon.
            if (connectingWifi != null && wifi.ssid == connectingWifi) {
                image.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else {
                image.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }
    }

    fun getItem(position: Int): WifiNetwork {
        return items[position]
    }

    fun setItems(items: MutableList<WifiNetwork>) {
        // Keeps the caller's list by reference, so update() sorts that same list in place.
        this.items = items
        update()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wifi_device_row, parent, false)
        return WifiViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        holder.bind(items[position], mWifiState, connectingWifi)

        holder.itemView.setOnClickListener {
            val clickedPosition = holder.adapterPosition
            // Ignores taps on a row whose position is not currently known, such as one that was
            // just removed.
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener.onItemClick(clickedPosition)
        }
    }

    fun clear() {
        // Empties the list currently held, which after setItems is the caller's list.
        items.clear()
        this.notifyDataSetChanged()
    }

    fun setWifiState(wifi: WifiStatusResponse) {
        mWifiState = wifi
    }

    fun update() {
        items.sortWith(comparator)
        this.notifyDataSetChanged()
    }

    fun setConnectingWifi(connectingWifi: String?) {
        this.connectingWifi = connectingWifi
    }
}
