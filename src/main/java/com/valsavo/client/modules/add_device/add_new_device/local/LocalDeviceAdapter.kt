/*
 * Shows discovered local devices in a RecyclerView, with one row per device giving its title, its
 * IP and an icon. setData hands lists to an AsyncListDiffer, which computes the differences off
 * the main thread. getItemCount and onBindViewHolder then read the differ's currentList, not a
 * list held by the adapter. The icon comes from the device family first, and then, for Wi-Fi
 * devices, from the parsed device type. A tap on a row goes through onItemClick to the listener
 * given to the constructor.
 */
package com.valsavo.client.modules.add_device.add_new_device.local

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.databinding.ItemNewDeviceChildBinding
import com.valsavo.client.modules.devices.LocalDevice
import com.valsavo.client.utils.inflate

class LocalDeviceAdapter(clickListener: (LocalDevice) -> Unit) :
    RecyclerView.Adapter<LocalDeviceAdapter.DeviceHolder>() {

    /**
     * Passing this lets the differ dispatch change notifications to this adapter itself, so
     * callers must not call notifyDataSetChanged alongside it.
     */
    private val differ = AsyncListDiffer(this, LocalDeviceAdapterDiffUtilCallback())
    /**
     * Holds no logic here; the hosting fragment reads and sets it so that its scroll-to-top on the
     * first TSU device happens only once per adapter.
     */
    var firstTsuInsert = false

    private val clickListener: (LocalDevice) -> Unit
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The submitted list may not be visible at once: the diff runs asynchronously, and currentList
     * changes only once it completes.
     */
    fun setData(data: List<LocalDevice?>) {
        differ.submitList(data)
    }

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        val device: LocalDevice = differ.currentList[position]
        holder.binding.tvName.text = device.title
        // The icon is a drawable resource id, not a URL, so Coil loads a local resource.
        holder.binding.ivIcon.load(iconFor(device))
        // The listener is reset on every bind, so a recycled holder always reports the device now
        // bound to it.
        holder.itemView.setOnClickListener { view -> onItemClick(this, device, view) }
        holder.binding.tvSummary.text = device.ip
        holder.binding.tvSummary.visibility = View.VISIBLE
    }

    /**
     * Families are tested in order and the first match wins, so a device in more than one family
     * gets the earlier icon. For example, a device in both WIFI_DEVICE and TSU is drawn by its
     * type, never as ic_tsu.
     */
    private fun iconFor(device: LocalDevice): Int {
        return if (device.family.isInFamily(DeviceTypeFamily.WIFI_DEVICE)) {
            iconForType(device.type)
        } else if (device.family.isInFamily(DeviceTypeFamily.TSU)) {
            R.drawable.ic_tsu
        } else if (device.family.isInFamily(DeviceTypeFamily.CHINA_INTERCOM)) {
            R.drawable.ic_intercom
        } else if (device.family.isInFamily(DeviceTypeFamily.CHINA_CAMERA) || device.family.isInFamily(
                DeviceTypeFamily.INEW_CAMERA)
        ) {
            R.drawable.ic_china_camera
        } else {
            R.drawable.ic_wifi_other
        }
    }

    /**
     * Every flag is computed up front, but the if-chain picks only the first match. Outlet is
     * therefore tested before outlet32, and isBaseRelay before the stick and wall switches. An
     * unknown or null type string falls through to ic_wifi_other.
     */
    private fun iconForType(deviceType: String?): Int {
        val typeOf =
            DeviceType.deviceTypeFromString(deviceType)
        val isTypeOf = DeviceType.isTypeOf(typeOf, Types.TYPE_OUTLET)
        val isTypeOf32 = DeviceType.isTypeOf(typeOf, Types.TYPE_OUTLET32)
        val isTypeOfStick = DeviceType.isTypeOf(typeOf, Types.TYPE_STICK)
        val isTypeOfWallSwitch1 = DeviceType.isTypeOf(typeOf, Types.TYPE_WALL_SWITCH_1)
        val isTypeOfWallSwitch2 = DeviceType.isTypeOf(typeOf, Types.TYPE_WALL_SWITCH_2)
        val isTypeOfWallSwitch3 = DeviceType.isTypeOf(typeOf, Types.TYPE_WALL_SWITCH_3)
        val isTypeOfWallSwitch1V1 = DeviceType.isTypeOf(typeOf, Types.TYPE_WALL_SWITCH_1_V1)
        val isTypeOfWallSwitch2V1 = DeviceType.isTypeOf(typeOf, Types.TYPE_WALL_SWITCH_2_V1)
        val isTypeOfWallSwitch3V1 = DeviceType.isTypeOf(typeOf, Types.TYPE_WALL_SWITCH_3_V1)
        val isTypeOfPowerStrip = DeviceType.isTypeOf(typeOf, Types.TYPE_POWER_STRIP)
        val isTypeOfRgbLamp = DeviceType.isTypeOf(typeOf, Types.TYPE_RGB_LAMP)
        val isTypeOfRgbBand = DeviceType.isTypeOf(typeOf, Types.TYPE_RGB_BAND)
        val isTypeOfWifiHub = DeviceType.isTypeOf(typeOf, Types.TYPE_WIFI_HUB)

        val icon: Int = if (isTypeOf) {
            R.drawable.ic_wifisocket_thin_line
        } else if (isTypeOf32) {
            R.drawable.ic_outletam3
        } else if (typeOf.isBaseRelay()) {
            R.drawable.ic_wifi_relay
        } else if (isTypeOfStick) {
            R.drawable.ic_cstick
        } else if (isTypeOfWallSwitch1) {
            R.drawable.ic_key_1_switch
        } else if (isTypeOfWallSwitch2) {
            R.drawable.ic_key_2_switch
        } else if (isTypeOfWallSwitch3) {
            R.drawable.ic_key_3_switch
        } else if (isTypeOfWallSwitch1V1) {
            R.drawable.ic_key_1_switch
        } else if (isTypeOfWallSwitch2V1) {
            R.drawable.ic_key_2_switch
        } else if (isTypeOfWallSwitch3V1) {
            R.drawable.ic_key_3_switch
        } else if (isTypeOfPowerStrip) {
            R.drawable.ic_power_strip
        } else if (isTypeOfRgbLamp) {
            R.drawable.ic_wifi_lamp
        } else if (isTypeOfRgbBand) {
            R.drawable.ic_rgb_band
        } else if (isTypeOfWifiHub) {
            R.drawable.ic_mini_hub 
        }else {
            R.drawable.ic_wifi_other
        }
        return icon
    }

    private fun onItemClick(adapter: LocalDeviceAdapter, device: LocalDevice?, view: View?) {
        // The device comes from onBindViewHolder's currentList lookup, so here it is always
        // non-null.
        adapter.clickListener.invoke(device!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): DeviceHolder {
        return DeviceHolder(parent.inflate(R.layout.item_new_device_child))
    }

    class DeviceHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created lazily from the inflated item view on first access.
         */
        val binding: ItemNewDeviceChildBinding by viewBinding(ItemNewDeviceChildBinding::class.java)
    }

    init {
        this.clickListener = clickListener
    }
}
