/*
 * Sends a chosen SmartDevice to the screen that adds it, and holds per-model lookup tables for a
 * pulsing add screen. addDevice logs an analytics event, then tests the device family against a
 * fixed sequence of DeviceTypeFamily values. It starts the first matching activity and passes
 * device keys as intent extras. Families that need a controller check connectionManager first and,
 * if it isn't ready, report a string resource through errorListener instead of opening a screen.
 * The isPulsing*, getPulsingBias* and getClickBtnDrawableRes functions match on the same model
 * keys, and uploadDevice and configureDevice handle the steps after a device is found.
 */
package com.valsavo.client.interactors

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.valsavo.client.R
import com.valsavo.client.activities.AddRfToWifiActivity
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.activities.DeviceSettingsActivity
import com.valsavo.client.activities.SearchNVTCameraActivity
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.model.entity.SmartDevice
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onboardingAddCC.AddingCCIntroFirstScreen
import com.valsavo.client.smart_camera.add.NetworkSelectorActivity
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity
import com.valsavo.client.ui.teplolux.TeploluxDevicesActivity

import java.io.Serializable

class AddDeviceInteractor {

    private val analyticsInteractor = AnalyticsInteractor()

    /**
     * Taken from the ValsavoManager singleton when the interactor is constructed, so that
     * singleton must already be available.
     */
    private val connectionManager: ControllerConnectionManager = ValsavoManager.getInstance().controllerConnectionManager

    /**
     * deviceHelpPage is passed only to the sensor-adding screens and brand only to the Wi-Fi flow.
     * errorListener is called only when a controller connection is required but
     * connectionManager.isReady() is false.
     */
    fun addDevice(activity: Activity?, device: SmartDevice, deviceHelpPage: String, brand: String? = null, errorListener: ((Int) -> Unit)? = null) {
        val title = device.title
        val key = device.deviceType.key

        // Logged before the null check, so the event is recorded even when activity is null and
        // nothing opens.
        analyticsInteractor.logDeviceAddEvent(title, key, "smart_config")

        // Branches are tried top to bottom and only the first true one runs, so a family that
        // belongs to several DeviceTypeFamily groups goes to the earliest listed screen.
        when {
            activity == null -> {
                return
            }
            device.family.isInFamily(DeviceTypeFamily.TSU) -> {
                activity.startActivity(Intent(activity, AddingCCIntroFirstScreen::class.java))
            }
            device.family.isInFamily(DeviceTypeFamily.WIFI_DEVICE) -> {
                activity.startActivity(Intent(activity, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brand", brand)
                        .putExtra("DEVICE", device.deviceType.key))
            }
            device.family.isInFamily(DeviceTypeFamily.TEPLOLUX) -> {
                activity.startActivity(Intent(activity, TeploluxDevicesActivity::class.java))
            }
            device.family.isInFamily(DeviceTypeFamily.ZV_DEVICE) -> {
                // ZV devices need a ready controller connection; otherwise the listener gets the
                // should_connect message and no screen opens.
                if (!connectionManager.isReady()) {
                    errorListener?.invoke(R.string.should_connect_to_project_description)
                    return
                }

                activity.startActivity(Intent(activity, AddSensorToCCActivity::class.java)
                        .putExtra("deviceTypeKey", device.deviceType.key)
                        .putExtra("deviceFamilyKey", device.family as Serializable)
                        .putExtra("deviceHelpKey", deviceHelpPage))
            }
            device.family.isInFamily(DeviceTypeFamily.RF_SENSOR) -> {
                when {
                    // RF sensors go to the controller flow only when the active house has a
                    // controller attached and ValsavoManager doesn't report a long loss of
                    // connection. Otherwise they are paired through AddRfToWifiActivity, which has
                    // no connection check.
                    isHouseWithController() -> {
                        if (!connectionManager.isReady()) {
                            errorListener?.invoke(R.string.should_connect_to_project_description)
                            return
                        }

                        activity.startActivity(Intent(activity, AddSensorToCCActivity::class.java)
                                .putExtra("deviceTypeKey", device.deviceType.key)
                                .putExtra("deviceFamilyKey", device.family as Serializable)
                                .putExtra("deviceHelpKey", deviceHelpPage))
                    }
                    else -> {
                        activity.startActivity(Intent(activity, AddRfToWifiActivity::class.java)
                                .putExtra("deviceFamilyKey", device.family as Serializable)
                                .putExtra("deviceTypeKey", device.deviceType.key)
                                .putExtra("deviceHelpKey", deviceHelpPage))
                    }
                }
            }
            device.family.isInFamily(DeviceTypeFamily.INEW_CAMERA) -> {
                activity.startActivity(Intent(activity, LocalCamsActivity::class.java)
                        .putExtra("cameraModelKey", device.model)
                        .putExtra("cameraFamilyKey", device.family as Serializable)
                )
            }
            device.family.isInFamily(DeviceTypeFamily.CHINA_INTERCOM) -> {
                // Intercoms always search with the fixed model string, not device.model.
                SmartCameraManager.startSmartCameraSearching(activity, "RV-3430", device.family)
            }
            device.family.isInFamily(DeviceTypeFamily.CHINA_CAMERA) -> {
                SmartCameraManager.startSmartCameraSearching(activity, device.model, device.family)
            }
            device.family.isInFamily(DeviceTypeFamily.NVT_CAMERA) -> {
                if (!connectionManager.isReady()) {
                    errorListener?.invoke(R.string.should_connect_to_project_description)
                    return
                }

                val intent = Intent(activity, SearchNVTCameraActivity::class.java)
                intent.putExtra("type_camera", device.model)
                // Request code 1 comes back to the calling activity's onActivityResult.
                activity.startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * True only for the listed DeviceType keys and RV- model strings; any other model gives false.
     */
    fun isPulsingAdding(deviceModel: String) = (deviceModel == DeviceType.WifiOutlet.key ||
            deviceModel == DeviceType.WifiRele1k.key ||
            deviceModel == DeviceType.WifiRele2k.key ||
            deviceModel == DeviceType.WallSwitch1.key ||
            deviceModel == DeviceType.Strip3.key ||
            deviceModel == DeviceType.SingleButtonSwitch.key ||
            deviceModel == DeviceType.WallSwitch2.key ||
            deviceModel == DeviceType.DoubleButtonSwitch.key ||
            deviceModel == DeviceType.WifiRFTempHumiditySensor.key ||
            deviceModel == DeviceType.RFTempHumiditySensor.key ||
            deviceModel == DeviceType.FloodSensorPlus.key ||
            deviceModel == "RV-3403" ||
            deviceModel == "RV-3413" ||
            deviceModel == "RV-3406" ||
            deviceModel == "RV-3408" ||
            deviceModel == "RV-3409" ||
            deviceModel == "RV-3411" ||
            deviceModel == "RV-3412" ||
            deviceModel == "RV-3410")

    /**
     * The two models listed here are the only ones for which getPulsingBiasSecond returns a
     * non-zero pair.
     */
    fun isPulsingAddingMulti(deviceModel: String) = deviceModel == DeviceType.WallSwitch2.key ||
            deviceModel == DeviceType.DoubleButtonSwitch.key

    /**
     * Returns a Float pair for each model, or 0f to 0f for any model not listed. Models that share
     * a branch get the same pair; for example, WifiRele1k and WifiRele2k both give 0.3f to 0.37f.
     */
    fun getPulsingBias(deviceModel: String) = if (deviceModel == DeviceType.WifiOutlet.key) {
        0.67f to 0.51f
    } else if (deviceModel == DeviceType.WifiRele1k.key || deviceModel == DeviceType.WifiRele2k.key) {
        0.3f to 0.37f
    } else if (deviceModel == DeviceType.WallSwitch1.key || deviceModel == DeviceType.SingleButtonSwitch.key) {
        0.495f to 0.495f
    } else if (deviceModel == DeviceType.WallSwitch2.key) {
        0.288f to 0.495f
    } else if (deviceModel == DeviceType.Strip3.key) {
        0.49f to 0.512f
    } else if (deviceModel == DeviceType.DoubleButtonSwitch.key) {
        0.325f to 0.495f
    } else if (deviceModel == "RV-3403") {
        0.405f to 0.8f
    } else if (deviceModel == "RV-3406" || deviceModel == "RV-3408") {
        0.44f to  0.58f
    } else if (deviceModel == "RV-3409") {
        0.37f to  0.34f
    } else if (deviceModel == "RV-3412" || deviceModel == "RV-3410") {
        0.31f to  0.185f
    } else if (deviceModel == "RV-3411" || deviceModel == "RV-3413") {
        0.17f to  0.41f
    } else 0f to 0f

    /**
     * Second pair for the two-button models. For example, WallSwitch2 gives 0.695f to 0.495f here,
     * alongside 0.288f to 0.495f from getPulsingBias.
     */
    fun getPulsingBiasSecond(deviceModel: String) = if (deviceModel == DeviceType.WallSwitch2.key) {
        0.695f to 0.495f
    } else if (deviceModel == DeviceType.DoubleButtonSwitch.key) {
        0.655f to 0.495f
    } else 0f to 0f

    /**
     * Returns a drawable resource id, or 0 when the model isn't listed. RV-3411 gets the same
     * white button as the Wi-Fi outlet and relays, while the other RV- models get black variants.
     */
    fun getClickBtnDrawableRes(deviceModel: String) = if (deviceModel == DeviceType.WifiOutlet.key ||
            deviceModel == DeviceType.WifiRele1k.key ||
            deviceModel == DeviceType.WifiRele2k.key ||
            deviceModel == DeviceType.Strip3.key) {
        R.drawable.reset_white_btn
    } else if (deviceModel == DeviceType.WallSwitch1.key || deviceModel == DeviceType.SingleButtonSwitch.key) {
        R.drawable.reset_white_btn_biggest
    } else if (deviceModel == DeviceType.WallSwitch2.key || deviceModel == DeviceType.DoubleButtonSwitch.key) {
        R.drawable.reset_white_btn_big
    } else if (deviceModel == DeviceType.RFTempHumiditySensor.key || deviceModel == DeviceType.WifiRFTempHumiditySensor.key) {
        R.drawable.ic_circle_hum_icon
    } else if (deviceModel == DeviceType.FloodSensorPlus.key) {
        R.drawable.ic_circle_leak_icon
    } else if (deviceModel == "RV-3403" || deviceModel == "RV-3413") {
        R.drawable.reset_black_btn
    } else if (deviceModel == "RV-3406" || deviceModel == "RV-3408" || deviceModel == "RV-3409" ||
            deviceModel == "RV-3412" || deviceModel == "RV-3410") {
        R.drawable.reset_black_btn_small
    } else if (deviceModel == "RV-3411") {
        R.drawable.reset_white_btn
    }
    else 0


    /**
     * Uploads into the currently active house, with false as the first argument of
     * HouseUploader.uploadDevice.
     */
    fun uploadDevice(device: HouseManager.IDevice) {
        val houseManager = HouseManager.getInstance()
        HouseUploader.uploadDevice(false, houseManager.activeHouse, device)
    }

    /**
     * Does nothing unless context is an Activity, because startActivityForResult needs one; the
     * settings screen result comes back with request code 3.
     */
    fun configureDevice(context: Context?, deviceId: String, type: String) {
        if (context !is Activity) {
            return
        }

        val intent = Intent(context, DeviceSettingsActivity::class.java)
        intent.putExtra("id", deviceId)
        intent.putExtra("EXTRA_SHOW_ARROW", false)
        intent.putExtra("First_tuning", true)
        intent.putExtra("types", type)
        intent.putExtra("save", true)
        intent.putExtra("mode", 1)
        context.startActivityForResult(intent, 3)
    }

    /**
     * Requires an active house, because !! throws a NullPointerException when activeHouse is null;
     * it is called only from the RF_SENSOR branch of addDevice.
     */
    private fun isHouseWithController(): Boolean =
            HouseManager.getInstance().activeHouse!!.isControllerAttached && !ValsavoManager.getInstance().noConnectionLongTime()

    companion object {
        const val CONFIGURE_ADDING_DEVICE_REQUEST_CODE = 100
    }
}
