package com.valsavo.client.base.devices

import android.app.Activity
import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.strings.R as StringsR

// Builders for the device tiles of the add-device screen and the host activity binding.
// The availability checks used below are declared elsewhere in this class:
//   suspend fun isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(): Boolean
//   suspend fun isAvailableHasCCAndCCConnectAvailable(): Boolean
//   suspend fun isAvailableHasCCAndCCConnectAvailableIsNotTablet(): Boolean
//   suspend fun isAvailableRf868MasterDevice(): Boolean
class DeviceHolder {
    /**
     * Null until attachActivity and again after detachActivity.
     */
    private var activity: Activity? = null

    suspend fun rs3250(): Tile {
        // The check runs once per call, so the tile's visibility is fixed when it is built. Call
        // the builder again to pick up a change in availability.
        val show = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        return DeviceSubtitleTile(
            2132017932,
            StringsR.string.add_device_device_rs_3250,
            R.drawable.add_device_device_rs_3250,
            show
        ) { }
    }

    suspend fun rv3401(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailable()
        return DeviceTile(
            StringsR.string.add_device_device_rv_3401,
            R.drawable.add_device_device_camera_rv_3401,
            show
        ) { }
    }

    suspend fun sensor3in1(): Tile {
        // The sensor and the TZ tiles below use the same check, which adds a not-a-tablet
        // condition to the one the RV 3401 tile uses.
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_sensor_3in1,
            StringsR.string.add_device_device_pst02,
            R.drawable.add_device_device_sensor_3in1,
            show
        ) { }
    }

    suspend fun tz67g(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        // TZ67G, TZ68G and TZ69G share one drawable and differ only by their title and subtitle
        // strings.
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_dimmer_socket,
            StringsR.string.add_device_device_tz67g,
            R.drawable.add_device_device_tz67g_tz68g_tz69g,
            show
        ) { }
    }

    suspend fun tz68g(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_socket,
            StringsR.string.add_device_device_tz68g,
            R.drawable.add_device_device_tz67g_tz68g_tz69g,
            show
        ) { }
    }

    suspend fun tz69g(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_measure_socket,
            StringsR.string.add_device_device_tz69g,
            R.drawable.add_device_device_tz67g_tz68g_tz69g,
            show
        ) { }
    }

    suspend fun tz78(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_relay_1,
            StringsR.string.add_device_device_tz78,
            R.drawable.add_device_device_tz78,
            show
        ) { }
    }

    suspend fun water_meter(): Tile {
        // Only this tile depends on an RF868 master device instead of the CC checks.
        val show = isAvailableRf868MasterDevice()
        return DeviceSubtitleTile(
            2132021832,
            StringsR.string.add_device_device_water_meter,
            R.drawable.add_device_category_resources_control,
            show
        ) { }
    }

    fun attachActivity(activity: Activity) {
        // Replaces any activity attached before, without detaching it first.
        this.activity = activity
    }

    fun detachActivity() {
        // Drops the reference so the holder does not keep the activity after it is gone.
        activity = null
    }
}
