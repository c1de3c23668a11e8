package com.valsavo.client.base.devices.helper

import com.valsavo.client.base.devices.base.IBaseCamera
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseIOTDevice
import com.valsavo.client.base.devices.base.IBaseTeploluxDevice
import com.valsavo.client.base.devices.base.IBaseWifiDevice
import com.valsavo.client.base.devices.base.devices.helper.isBallValveSensor
import com.valsavo.client.base.devices.base.devices.helper.isWifiLampRgbAndStrip
import com.valsavo.client.base.devices.base.prop.interfaces.IFirmwareProperty
import com.valsavo.client.base.devices.cam.BaseCamEntity
import com.valsavo.client.base.devices.cam.cc.IBaseCCCamera
import com.valsavo.client.base.devices.cam.iot.IBaseIOTCamera
import com.valsavo.client.base.devices.cc.CCBaseDevice
import com.valsavo.client.base.devices.cc.CCBaseSensor
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.cc.devices.Roller
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.di.interfaces.IDeviceManager
import com.valsavo.client.di.interfaces.IRequestManager
import com.valsavo.client.di.interfaces.IRfService
import org.koin.core.context.GlobalContext

inline val IBaseDevice.isIot: Boolean
    get() = this is IBaseIOTDevice

inline val IBaseDevice.isWifi: Boolean
    get() = this is IBaseWifiDevice

inline val IBaseDevice.isTeplolux: Boolean
    get() = this is IBaseTeploluxDevice

inline val IBaseDevice.isCC: Boolean
    get() = this is ControllerEntity

/**
 * The receiver is nullable here and in isCCSensor, and a null device gives false because an `is`
 * test on null is always false.
 */
inline val IBaseDevice?.isCCDevice: Boolean
    get() = this is CCBaseDevice

inline val IBaseDevice?.isCCSensor: Boolean
    get() = this is CCBaseSensor

inline val IBaseDevice.isRF: Boolean
    get() = this is RfDeviceEntity


val IBaseDevice.isWifiCamera: Boolean
    get() = this is BaseCamEntity

val IBaseDevice.isIotCamera: Boolean
    get() = this is IBaseIOTCamera

val IBaseDevice.isCCCamera: Boolean
    get() = this is IBaseCCCamera

/**
 * isCamera tests only the shared IBaseCamera interface, while the three checks above each test one
 * camera type.
 */
val IBaseDevice.isCamera: Boolean
    get() = this is IBaseCamera


val IBaseDevice.isIotDevice: Boolean
    get() = this is IOTDeviceEntity


val IBaseDevice.isIotIntercom: Boolean
    get() = this is IOTIntercomEntity


/**
 * True only for types passing isWifiLampRgbAndStrip whose Wifi state holds a
 * "dev:fw:libESP2:version" Double that truncates to 1154 or more, so 1153.9 fails. A non-Wifi
 * entity, a null state or a missing key all fall through to false through the elvis.
 */
fun IBaseDevice?.isLampAutoOffAvailable(): Boolean {
    return getDeviceType(this)
        .isWifiLampRgbAndStrip()
            && ((this.toDev() as? WifiDeviceEntity)?.wifiDevice
        ?.currentState?.get("dev:fw:libESP2:version") as Double?)
        ?.toInt()
        ?.let { firmwareVersion ->
            return firmwareVersion >= 1154
        } ?: false
}

/**
 * This is the same lookup as isLampAutoOffAvailable with a threshold of 1148, so a lamp at version
 * 1150 gets state restore but not auto-off.
 */
fun IBaseDevice?.isLampStateRestoreAvailable(): Boolean {
    return getDeviceType(this).isWifiLampRgbAndStrip()
            && ((this.toDev() as? WifiDeviceEntity)?.wifiDevice
        ?.currentState?.get("dev:fw:libESP2:version") as Double?)
        ?.toInt()
        ?.let { firmwareVersion ->
            return firmwareVersion >= 1148
        } ?: false
}

/**
 * Возвращает онлайн-мастер RF868, в таблице устройств которого есть этот шаровой кран,
 * если прошивки крана и мастера поддерживают взаимодействие с беспроводными датчиками.
 */
fun IBaseDevice?.getHubForBallValveInteractionsWithWirelessSensors(): WifiDevice? {

    // The valve build must be 38145 or more, or lie in 5251 to 32767, since `until` excludes
    // 32768. For example, 30000 passes and 35000 fails. A null build makes the let yield null,
    // which does not equal true.
    if(getDeviceType(this).isBallValveSensor() && (this.toDev() as? IFirmwareProperty<*>)?.build?.let { buildVersion ->
            buildVersion >= 38145 || buildVersion in 5251 until 32768
        } == true) {
        // Online RF868 masters are scanned in order. The first one with libESP32 version 5377 or
        // more that maps some "rf868:dev:tab:dev_id" key to this device's naturalId is returned.
        val devices = getKoinInstance<IDeviceManager>().getAllOnlineRf868MasterDevices()
        devices.forEach {
            if ((it.currentState["dev:fw:libESP32:version"] as Double?)?.let { version -> version.toInt() >= 5377 } == true) {
                val map = it.currentState
                if (map.isNullOrEmpty()) return@forEach // Skip the device if its state map is null or empty
                map.forEach { (key, value) ->
                    var rf868Key: String? = null
                    // Both sides are compared as Ints, so a stored 12.0 matches id 12.
                    if (key.startsWith("rf868:dev:tab:dev_id") && (value as? Number)?.toInt() == naturalId.toInt()) {
                        rf868Key = key
                    }
                    // This return leaves the lambdas and the whole function at once, which ends
                    // both forEach loops on the first match.
                    if (rf868Key != null) return it
                }
            }
        }
    }
    // This line is reached when the type or build checks fail, or when no qualifying master lists
    // the valve.
    return null
}

/**
 * True only for ball-valve types whose toDev() result carries a build of 37889 or more. The inner
 * return exits the function directly. A device without IFirmwareProperty, or one with a null
 * build, reaches return@let false.
 */
fun IBaseDevice?.isCraneInvertAndManualCalibrationAvailable(): Boolean {
    return getDeviceType(this).isBallValveSensor()
            && this.toDev().let { device ->
        if (device is IFirmwareProperty<*>) {
            device.build?.let { buildVersion ->
                return buildVersion >= 37889
            }
        }
        return@let false
    }
}

/**
 * Поддерживает ли мастер RF868 (версия библиотеки ESP32 от 5001) выдержку сценария до 18 часов.
 */
fun IBaseDevice?.isEspSupport18hScenarioDelay(): Boolean {
    // This follows the lamp checks but tests is868Wifi and the libESP32 key. A version of 5001
    // passes and 5000 fails. A non-Wifi entity or a missing key gives false.
    return getDeviceType(this)
        .is868Wifi()
            && ((this.toDev() as? WifiDeviceEntity)?.wifiDevice
        ?.currentState?.get("dev:fw:libESP32:version") as Double?)
        ?.toInt()
        ?.let { firmwareVersion ->
            return firmwareVersion >= 5001
        } ?: false
}

/**
 * Since && binds tighter than ||, any Rf868Light type matches whatever its mode, while
 * Rf868MotionLightTH matches only in "light" mode.
 */
fun IBaseDevice?.isLightSensors(): Boolean {
    if (this == null) return false
    return DeviceType.isTypeOf(getDeviceType(this), DeviceType.Rf868Light)
            || DeviceType.isTypeOf(getDeviceType(this), DeviceType.Rf868MotionLightTH)
            && getDeviceMode(this) == "light"
}

/**
 * This needs the exact WifiRelay2k32 type, tested by equality and not by isTypeOf. It also needs
 * isRoller to pass and a libESP32 version of at least 5001.
 */
fun IBaseDevice?.isReverseRollerDirectionOptionAvailable(): Boolean {
    return getDeviceType(this) == DeviceType.WifiRelay2k32 && isRoller()
            && ((this.toDev() as? WifiDeviceEntity)?.wifiDevice
        ?.currentState?.get("dev:fw:libESP32:version") as Double?)
        ?.toInt()
        ?.let { firmwareVersion ->
            return firmwareVersion >= 5001
        } ?: false
}

/**
 * Определяет, является ли устройство роллером
 * @return true для WifiRele с advanced = 2, Wi-Fi роллера, Roller-устройства или устройства в режиме roller
 */
fun IBaseDevice?.isRoller(): Boolean {
    if(this == null) return false
    // Проверяем WifiRele с advanced = 2, Wi-Fi роллер, Roller-устройство и режим roller
    if (this is WifiRele
        && this.advanced == 2
        || this is WifiDeviceEntity && this.isRoller()
        || this is Roller
        || getDeviceMode(this) == "roller") {
        return true
    }

    return false
}

/**
 * Очищает связи устройства RF433 с Wi-Fi устройствами через IRfService.
 */
suspend fun IBaseDevice?.clearRf433LinkWithWifiDevices() {
    // The receiver's naturalId and houseId are passed unchanged to the IRfService resolved from
    // Koin, and that service does the clearing.
    val wifiId = naturalId
    val houseId = houseId
    getKoinInstance<IRfService>().clearRf433LinkWithWifiDevices(wifiId, houseId)
}

/**
 * Очищает запись этого устройства RF868 в таблицах устройств всех онлайн-мастеров RF868.
 */
suspend fun IBaseDevice?.clearRf868LinkWithWifiDevices() {
    // A naturalId that does not parse as an Int ends the function before any master is queried or
    // any request is sent.
    val rfId = naturalId.toIntOrNull() ?: return
    val devices = getKoinInstance<IDeviceManager>().getAllOnlineRf868MasterDevices()
    // For each master, the first table key whose value truncates to rfId is kept, and break stops
    // at that entry. A master with no matching key gets no request.
    for (it in devices) {
        var rf868Key: String? = null
        val map: Map<String, Any?> = it.currentState
        for ((key, value) in map) {
            if (key.startsWith("rf868:dev:tab:dev_id") && (value as? Number)?.toInt() == rfId) {
                rf868Key = key
                break
            }
        }
        if (rf868Key != null) {
            // Writing "0" to the matched table key through IRequestManager clears the entry. Each
            // master that lists the device gets one send, addressed by that master's naturalId.
            getKoinInstance<IRequestManager>().send(
                it.naturalId,
                rf868Key,
                "0"
            )
        }
    }
}

/**
 * Resolves a definition from the started Koin container.
 */
private inline fun <reified T : Any> getKoinInstance(): T = GlobalContext.get().get()
