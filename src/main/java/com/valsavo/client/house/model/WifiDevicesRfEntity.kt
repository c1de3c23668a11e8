/*
 * Holds an RF device record: type, icon, battery and an attention flag on top of the base device
 * fields. The nested Gson adapter builds an entity from JSON, deriving attention from lastState
 * and sync data from updated_at and deleted_at. It writes back a smaller object whose local
 * settings are topped up from LocalSettingsIOS. toRFdevice turns the numeric id and the type into
 * an RFdevice.
 */
package com.valsavo.client.house.model

import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.wifiDevices.localModels.devices.RFdevice
import java.lang.reflect.Type

open class WifiDevicesRfEntity : BaseDeviceEntity() {

    var attention = false
    var lastActivity: Long = 0
    var battery: Float = 100f

    var type: String = ""
    var img: String? = null

    var wifiRFDeviceId: String
        get() = id
        set(id) {
            this.id = id
        }

    fun setRfBattery(value: Int) {
        // Divides by 2.55, so a raw 255 gives 100 and 51 gives 20.
        battery = value / 2.55f
    }

    fun getRfBattery(): Float = battery


    init {
        // Every new entity starts with the unknown-device icon, and deserialize replaces it only
        // when an icon is present.
        img = DeviceView.UNKNOWN_DEVICE.strPresent
    }

    /**
     * Copies only type and img beyond the base fields, leaving attention, lastActivity and battery
     * as they were.
     */
    fun copy(entity: WifiDevicesRfEntity) {
        super.copy(entity)
        this.type = entity.type
        this.img = entity.img
    }

    fun toRFdevice(): RFdevice {
        // The id must be a decimal integer or parseInt throws NumberFormatException; it is shifted
        // left 4 bits, so id "5" gives 80.
        val parseInt = Integer.parseInt(id)
        var device = RFdevice(parseInt shl 4)
        val deviceType = DeviceType.wifiFromString(type)
        device.setType(DeviceType.getWiFiRFtype(deviceType), true)
        // PIR and gas sensor types replace the device with one built from forValueType's result,
        // while other types and a null type keep it.
        if (deviceType != null) {
            when (deviceType) {
                DeviceType.WifiRFPirSensor -> device = RFdevice(device.forValueType(10, true))
                DeviceType.WifiRFGasSensor -> device = RFdevice(device.forValueType(14, true))
                else -> {
                }
            }
        }
        return device
    }

    companion object {

        const val TABLE_NAME = "RfDevices"

        const val IMAGE = "image"
        const val TYPE = "type"
        const val ATTENTION = "attention"
        const val BATTERY = "battery"

        const val BATTERY_RF_SIGNAL = 1
    }

    class WifiDeviceRfEntitySeDer : JsonSerializer<WifiDevicesRfEntity>, JsonDeserializer<WifiDevicesRfEntity> {

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): WifiDevicesRfEntity {
            val wifiDeviceObject = json.asJsonObject
            val entity = WifiDevicesRfEntity()
            // natural_id becomes id and the JSON id becomes idInHouse; both keys are required,
            // since a missing one fails on asString.
            entity.id = wifiDeviceObject.get("natural_id").asString
            entity.idInHouse = wifiDeviceObject.get("id").asString

            val typeEl = wifiDeviceObject.get("type")
            if (typeEl != null) {
                if (typeEl.asString != null) {
                    entity.type = typeEl.asString
                }
            }


            // local_parameters and each of its name, room and icon keys are optional, and a
            // missing key leaves the current value in place.
            val localParameters = wifiDeviceObject.get("local_parameters")
            var localParametersObject: JsonObject? = null

            if (localParameters != null) {
                localParametersObject = localParameters.asJsonObject
            }

            if (localParametersObject != null) {

                val name = localParametersObject.get("name")
                if (name != null) {
                    if (name.asString != null) {
                        entity.name = name.asString
                    }
                }
            }

            if (localParametersObject != null) {
                val room = localParametersObject.get("room")
                if (room != null) {
                    if (room.asString != null) {
                        entity.room = room.asString
                    }
                }
            }


            if (localParametersObject != null) {
                val img = localParametersObject.get("icon")
                if (img != null) {
                    if (img.asString != null) {
                        entity.img = img.asString
                    }
                }
            }

            if (wifiDeviceObject.has("lastState") && entity.type != null) {

                val lastState = wifiDeviceObject.get("lastState").asJsonObject
                val lastAlarmTimeVal = lastState.get("last_alarm")
                // last_alarm counts seconds and is 0 if absent. For example, 1000 becomes
                // 1,000,000 ms, and gas, smoke and glass breakage sensors then show attention
                // while the clock reads below 1,060,000.
                val lastAlarmTime = (lastAlarmTimeVal?.asLong ?: 0L) * 1000

                // A PIR sensor keeps attention false here, whatever lastState holds.
                when (entity.type) {

                    "pir_sensor" -> {
                    }

                    "gas_sensor" -> entity.attention =
                        System.currentTimeMillis() < lastAlarmTime + 60000

                    "smoke_sensor" -> entity.attention =
                        System.currentTimeMillis() < lastAlarmTime + 60000

                    "glass_breakage_sensor" -> entity.attention =
                        System.currentTimeMillis() < lastAlarmTime + 60000

                    else -> {
                        val activeState = if (lastState.has("state")) {
                            lastState.get("state")
                        } else null

                        // Other types show attention when lastState has a non-zero state.
                        entity.attention = activeState != null && activeState.asInt != 0
                    }
                }
            }

            // This runs after parsing, so any room that counts as default, whether parsed or
            // inherited, is stored as the placeholder.
            if (Room.isDefaultRoom(entity.room)) {
                entity.room = "default_room_name"
            }

            val disabled = wifiDeviceObject.get("hidden")
            entity.hidden = disabled != null && disabled.asBoolean == true

            val syncTime = wifiDeviceObject.get("updated_at")
            // updated_at is required and in RFC 3339 form; its milliseconds are divided by 1000,
            // so syncTime holds seconds.
            entity.syncTime = DateTime.parseRfc3339(syncTime.asString).value / 1000

            entity.sync =  if (wifiDeviceObject.has("deleted_at")) 3 else 2

            return entity
        }

        override fun serialize(entityRF: WifiDevicesRfEntity, typeOfSrc: Type,
                               context: JsonSerializationContext
        ): JsonElement {
            val wifiDeviceObject = JsonObject()
            // id carries the value read from natural_id, not idInHouse. The keys Type and
            // LocalSettings are capitalised, unlike the ones deserialize reads.
            wifiDeviceObject.addProperty("id", entityRF.id)
            wifiDeviceObject.addProperty("hidden", entityRF.hidden)
            wifiDeviceObject.addProperty("Type", entityRF.type)

            val localSettings = JsonObject()
            localSettings.addProperty("name", entityRF.name)
            localSettings.addProperty("room",
                    if (Room.isDefaultRoom(entityRF.room)) "default_room_name" else entityRF.room)
            localSettings.addProperty("icon", entityRF.img)

            // Stored settings are looked up by upload house id and deviceID, and they must parse
            // to a JSON object for the merge below.
            val data = LocalSettingsIOS.getFor(entityRF.houseIdWhenUpload(), entityRF.deviceID)
            if (data.settings != null) {
                val remoteSettings = JsonParser().parse(data.settings)

                // Settings already set locally take precedence over the stored ones
                for ((key, value) in remoteSettings.asJsonObject.entrySet()) {
                    // name, room and icon are always present, with nulls written as JSON null, so
                    // only other stored keys are merged.
                    if (!localSettings.has(key)) {
                        localSettings.add(key, value)
                    }
                }
            }
            wifiDeviceObject.add("LocalSettings", localSettings)

            return wifiDeviceObject
        }
    }
}
