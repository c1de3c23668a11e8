package com.valsavo.client.base.devices

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity
import com.valsavo.client.modules.add_device.cam.fenrofen.FenrofenAddManager
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.strings.R as StringR

/**
 * Supplies the tiles for the add-device screen. Each property is a getter, so every read builds a
 * new tile; two reads of the same property never return the same instance.
 */
@StabilityInferred(parameters = 0)
class DeviceHolder {
    /**
     * Read when a tile is clicked, not when the tile is built. A tile fetched before setActivity
     * still uses whatever activity is set by the time of the click.
     */
    private var activity: Activity? = null

    /**
     * Passing null detaches the holder. Every onClick below then does nothing instead of starting
     * a screen or a search.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Each Wi-Fi tile opens NetworkSelectorActivity in "searchWifi" mode. It sends ERRORS as an
     * Int 0 and the device type as its toString() text, so the receiver gets a String rather than
     * a DeviceType.
     */
    val rl3112: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            titleStringResId = StringR.string.add_device_device_wifi_led_strip,
            subtitleStringResId = StringR.string.add_device_device_rl_3112,
            drawableResId = R.drawable.add_device_device_rl_3112,
            onClick = {
                activity?.let {
                    // Nothing happens when no activity is set.
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiLightBand.toString()
                        )
                    )
                }
            },
        )


    // RM
    val rm3712: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            titleStringResId = StringR.string.add_device_device_control_module,
            subtitleStringResId = StringR.string.add_device_device_rm_3712,
            drawableResId = R.drawable.add_device_device_control_module,
            onClick = {
                activity?.let {
                    // Only the two control-module tiles add brandKey "cm". The other Wi-Fi tiles
                    // leave the key out, so the receiver finds no value for it.
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "brandKey",
                            "cm"
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiStick.toString()
                        )
                    )
                }
            },
        )

    /**
     * Same screen, brand and title as rm3712. Only the subtitle and the device type differ:
     * WifiStick32 here, WifiStick there.
     */
    val rm3715: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            titleStringResId = StringR.string.add_device_device_control_module,
            subtitleStringResId = StringR.string.add_device_device_rm_3715,
            drawableResId = R.drawable.add_device_device_control_module,
            onClick = {
                activity?.let {
                    // Intent extras are keyed by name, so putting brandKey before ERRORS here
                    // sends the same extras as in rm3712.
                    it.startActivity(
                        Intent(it, NetworkSelectorActivity::class.java).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "brandKey", "cm"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiStick32.toString()
                        )
                    )
                }
            },
        )

    /**
     * WallSwitch1 and WallSwitch2 (re3317) build the same intent. Only the device type, title,
     * subtitle and image differ.
     */
    val re3316: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            titleStringResId = StringR.string.wifi_switch_1k,
            subtitleStringResId = StringR.string.add_device_device_re_3316,
            drawableResId = R.drawable.add_device_device_wireless_rl_1,
            onClick = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WallSwitch1.toString()
                        )
                    )
                }
            },
        )

    // RL
    val rl310331043105: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            titleStringResId = R.string.wifi_lamp,
            subtitleStringResId = StringR.string.add_device_device_rl_3103_3104_3105,
            drawableResId = R.drawable.add_device_device_rl_3103_3104_3105,
            onClick = {
                activity?.let {
                    // One tile covers three lamp models but sends the single WifiLamp type. The
                    // screen that opens cannot tell which of the three was chosen.
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiLamp.toString()
                        )
                    )
                }
            },
        )


    val re3317: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            titleStringResId = StringR.string.wifi_switch_2k,
            subtitleStringResId = StringR.string.add_device_device_re_3317,
            drawableResId = R.drawable.add_device_device_wireless_rl_2,
            onClick = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WallSwitch2.toString()
                        )
                    )
                }
            },
        )


    // IP CAMERA

    val rv3402: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3402,
            drawableResId = R.drawable.add_device_device_camera_rv_3402,
            onClick = {
                activity?.let {
                    // Camera tiles go one of three ways: CHINA_CAMERA through SmartCameraManager,
                    // INEW_CAMERA through LocalCamsActivity, and FENROFEN_CAMERA through
                    // FenrofenAddManager. A new model needs both the matching entry point and the
                    // matching family.
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3402", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )


    val rv3403: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3403,
            drawableResId = R.drawable.add_device_device_camera_rv_3403,
            onClick = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3403", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    val rv34043415: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3404_3415,
            drawableResId = R.drawable.add_device_device_camera_rv_3404_3415,
            onClick = {
                activity?.let {
                    // This tile covers RV-3404 and RV-3415, but only "RV-3404" is passed on, so
                    // both models go through the same search.
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3404", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    val rv3405: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3405,
            drawableResId = R.drawable.add_device_device_camera_rv_3405,
            onClick = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3405", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    val rv34063408: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3406_3408,
            drawableResId = R.drawable.add_device_device_camera_rv_3406_3408,
            onClick = {
                activity?.let {
                    // The INEW tiles skip network selection and open LocalCamsActivity directly.
                    // They send only the model and family extras, with no classTypeKey, ERRORS or
                    // deviceTypeKey.
                    it.startActivity(
                        Intent(
                            it, LocalCamsActivity::class.java
                        ).putExtra(
                            "cameraModelKey", "RV-3406"
                        ).putExtra(
                            "cameraFamilyKey",
                            DeviceTypeFamily.INEW_CAMERA,
                        )
                    )
                }
            },
        )

    val rv3407: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3407,
            drawableResId = R.drawable.add_device_device_camera_rv_3407,
            onClick = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3407", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )


    val rv3409: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3409,
            drawableResId = R.drawable.add_device_device_camera_rv_3409,
            onClick = {
                activity?.let {
                    // The model is sent under cameraModelKey as the hyphenated model name, the
                    // same form the search managers receive.
                    it.startActivity(
                        Intent(
                            it, LocalCamsActivity::class.java
                        ).putExtra(
                            "cameraModelKey", "RV-3409"
                        ).putExtra(
                            "cameraFamilyKey",
                            DeviceTypeFamily.INEW_CAMERA,
                        )
                    )
                }
            },
        )

    val rv34103412: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3410_3412,
            drawableResId = R.drawable.add_device_device_camera_rv_3410_3412,
            onClick = {
                activity?.let {
                    // This tile covers RV-3410 and RV-3412, but only "RV-3410" is passed on.
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3410", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    val rv34113413: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3411_3413,
            drawableResId = R.drawable.add_device_device_camera_rv_3411_3413,
            onClick = {
                activity?.let {
                    // This tile covers RV-3411 and RV-3413, but only "RV-3411" is passed on to
                    // LocalCamsActivity.
                    it.startActivity(
                        Intent(
                            it, LocalCamsActivity::class.java
                        ).putExtra(
                            "cameraModelKey", "RV-3411"
                        ).putExtra(
                            "cameraFamilyKey",
                            DeviceTypeFamily.INEW_CAMERA,
                        )
                    )
                }
            },
        )

    val rv3414: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3414,
            drawableResId = R.drawable.add_device_device_camera_rv_3414,
            onClick = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3414", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    val rv3416: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_camera_rv_3416,
            drawableResId = R.drawable.add_device_device_camera_rv_3416,
            onClick = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3416", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    val rv3417: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3417,
            drawableResId = R.drawable.adding_fenrofen_3417,
            onClick = {
                activity?.let {
                    // Fenrofen models use FenrofenAddManager, not SmartCameraManager. The two managers
                    // share a method name, so check the class when copying a tile.
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3417", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3419: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3419,
            drawableResId = R.drawable.adding_fenrofen_3419,
            onClick = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3419", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3421: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3421,
            drawableResId = R.drawable.adding_fenrofen_3421,
            onClick = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3421", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )


    val rv3423: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3423,
            drawableResId = R.drawable.adding_fenrofen_3423,
            onClick = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3423", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3424: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3424,
            drawableResId = R.drawable.adding_fenrofen_street_3424,
            onClick = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3424", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3425: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3425,
            drawableResId = R.drawable.adding_fenrofen_street_3425,
            onClick = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3425", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3426: DeviceTile
        get() = DeviceTile(
            titleStringResId = StringR.string.add_device_device_rv_3426,
            drawableResId = R.drawable.adding_fenrofen_street_3426,
            onClick = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3426", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

}
