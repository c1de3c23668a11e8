/*
 * Turns the devices array of one house JSON object from the server into device entities. The type
 * string of each element picks the Gson target class. Exact matches are tried first, then a
 * case-insensitive fallback for Wi-Fi types. Any other element is dropped, so the result keeps
 * server order minus unrecognised types.
 */
package com.valsavo.client.modules.house.house

import com.google.gson.JsonElement
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

internal suspend fun HousesDownloader.getServerHouseDevices(houseJson: JsonElement): List<BaseDeviceEntity> {
    // A house with no devices key yields an empty list.
    val devices = houseJson.asJsonObject.get("devices")?.asJsonArray ?: return emptyList()

    val list = mutableListOf<BaseDeviceEntity>()

    for (deviceRaw in devices) {
        val deviceJson = deviceRaw.asJsonObject
        // A missing type stays null, matches no branch, and the element is skipped.
        val type = deviceJson.get("type")?.asString

        // These matches are exact and case-sensitive. For example, wifi_powerstrip_3_v1 lands here
        // as PowerStripEntity before the generic Wi-Fi fallback is tried.
        val item: BaseDeviceEntity? = when (type) {
            "valsavo-cc" -> gson.fromJson(deviceRaw, ControllerEntity::class.java)

            "valsavo-inewcam" -> gson.fromJson(deviceRaw, INewCamEntity::class.java)

            "valsavo-fenrofen" -> gson.fromJson(deviceRaw, FenrofenCamEntity::class.java)

            "valsavo-chinacloud-camera" -> gson.fromJson(deviceRaw, YooseeCamEntity::class.java)

            // WiFi-devices
            "wifi_powerstrip_3_v1" -> gson.fromJson(deviceRaw, PowerStripEntity::class.java)

            "sst_cloud" -> gson.fromJson(deviceRaw, TeploluxDevice::class.java).also {
                // The sync value is 3 when the server JSON carries deleted_at and 2 otherwise. It
                // is set after Gson parsing, so it replaces whatever value parsing produced.
                it.sync = if (deviceJson.has("deleted_at")) 3 else 2
            }

            "touch_panel_rc_1_868_v1",
            "touch_panel_rc_1_868_v2", "touch_panel_rc_2_868_v1", "touch_panel_rc_2_868_v2",

            "switch_3_868_v2", "switch_3_868_v0.1",

            "open_868_v2", "open_868_v0.1",

            "relay_868_v2", "relay_868_v0.1",

            "smoke_868_v2", "smoke_868_v0.1","smoke_sensor", "smoke_868_ipd2_v1",

            "leak_868_v2", "leak_868_v0.1", "flood_sensor", "flood_sensor_plus",

            "temperat_humid_868_v2", "temperat_humid_868_v0.1", "temperature_humidity_sensor",

            "gas_sensor",

            "one_button_remote_switch", "two_button_remote_switch",

            "pir_sensor",

            "glass_breakage_sensor",

            "roller_panel_868_v1", "roller_panel_868_v2", "rm_cmt_868_v1",

            "binary_sensor",

            "ball_valve_868_v1.3" -> {
                gson.fromJson(deviceRaw, RfDeviceEntity::class.java)
            }

            else -> null
        }

        if (item != null) {
            list.add(item)
        } else if (type != null && (type.startsWith("wifi_", true) || type == "unknown_wifi_device")) {
            // For example, WiFi_Relay_2_v1 misses the exact branches, passes the wifi_ check
            // ignoring case and becomes Relay2; unknown_wifi_device becomes WifiDevicesEntity.
            val wifiDevice = when {
                type.startsWith("wifi_wallswitch_2", true) -> gson.fromJson(deviceRaw, WallSwitch2Entity::class.java)
                type.startsWith("wifi_relay_2", true) -> gson.fromJson(deviceRaw, Relay2::class.java)
                else -> gson.fromJson(deviceRaw, WifiDevicesEntity::class.java)
            }
            list.add(wifiDevice)
        }
    }

    // Returns a read-only copy, so callers cannot change the list built here.
    return list.toList()
}
