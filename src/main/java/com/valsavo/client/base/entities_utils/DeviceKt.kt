/*
 * Extension members on Device that turn its stored strings into typed values, save changes through
 * the DeviceDao on the "dispatcherIO" dispatcher and push them through IHouseUploader. Each
 * function resolves its dependencies from Koin on the spot, through a throwaway KoinComponent
 * object, so nothing is cached between calls. Write paths stamp the sync state and a syncTime in
 * seconds, then call updateInDb, which normalizes fields before inserting; cloud uploads only run
 * after the local write. Devices that share a naturalId and houseId are treated as one composite,
 * so rooms, sync flags and deletions can apply to all of them. The remaining functions sort a
 * device by its DeviceType to decide feature support and a model code.
 */
package com.valsavo.client.base.entities_utils

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.Sync
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.di.interfaces.IHouseUploader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The getter parses the raw type string on every read, and the setter stores the type's string
 * form back, so type and deviceType never drift apart.
 */
var Device.deviceType: DeviceType
    get() = DeviceType.deviceTypeFromString(this.type)
    set(value) {
        this.type = value.toString()
    }

var Device.deviceView: DeviceView
    get() {
        // A custom "icon_emoji" entry in customData wins over the icon field.
        val customIconData = DeviceView.fromString(customData.safeGet("icon_emoji")?.asString())
        // Fallback order is emoji, then icon parsed against the current deviceType, then the first
        // view of that type; for example, with no emoji and an unparseable icon, the type's first
        // listed view is returned.
        return customIconData ?: DeviceView.fromString(icon, deviceType) ?: deviceType.viewList.first()
    }
    set(value) {
        // Emoji views go only into customData and leave icon as it was, so switching back to a
        // plain icon needs the else branch to clear the emoji.
        if (value.toString().startsWith("emoji_")) {
            customData.safeAddProperty("icon_emoji", value.toString())
        } else {
            // Setting UNKNOWN_DEVICE keeps any existing emoji, and because the getter reads the
            // emoji first, that emoji stays visible.
            if (value != UNKNOWN_DEVICE) {
                customData.remove("icon_emoji")
            }
            icon = value.toString()
        }
    }

/**
 * Only sibling entries are written to the database here; the receiver's new room is set in memory
 * and must be saved by the caller.
 */
suspend fun Device.setRoomName(roomName: String?) {
    val newRoom = if (roomName.isDefaultRoom()) {
        "default_room_name"
    } else {
        roomName
    }
    room = newRoom
    // Only multi-entity types share a room across the entries for one physical device.
    if (!(deviceType.isMultipleEntities())) return
    object : KoinComponent {
        val value: DeviceDao by inject()
    }.value.apply {
        // Siblings are the entries with this naturalId and houseId but a different deviceMode, so
        // the entry matching this one's mode is skipped.
        getDevicesByNaturalId(naturalId, houseId).filter { device ->
            deviceMode != device.deviceMode
        }.forEach { device ->
            device.room = newRoom
            device.updateInDb()
        }
    }
}

/**
 * The sync flags are left untouched, so the rating is saved locally and no cloud upload is
 * triggered.
 */
suspend fun Device.saveLocalRating(rating: Int) {
    this.rating = rating
    updateInDb()
}

/**
 * Every DAO entry for this naturalId and houseId is marked modified and saved, then the whole list
 * is uploaded in one composite call.
 */
suspend fun Device.updateCompositeInDbAndCloud() {
    val devices = object : KoinComponent {
        val value: DeviceDao by inject()
    }.value.getDevicesByNaturalId(naturalId, houseId).apply {
        forEach {
            it.sync = Sync.SYNC_MOD
            // syncTime is kept in whole seconds, so 1700000000123 ms becomes 1700000000.
            it.syncTime = System.currentTimeMillis() / 1000
            it.updateInDb()
        }
    }
    updateCompositeDeviceInCloud(devices)
}

/**
 * Same stamping as updateInDbAndCloud, but without the upload.
 */
suspend fun Device.updateInDbSync() {
    sync = Sync.SYNC_MOD
    syncTime = System.currentTimeMillis() / 1000
    updateInDb()
}

/**
 * The local save comes before the upload, so the database already holds SYNC_MOD if the upload
 * step fails.
 */
suspend fun Device.updateInDbAndCloud() {
    sync = Sync.SYNC_MOD
    syncTime = System.currentTimeMillis() / 1000
    updateInDb()
    updateInCloud()
}

/**
 * A soft delete: the row stays, flagged SYNC_DEL with a fresh syncTime, unlike delete(), which
 * removes rows.
 */
suspend fun Device.markAsRemoved() {
    withContext(object : KoinComponent {
        val value: CoroutineDispatcher = get(named("dispatcherIO"))
    }.value) {
        sync = Sync.SYNC_DEL
        syncTime = System.currentTimeMillis() / 1000
        updateInDb()
    }
}

suspend fun Device.updateInDb() {
    withContext(object : KoinComponent {
        val value: CoroutineDispatcher = get(named("dispatcherIO"))
    }.value) {
        // Device class "443" is stored as "433"
        if (deviceClass == "443") {
            deviceClass = "433"
        }
        // A blank mode becomes "0", which also gives setRoomName's deviceMode comparison a
        // consistent value.
        if (deviceMode.isBlank()) deviceMode = "0"
        object : KoinComponent {
            val value: DeviceDao by inject()
        }.value.insert(this@updateInDb)
    }
}

/**
 * A hard delete on the IO dispatcher; two-channel and multi-entity types remove every entry
 * sharing the naturalId and houseId, not just this one.
 */
suspend fun Device.delete() {
    withContext(object : KoinComponent {
        val value: CoroutineDispatcher = get(named("dispatcherIO"))
    }.value) {
        val device = this@delete
        object : KoinComponent {
            val value: DeviceDao by inject()
        }.value.apply {
            if (device.deviceType.is2Channeled() || device.deviceType.isMultipleEntities()) {
                getDevicesByNaturalId(device.naturalId, device.houseId).forEach {
                    delete(it)
                }
            } else {
                delete(device)
            }
        }
    }
}

/**
 * Sends only this single device; composite groups go through updateCompositeDeviceInCloud instead.
 */
private fun Device.updateInCloud() {
    val houseUploader = object : KoinComponent {
        val value: IHouseUploader by inject()
    }.value
    houseUploader.modifyDevice(this)
}

/**
 * Takes the list exactly as given, so callers decide which entries make up the composite.
 */
private fun updateCompositeDeviceInCloud(devices: List<Device>) {
    val houseUploader = object : KoinComponent {
        val value: IHouseUploader by inject()
    }.value
    houseUploader.modifyCompositeDevice(devices)
}

/**
 * A null room falls back to the "default_room_name" key before localization.
 */
val Device.roomName: String get() = (room ?: "default_room_name").getLocalizeName()

/**
 * Membership is checked with DeviceType.isTypeOf against a fixed list of RF 868 types.
 */
fun Device.isSupportEventsLogSensors() = DeviceType.isTypeOf(deviceType, listOf(
        DeviceType.Rf868OpenSensor,
        DeviceType.Rf868FloodSensor,
        DeviceType.Rf868TempHumiditySensor,
        DeviceType.Rf868Motion,
        DeviceType.Rf868SmokeSensor,
        DeviceType.Rf868BallValve,
        DeviceType.Rf868Light,
        DeviceType.Rf868MotionLightTH,
        DeviceType.Rf868WallSwitch3k,
        DeviceType.Rf868SingleButtonSwitch,
        DeviceType.Rf868DoubleButtonSwitch,
        DeviceType.Rf868RollerPanel
))

/**
 * Same membership check, over Wi-Fi relays, outlets, sticks, switches and lamps.
 */
fun Device.isSupportEventsLogWifi(): Boolean {
    return DeviceType.isTypeOf(deviceType, listOf(
            DeviceType.WifiRelay1k,
            DeviceType.WifiRelay2k,
            DeviceType.WifiRelay1k32,
            DeviceType.WifiRelay1kDry32,
            DeviceType.WifiRelay2k32,
            DeviceType.WifiStick,
            DeviceType.WifiStick32,
            DeviceType.WifiOutlet,
            DeviceType.WifiOutlet32,
            DeviceType.Strip3,
            DeviceType.WallSwitch1,
            DeviceType.WallSwitch2,
            DeviceType.RGBLamp,
            DeviceType.WifiLamp,
            DeviceType.WifiLightBand
    ))
}

/**
 * Covers RF sensors, Wi-Fi sensors and Wi-Fi switches; a type missing from the list gets false.
 */
fun Device.isSupportPushSettings(): Boolean {
    return DeviceType.isTypeOf(deviceType, listOf(
        //RF Sensors
        DeviceType.Rf868Motion,
        DeviceType.Rf868OpenSensor,
        DeviceType.Rf868Light,
        DeviceType.Rf868TempHumiditySensor,
        DeviceType.Rf868FloodSensor,
        DeviceType.Rf868BallValve,
        DeviceType.Rf868RollerPanel,
        DeviceType.Rf868WallSwitch3k,
        DeviceType.Rf868SingleButtonSwitch,
        DeviceType.Rf868DoubleButtonSwitch,
        DeviceType.Rf868MotionLightTH,
        // Wifi sensors
        DeviceType.SmokeSensor,
        DeviceType.GasSensor,
        DeviceType.WifiRFBinarySensor,
        DeviceType.BreakingGlassSensor,
        DeviceType.RFTempHumiditySensor,
        DeviceType.FloodSensorPlus,
        DeviceType.FloodSensor,
        DeviceType.PirSensor,
        // Wifi switches
        DeviceType.SingleButtonSwitch,
        DeviceType.DoubleButtonSwitch,
        DeviceType.IntercomDoor,
        DeviceType.WifiRelay1k32,
        DeviceType.WifiRelay2k32,
        DeviceType.WifiOutlet32,
        DeviceType.WifiRelay1kDry32,
        DeviceType.WifiStick32,
    ))
}

/**
 * Matches on the string form of deviceType, so several firmware variants share one model code, for
 * example "wifi_relay_1_esp32_v4" and "_v5" both give "RE-3313"; any unlisted type returns null.
 */
@Suppress("CyclomaticComplexMethod")
fun Device.getModelByType(): String? {
    return when (this.deviceType.toString()) {
        "wifi_relay_1_esp32_v5",
        "wifi_relay_1_esp32_v4" -> "RE-3313"
        "wifi_relay_1_ck_esp32_v5",
        "wifi_relay_1_ck_esp32_v4" -> "RE-3314"
        "wifi_relay_2_esp32_v5",
        "wifi_relay_2_esp32_v4" -> "RE-3315"
        "wifi_relay_1_v3" -> "RE-3311"
        "wifi_relay_2_v2" -> "RE-3312"
        "wifi_lamprgb_1_v1" -> "RL-3103"
        "wifi_lamprgb_1_v2" -> "RL-3104"
        "wifi_lamprgb_1_v3" -> "RL-3105"
        "wifi_dongle_1_v1" -> "RM-3712"
        "wifi_rps_1_v1",
        "wifi_rps_1_v2" -> "RE-3301"
        "wifi_rps_1_esp32_v2",
        "wifi_rps_1_esp32_v3",
        "wifi_rps_1_esp32_v4" -> "RE-3305"
        "wifi_powerstrip_3_v1" -> "RE-3310"
        "wifi_striprgb_1_v1" -> "RL-3112"
        "wifi_wallswitch_1_v1",
        "wifi_wallswitch_1_v2" -> "RE-3316"
        "wifi_wallswitch_2_v1",
        "wifi_wallswitch_2_v2" -> "RE-3317"
        "motion_868_v1",
        "motion_868_v2" -> "RS-3205"

        "open_868_v2",
        "open_868_v0.1" -> "RS-3215"

        "leak_868_v2",
        "leak_868_v0.1" -> "RS-3225"

        "smoke_868_v2",
        "smoke_868_v0.1" -> "RS-3235"

        "temperat_humid_868_v0.1",
        "temperat_humid_868_v2" -> "RC-3605"

        "ball_valve_868_v1.3",
        "ball_valve_868_v2" -> "RLP-3810"

        "light_868_v1",
        "light_868_v2" -> "RL-3201"

        "touch_panel_rc_1_868_v1",
        "touch_panel_rc_1_868_v2" -> "RL-3120"

        "touch_panel_rc_2_868_v1",
        "touch_panel_rc_2_868_v2" -> "RL-3126"

        "switch_3_868_v0.1",
        "switch_3_868_v2" -> "RL-3337"

        "roller_panel_868_v1",
        "roller_panel_868_v2" -> "RL-3128"

        "motion_light_t_h_868_v2",
        "motion_light_t_h_868_v1" -> "RMS-3209"

        "wifi_dongle_1_esp32_v2",
        "wifi_dongle_1_esp32_v3" -> "RM-3715"

        else -> null
    }
}

/**
 * Both the module name and one of the four sensor types must match, so a LightSensor from another
 * module gives false.
 */
fun Device.isZWaveSensor(): Boolean{
    return this.moduleName == DeviceModule.MODULE_TYPE_Z_WAVE.type &&
            (this.deviceType == DeviceType.LightSensor || this.deviceType == DeviceType.BinarySensor || this.deviceType == DeviceType.HumiditySensor || this.deviceType == DeviceType.Thermometer)
}
