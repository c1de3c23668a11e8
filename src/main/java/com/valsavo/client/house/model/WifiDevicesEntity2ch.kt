/*
 * Holds a two-channel device: a name, room and icon per channel, next to the device-wide fields
 * inherited from WifiDevicesEntity. The nested Gson adapter lets the context handle the shared
 * fields, then reads or writes two channel objects inside the local settings. Key "1" feeds the
 * fields ending in 0, and key "0" feeds those ending in 1. When channel parsing fails, values are
 * derived from the device-wide fields instead.
 */
package com.valsavo.client.house.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.utils.AndroidUtils
import java.lang.reflect.Type

open class WifiDevicesEntity2ch : WifiDevicesEntity {

    var name1: String? = null
    var img1: String? = null
    var room1: String? = null
    /**
     * Only the channel under key "0" has a hidden flag, so there is no hidden0.
     */
    var hidden1 = false
    var name0: String? = null
    var img0: String? = null
    var room0: String? = null

    constructor()

    /**
     * The argument is statically a WifiDevicesEntity, so this resolves to the inherited copy, not
     * the overload below, and the channel fields stay null.
     */
    constructor(wifiDeviceEntity: WifiDevicesEntity) {
        copy(wifiDeviceEntity)
    }

    fun copy(entity: WifiDevicesEntity2ch) {
        super.copy(entity)
        name0 = entity.name0
        img0 = entity.img0
        room0 = entity.room0

        name1 = entity.name1
        img1 = entity.img1
        room1 = entity.room1
        hidden1 = entity.hidden1
    }

    /**
     * These getters and the setters below touch only the inherited fields, never the channel
     * fields. isChannelsCombined is false here, and subclasses may override all of them.
     */
    open fun getCombinedChannelsName(): String {
        return name
    }

    open fun getCombinedChannelsRoom(): String {
        return room
    }

    open fun getCombinedChannelsImg(): String {
        return img
    }

    open fun setCombinedChannelsName(name: String) {
        this.name = name
    }

    open fun setCombinedChannelsRoom(room: String) {
        this.room = room
    }

    open fun setCombinedChannelsImg(img: String) {
        this.img = img
    }

    open val isChannelsCombined: Boolean
        get() = false

    class WifiDeviceEntity2chSeDer : JsonSerializer<WifiDevicesEntity2ch>, JsonDeserializer<WifiDevicesEntity2ch> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WifiDevicesEntity2ch {
            // Asks for WifiDevicesEntity, not this subclass, so that type's handling reads the
            // shared fields before the channels are added.
            val entity = context.deserialize<WifiDevicesEntity>(json, WifiDevicesEntity::class.java!!)

            val entity2ch = WifiDevicesEntity2ch(entity)
            // This is read outside the try, so a missing or non-object local_parameters makes
            // deserialize throw instead of reaching the fallback.
            val localSettings = json.asJsonObject.get("local_parameters").asJsonObject

            try {
                // Order matters: if channel 1 fails, channel 2 is never parsed, and the fallback
                // recognises a finished channel 1 by img0 being set.
                parseChannel1(entity2ch, localSettings)
                parseChannel2(entity2ch, localSettings)

            } catch (e: Exception) {
                // If either channel is missing or lacks a name or icon, the channel fields are
                // rebuilt from the device, except those of a first channel that was fully parsed.
                // For example, name "Lamp" gives "Lamp 1" and "Lamp 2". hidden1 keeps any value
                // already parsed.
                val channel0Parsed = entity2ch.img0 != null
                if (!channel0Parsed) entity2ch.name0 = entity2ch.name + " 1"
                entity2ch.name1 = entity2ch.name + " 2"
                if (Room.isDefaultRoom(entity2ch.room)) {
                    if (!channel0Parsed) entity2ch.room0 = "default_room_name"
                    entity2ch.room1 = "default_room_name"
                } else {
                    if (!channel0Parsed) entity2ch.room0 = entity2ch.room
                    entity2ch.room1 = entity2ch.room
                }
                if (!channel0Parsed) entity2ch.img0 = entity2ch.img
                entity2ch.img1 = entity2ch.img

                AndroidUtils.log(e)
            }

            return entity2ch
        }

        private fun parseChannel1(entity2ch: WifiDevicesEntity2ch, localSettings: JsonObject) {
            localSettings.get(FIRST_CHANNEL).asJsonObject.let { channel1 ->
                entity2ch.name0 = channel1.get("name").asString

                val room = channel1.get("room")
                // A channel without its own room takes the device room, and either way a default
                // room is stored as the placeholder "default_room_name".
                val roomChannel1 = if (room != null) room.asString else entity2ch.room
                if (Room.isDefaultRoom(roomChannel1)) {
                    entity2ch.room0 = "default_room_name"
                } else {
                    entity2ch.room0 = roomChannel1
                }

                // Assigned last, so a non-null img0 shows that every channel-1 field was parsed,
                // which the fallback in deserialize relies on.
                entity2ch.img0 = channel1.get("icon").asString
            }
        }

        private fun parseChannel2(entity2ch: WifiDevicesEntity2ch, localSettings: JsonObject) {
            localSettings.get(SECOND_CHANNEL).asJsonObject.let { channel2 ->
                entity2ch.name1 = channel2.get("name").asString
                val room = channel2.get("room")
                val roomChannel2 =  if (room != null) room.asString else entity2ch.room
                if (Room.isDefaultRoom(roomChannel2)) {
                    entity2ch.room1 = "default_room_name"
                } else {
                    entity2ch.room1 = roomChannel2
                }
                entity2ch.img1 = channel2.get("icon").asString
                entity2ch.hidden1 = if (channel2.has("hidden")) {
                    channel2.get("hidden").asBoolean
                } else {
                    false
                }
            }
        }

        override fun serialize(entity2ch: WifiDevicesEntity2ch, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

            // Gson's get returns the nested object itself, so channel objects added to
            // localSettings below appear in the returned tree.
            val entity = context.serialize(entity2ch, WifiDevicesEntity::class.java)
            // Unlike deserialize, this reads the localSettings key, and it does so outside the
            // try, so an absent key throws to the caller.
            val localSettings = entity.asJsonObject.get("localSettings").asJsonObject

            try {
                JsonObject().apply {
                    // A null name or icon becomes JSON null, so the key is still written.
                    addProperty("name", entity2ch.name0)
                    if (Room.isDefaultRoom(entity2ch.room0)) {
                        addProperty("room", "default_room_name")
                    } else {
                        addProperty("room", entity2ch.room0)
                    }
                    addProperty("icon", entity2ch.img0)

                    localSettings.add(FIRST_CHANNEL, this)
                }

                JsonObject().apply {
                    addProperty("name", entity2ch.name1)
                    if (Room.isDefaultRoom(entity2ch.room1)) {
                        addProperty("room", "default_room_name")
                    } else {
                        addProperty("room", entity2ch.room1)
                    }
                    addProperty("icon", entity2ch.img1)
                    addProperty("hidden", entity2ch.hidden1)

                    localSettings.add(SECOND_CHANNEL, this)
                }

            } catch (e: Exception) {
                // A failure is only logged, and the tree is still returned, possibly with channel
                // 1 but without channel 2.
                AndroidUtils.log(e)
            }

            return entity
        }
    }

    companion object {
        const val FIRST_CHANNEL = "1"
        const val SECOND_CHANNEL = "0"
    }

}
