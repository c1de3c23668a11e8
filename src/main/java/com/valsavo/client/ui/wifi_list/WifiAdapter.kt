/*
 * Feeds a ListView with one row per reported Wi-Fi network, read from parallel arrays that
 * updateData replaces together. getView reuses or inflates a row binding, fills in the name, shows
 * and checks the radio on the current row only, picks a signal icon from the type and strength,
 * and reports taps with that row's type and name.
 */
package com.valsavo.client.ui.wifi_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.view.isVisible
import com.valsavo.client.R
import com.valsavo.client.databinding.WifiRsiiRowBinding

/**
 * ListView adapter of the Wi-Fi networks a device reports, as parallel arrays of types, strengths
 * and names. The row at index current shows its radio checked.
 */
class WifiAdapter(private val listener: IWiFiClickListener) : BaseAdapter() {

    interface IWiFiClickListener {
        fun onWiFiClick(type: Int, name: String)
    }

    private var current = -1
    private var count = 0
    private var types = IntArray(0)
    private var strengths = IntArray(0)
    private var names: Array<out String?> = arrayOf()

    /**
     * Count is used as given, so each index below it must exist in types, strengths and names, or
     * getView throws. Since positions start at 0, a current of -1 leaves every radio hidden.
     */
    fun updateData(current: Int, count: Int, types: IntArray, strengths: IntArray, names: Array<out String?>) {
        this.current = current
        this.count = count
        this.types = types
        this.strengths = strengths
        this.names = names
        notifyDataSetChanged()
    }

    override fun getCount(): Int = count

    override fun getItem(position: Int): Any? = names[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { WifiRsiiRowBinding.bind(it) }
            ?: WifiRsiiRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val name = names[position].orEmpty()
        binding.wifiName.text = name
        binding.radio.isVisible = position == current
        binding.radio.isChecked = position == current
        // Type 0 selects the plain icons, and any other type selects the _block variants.
        val secure = types[position] == 0
        // Any strength outside 0 to 3 falls to the fourth icon level, e.g. strength 5 with type 2
        // shows ic_wifi_4_block.
        binding.wifiState.setImageResource(
            when (strengths[position]) {
                0, 1 -> if (secure) R.drawable.ic_wifi_1 else R.drawable.ic_wifi_1_block
                2 -> if (secure) R.drawable.ic_wifi_2 else R.drawable.ic_wifi_2_block
                3 -> if (secure) R.drawable.ic_wifi_3 else R.drawable.ic_wifi_3_block
                else -> if (secure) R.drawable.ic_wifi_4 else R.drawable.ic_wifi_4_block
            }
        )
        // The listener gets the displayed name, so a null name arrives as an empty string.
        binding.root.setOnClickListener { listener.onWiFiClick(types[position], name) }
        return binding.root
    }
}
