package com.valsavo.client.base.devices

import android.app.Activity
import android.content.Intent
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.add_device.cam.fenrofen.FenrofenAddManager
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.devices.teplolux.TeploluxDevicesActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.strings.R as StringsR

class DeviceHolder(
    private val houseManager: HouseManager,
) {
    /**
     * Every launch listener reads this when tapped, not when the tile is built. If it is still
     * null, the tap silently does nothing, so it must be assigned before tiles become clickable.
     */
    var activity: Activity? = null

    /**
     * Returns false both when there is no active house and when the house reports no CC, so
     * callers cannot tell those cases apart.
     */
    suspend fun hasCC(): Boolean = houseManager.getActiveHouse()?.hasCC() == true

    // The first argument is a string resource id.
    suspend fun krGd13(): Tile = DeviceSubtitleTile(
        2132019244,
        StringsR.string.add_device_device_kr_gd13,
        R.drawable.add_device_device_kr_gd13,
        isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
        launchListener = GasSensorLauncher(this),
    )

    // The first argument is a string resource id.
    suspend fun krSd02(): Tile = DeviceSubtitleTile(
        2132021124,
        StringsR.string.add_device_device_kr_sd02,
        R.drawable.add_device_device_kr_sd02,
        isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
        launchListener = SmokeSensorLauncher(this),
    )

    /**
     * The availability call runs once, when the tile is built. A tile built earlier keeps its old
     * state, so call this again after house or connection changes.
     */
    suspend fun pan03(): Tile = DeviceSubtitleTile(
        StringsR.string.add_device_device_zwave_relay,
        StringsR.string.add_device_device_pan03,
        R.drawable.add_device_device_pan03,
        isAvailable = isAvailableHasCCAndCCConnectAvailableIsNotTablet(),
        launchListener = Pan03Launcher(this),
    )

    suspend fun pan06(): Tile = DeviceSubtitleTile(
        StringsR.string.add_device_device_zwave_relay_2,
        StringsR.string.add_device_device_pan06,
        R.drawable.add_device_device_pan06,
        isAvailable = isAvailableHasCCAndCCConnectAvailableIsNotTablet(),
        launchListener = Pan06Launcher(this),
    )

    /**
     * Each access runs the getter and builds a new DeviceTile, so two reads never return the same
     * instance.
     */
    val tpEquation: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_tp_equation,
            R.drawable.add_device_device_tp_equation,
            launchListener = {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(
                            activity,
                            TeploluxDevicesActivity::class.java
                        )
                    )
                }
            },
        )

    /**
     * The device type extras are sent as enum toString() text. Renaming WifiStick32 or WifiStick
     * changes what NetworkSelectorActivity receives.
     */
    val tion3s: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_tion_3s,
            R.drawable.add_device_device_tion_3s,
            launchListener = {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(
                            activity,
                            NetworkSelectorActivity::class.java
                        )
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "breezer_tion")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                    )
                }
            },
        )
    /**
     * Differs from tion3s only in its title and brandKey. The drawable is the same tion_3s image.
     */
    val tion4s: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_tion_4s,
            R.drawable.add_device_device_tion_3s,
            launchListener = {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(
                            activity,
                            NetworkSelectorActivity::class.java
                        )
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "breezer_tion_4s")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                    )
                }
            },
        )

    /**
     * The Fenrofen tiles differ only in title, drawable and deviceTag. Each tag is the model name
     * with a hyphen, e.g. "RV-3427".
     */
    val rv3427: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3427,
            R.drawable.adding_fenrofen_street_3427,
            launchListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        deviceTag = "RV-3427",
                        deviceTypeFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )
    val rv3428: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3428,
            R.drawable.adding_fenrofen_street_3428,
            launchListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        deviceTag = "RV-3428",
                        deviceTypeFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )
    val rv3429: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3429,
            R.drawable.adding_fenrofen_street_3429,
            launchListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        deviceTag = "RV-3429",
                        deviceTypeFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )
    val rv3430: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3430,
            R.drawable.add_device_device_rv_3430,
            launchListener = {
                activity?.let {
                    // Unlike the other RV tiles, this one goes through SmartCameraManager with the
                    // CHINA_INTERCOM family rather than FenrofenAddManager with FENROFEN_CAMERA.
                    SmartCameraManager.startSmartCameraSearching(
                        activity = it,
                        deviceTag = "RV-3430",
                        deviceTypeFamily = DeviceTypeFamily.CHINA_INTERCOM
                    )
                }
            },
        )

    /**
     * The intercom tiles use the same Fenrofen search path and FENROFEN_CAMERA family as the street
     * cameras. Only the tag and artwork tell them apart.
     */
    val rv3440: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3440,
            R.drawable.adding_fenrofen_intercom_3440,
            launchListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        deviceTag = "RV-3440",
                        deviceTypeFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )
    val rv3441: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3441,
            R.drawable.adding_fenrofen_intercom_3441,
            launchListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        deviceTag = "RV-3441",
                        deviceTypeFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )
    val rv3442: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3442,
            R.drawable.adding_fenrofen_intercom_3442,
            launchListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        deviceTag = "RV-3442",
                        deviceTypeFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )
}
