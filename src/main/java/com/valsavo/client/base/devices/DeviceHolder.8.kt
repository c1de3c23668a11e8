package com.valsavo.client.base.devices

import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.strings.R as StringsR

// Builds the device tiles for the add-device screen; each tile's availability
// is checked by a suspend call.
data class DeviceHolder(private val controlCenter: ControlCenter) {

    /**
     * Each tile gets its own callback class, constructed with this holder.
     */
    suspend fun rs3205(): Tile {
        // Availability is awaited before the tile is built, so the tile carries the result of this
        // one check rather than a live value.
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            // category string resource id
            category = 2132020253,
            deviceName = StringsR.string.add_device_device_rs_3205,
            iconResourceId = R.drawable.add_device_device_lighting_rl3201,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3205Callback(this),
        )
    }

    suspend fun rs3210(): Tile {
        // Unlike the RF868 tiles, this one needs some master device that has a control center with
        // the control center connection available.
        val isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()

        return DeviceSubtitleTile(
            category = StringsR.string.add_device_category_open_sensor,
            deviceName = StringsR.string.add_device_device_rs_3210,
            iconResourceId = R.drawable.add_device_device_rs_3210,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3210Callback(this),
        )
    }

    suspend fun rs3215(): Tile {
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            category = StringsR.string.add_device_category_open_sensor,
            deviceName = StringsR.string.add_device_device_rs_3215,
            iconResourceId = R.drawable.add_device_device_rs_3215,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3215Callback(this),
        )
    }

    suspend fun rs3220(): Tile {
        val isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()

        // Same category literal as rs3222 and rs3225, so these three tiles share one category even
        // though rs3225 uses the RF868 check.
        return DeviceSubtitleTile(
            // category string resource id
            category = 2132019127,
            deviceName = StringsR.string.add_device_device_rs_3220,
            iconResourceId = R.drawable.add_device_device_rs_3220,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3220Callback(this),
        )
    }

    suspend fun rs3222(): Tile {
        val isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()

        return DeviceSubtitleTile(
            // category string resource id
            category = 2132019127,
            deviceName = StringsR.string.add_device_device_rs_3222,
            iconResourceId = R.drawable.add_device_device_rs_3222,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3222Callback(this),
        )
    }

    suspend fun rs3225(): Tile {
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            // category string resource id
            category = 2132019127,
            deviceName = StringsR.string.add_device_device_rs_3225,
            iconResourceId = R.drawable.add_device_tile_rs_3225,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3225Callback(this),
        )
    }

    suspend fun rs3235(): Tile {
        val isAvailable = isAvailableRf868MasterDevice()

        // The rs3235 and rs3235s tiles share this category literal.
        return DeviceSubtitleTile(
            // category string resource id
            category = 2132021124,
            deviceName = StringsR.string.add_device_device_rs_3235,
            iconResourceId = R.drawable.add_device_device_rs_3235,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3235Callback(this),
        )
    }

    /**
     * Reuses the kr_sd02 icon and the rs3235 category, so only the name resource and the callback
     * set it apart from rs3235.
     */
    suspend fun rs3235s(): Tile {
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            // category string resource id
            category = 2132021124,
            deviceName = StringsR.string.add_device_device_rs_3235s,
            iconResourceId = R.drawable.add_device_device_kr_sd02,
            isAvailable = isAvailable,
            callback = DeviceHolderRs3235sCallback(this),
        )
    }

}
