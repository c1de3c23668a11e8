package com.valsavo.client.base.devices

import android.app.Activity
import android.content.Intent
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.control_center.controlCenterAdding.ControlCenterAddingActivity
import com.valsavo.client.strings.R

/**
 * Builds the tiles for the add-device screen. Each getter returns a new tile. Every click handler
 * reads activity when it is tapped, not when the tile is built, so tiles can be created before
 * activity is assigned.
 */
class DeviceHolder() {
    /**
     * Host used to launch the next screen. While it is null, every tile's click does nothing and
     * throws nothing.
     */
    var activity: Activity? = null


    fun getBallu(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_ballu,
        icon = com.valsavo.client.R.drawable.ballu1,
        onClick = {
            activity?.let {
                // Stick-based tiles send three type-related extras: brandKey, deviceTypeKey as
                // WifiStick32 and subDeviceTypeKey as WifiStick. Tiles for plain Wi-Fi devices
                // send only deviceTypeKey, so brandKey and subDeviceTypeKey are absent from their
                // intents.
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "convector_ballu")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )
    fun getBallu2(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_ballu2,
        icon = com.valsavo.client.R.drawable.ballu2,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "convector_ballu_v2")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )
    fun getBallu3(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_ballu3,
        icon = com.valsavo.client.R.drawable.ballu2,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "convector_ballu_v3")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )


        /**
         * The click works only when the host is an AddNewDeviceActivity. The safe cast yields null
         * for any other host or a null host, so the tap is silently ignored.
         */
        fun getRcp03(): DeviceSubtitleTile = DeviceSubtitleTile(
            name = R.string.control_panel_default_name,
            description = R.string.RCP03,
            icon = com.valsavo.client.R.drawable.add_device_tablet_rcp,
            onClick = {
                val addNewDeviceActivity = activity as? AddNewDeviceActivity
                addNewDeviceActivity?.startAddCCIfNeed()
            }
        )

    fun getRcc01(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.add_device_rcc,
        description = R.string.add_device_device_rcc1,
        icon = com.valsavo.client.R.drawable.add_device_device_rcc,
        onClick = {
            activity?.let {
                // The hub is added through the same Wi-Fi search flow as sockets and relays, with
                // WifiHub as the only type extra.
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiHub.toString())
                )
            }
        }
    )

    fun getRe3301(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.add_device_category_wifi_socket,
        description = R.string.add_device_device_re_3301,
        icon = com.valsavo.client.R.drawable.add_device_device_re_3301,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiOutlet.toString())
                )
            }
        }
    )

    fun getRe3305(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.add_device_category_wifi_socket,
        description = R.string.add_device_device_re_3305,
        icon = com.valsavo.client.R.drawable.add_device_device_re_3301,
        onClick = {
            activity?.let {
                // This tile differs from the RE-3301 one in its description and in sending
                // WifiOutlet32 instead of WifiOutlet. Its name and icon are the same.
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiOutlet32.toString())
                )
            }
        }
    )

    fun getRe3310(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.add_device_device_power_strip,
        description = R.string.add_device_device_re_3310,
        icon = com.valsavo.client.R.drawable.add_device_device_re_3310,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.Strip3.toString())
                )
            }
        }
    )

    fun getRe3311(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.block_control_1k,
        description = R.string.add_device_device_re_3311,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_1,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay1k.toString())
                )
            }
        }
    )

    fun getRe3312(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.block_control_2k,
        description = R.string.add_device_device_re_3312,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_2,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay2k.toString())
                )
            }
        }
    )

    fun getRe3313(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.block_control_1k,
        description = R.string.add_device_device_re_3313,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_1,
        onClick = {
            activity?.let {
                // This tile shares its name and icon with the RE-3311 tile. Only the description
                // and the WifiRelay1k32 type tell the two apart.
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay1k32.toString())
                )
            }
        }
    )

    fun getRe3314(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.block_control_1k_dry_contact,
        description = R.string.add_device_device_re_3314,
        icon = com.valsavo.client.R.drawable.add_device_device_relay_3314,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay1kDry32.toString())
                )
            }
        }
    )

    fun getRe3315(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = R.string.block_control_2k,
        description = R.string.add_device_device_re_3315,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_2,
        onClick = {
            activity?.let {
                // This tile shares its name and icon with the RE-3312 tile. Only the description
                // and the WifiRelay2k32 type tell the two apart.
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay2k32.toString())
                )
            }
        }
    )


    /**
     * Unlike the other tiles, this one opens ControlCenterAddingActivity with no extras at all.
     */
    fun getCc1(): DeviceSubtitleTile = DeviceSubtitleTile(
        name = com.valsavo.client.R.style.Typography_h5,
        description = R.string.add_device_device_cc1,
        icon = com.valsavo.client.R.drawable.add_device_device_cc,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, ControlCenterAddingActivity::class.java)
                )
            }
        }
    )

    fun getElectorlux(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_electrolux,
        icon = com.valsavo.client.R.drawable.add_device_device_electrolux,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "conditioner_electrolux")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * This tile uses the same name string as the Electrolux conditioner tile. It is set apart by
     * its icon and by the convector_electrolux brand.
     */
    fun getElectorlux_converter(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_electrolux,
        icon = com.valsavo.client.R.drawable.add_device_electrolux_v1,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "convector_electrolux")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    fun getElectorlux_converter2(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_electrolux_v2,
        icon = com.valsavo.client.R.drawable.add_device_electrolux_v2,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "convector_electrolux_v2")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    fun getEquation(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_equation,
        icon = com.valsavo.client.R.drawable.add_device_device_equation,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_haier")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    fun getHaier(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_haier,
        icon = com.valsavo.client.R.drawable.add_device_device_haier,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_haier")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    fun getHaier2(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_haier2,
        icon = com.valsavo.client.R.drawable.add_device_device_haier,
        onClick = {
            activity?.let {
                // This tile uses the same icon as the Haier tile. The name string and the
                // conditioner_haier2 brand are what set it apart.
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_haier2")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    fun getMidea(): DeviceTile = DeviceTile(
        name = R.string.add_device_device_midea,
        icon = com.valsavo.client.R.drawable.add_device_device_midea,
        onClick = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_midea")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )
}
