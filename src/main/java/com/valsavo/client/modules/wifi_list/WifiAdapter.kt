/*
 * Shows a list of Wi-Fi networks in a RecyclerView and reports a tapped row to the callback as its
 * type and name. updateList compares the current list with the new one before replacing it, so
 * only the rows that changed are notified. Each holder chooses a signal icon from the network's
 * strength and type, and then loads that icon into its row with Coil.
 */
package com.valsavo.client.modules.wifi_list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.databinding.WifiRsiiRowBinding
import com.valsavo.client.utils.inflate

class WifiAdapter(val listener: (type: Int, name: String) -> Unit) :
    RecyclerView.Adapter<WifiAdapter.WifiHolder>() {

    private val items = mutableListOf<WifiData>()

    override fun getItemCount(): Int = items.size

    fun updateList(newData: List<WifiData>) {
        // The diff has to run before the list is cleared, because the callback receives this same
        // list object as its old data; clearing first would make the old list look empty.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(WifiDiffCallback(items, newData))
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: WifiHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiHolder {
        return WifiHolder(parent.inflate(R.layout.wifi_rsii_row), listener)
    }

    class WifiDiffCallback(
        private val oldData: List<WifiData>,
        private val newData: List<WifiData>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldData.size
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        /**
         * Rows are matched by name alone, so a network whose type or strength changed counts as
         * the same item with changed contents.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition].names == newData[newItemPosition].names
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition] == newData[newItemPosition]
        }
    }

    class WifiHolder(
        view: View,
        private val listener: (type: Int, name: String) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        val binding by viewBinding<WifiRsiiRowBinding>()

        fun bind(wifi: WifiData) {
            binding.wifiName.text = wifi.names
            binding.radio.isVisible = false
            // Type 0 selects the plain icons, and every other type selects the _block variants.
            val secure = wifi.iType == 0
            // Strengths 0 and 1 share the lowest icon, and any other value outside 1 to 3,
            // negatives included, falls to level 4; for example, strength 5 with type 2 gives
            // ic_wifi_4_block.
            val icon = when (wifi.iStrength) {
                0, 1 -> if (secure) R.drawable.ic_wifi_1 else R.drawable.ic_wifi_1_block
                2 -> if (secure) R.drawable.ic_wifi_2 else R.drawable.ic_wifi_2_block
                3 -> if (secure) R.drawable.ic_wifi_3 else R.drawable.ic_wifi_3_block
                else -> if (secure) R.drawable.ic_wifi_4 else R.drawable.ic_wifi_4_block
            }
            binding.wifiState.let { iv ->
                Coil.imageLoader(iv.context).enqueue(
                    ImageRequest.Builder(iv.context)
                        .data(icon)
                        .target(iv)
                        .build()
                )
            }

            // The listener is set again on every bind, so a recycled row reports the network it
            // shows now and not the one it showed before.
            binding.root.setOnClickListener {
                onWifiClicked(this, wifi, it)
            }
        }

        companion object {
            private fun onWifiClicked(holder: WifiHolder, wifi: WifiData, view: View) {
                holder.listener.invoke(wifi.iType, wifi.names)
            }
        }
    }
}
