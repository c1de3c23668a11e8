/*
 * Converts a two-channel Wi-Fi device between Gson JSON and an entity that keeps the base device
 * fields plus a name, image, room and favorite flag for each channel. Deserialization first builds
 * the base entity through Gson and copies it in. It then fills channel 0 and channel 1 from
 * channel objects inside "local_parameters", falling back to the device's own values. The device
 * favorite flag is recomputed last, once both channels are settled. Serialization writes the base
 * entity and adds one object per channel under the channel_* keys.
 */
package com.valsavo.client.modules.house.house.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.utils.AndroidUtils
import java.lang.reflect.Type

open class WifiDevicesEntity2ch : WifiDevicesEntity {
    /**
     * Per-channel values: the *0 fields belong to the first channel and the *1 fields to the
     * second, and only the second channel has a hidden flag, which stays false unless its JSON
     * object sets it.
     */
    var name0: String? = null
    var img0: String? = null
    var room0: String? = null
    var favorite0: Boolean = false
    var name1: String? = null
    var img1: String? = null
    var room1: String? = null
    var favorite1: Boolean = false
    var hidden1: Boolean = false

    /**
     * In this class the combined accessors read and write the base device's name, image and room,
     * and isChannelsCombined reports false; all of them are open so subclasses can change this.
     */
    open fun getCombinedChannelsName(): String = name
    open fun setCombinedChannelsName(value: String) { name = value }

    open fun getCombinedChannelsImg(): String = img
    open fun setCombinedChannelsImg(value: String) { img = value }

    open fun getCombinedChannelsRoom(): String = room
    open fun setCombinedChannelsRoom(value: String) { room = value }

    /**
     * Copies base fields through the parent copy, then the channel fields, so the target matches
     * the source apart from the device favorite flag.
     */
    fun copy(wifiDeviceEntity2ch: WifiDevicesEntity2ch) {
        super.copy(wifiDeviceEntity2ch)
        name0 = wifiDeviceEntity2ch.name0
        img0 = wifiDeviceEntity2ch.img0
        room0 = wifiDeviceEntity2ch.room0
        name1 = wifiDeviceEntity2ch.name1
        img1 = wifiDeviceEntity2ch.img1
        room1 = wifiDeviceEntity2ch.room1
        hidden1 = wifiDeviceEntity2ch.hidden1
        // Device favorite becomes true if the source device or either channel is a favorite; for
        // example, source favorite false, favorite0 false and favorite1 true gives true.
        favorite = wifiDeviceEntity2ch.favorite || wifiDeviceEntity2ch.favorite0 || wifiDeviceEntity2ch.favorite1
        favorite0 = wifiDeviceEntity2ch.favorite0
        favorite1 = wifiDeviceEntity2ch.favorite1
    }

    open fun isChannelsCombined() = false

    constructor()

    /**
     * The argument's static type is the base type, so this calls the inherited copy and leaves all
     * channel fields at their defaults until a parser fills them.
     */
    constructor(wifiDeviceEntity: WifiDevicesEntity) : super() {
        copy(wifiDeviceEntity)
    }

    /**
     * Gson adapter that is both serializer and deserializer for the two-channel entity; the parse
     * helpers write straight into the entity they are given.
     */
    class WifiDeviceEntity2chSeDer : JsonSerializer<WifiDevicesEntity2ch>, JsonDeserializer<WifiDevicesEntity2ch> {
        private fun parseChannel0(wifiDevicesEntity2ch: WifiDevicesEntity2ch, dataParametersJson: JsonObject) {
            /**
             * Обычная структура канала дочерного устройства выглядит следующим образом:
             * {
             *     name: "Лестница",
             *     room: "Ванная",
             *     favorite: true,
             *     icon: "ic_light"
             * }
             * Но встречаются случаи, когда канал записан под ключом-индексом или не указан вообще
             * В это случае, в качестве дефолтных значений для имени, комнаты и иконки используются значения основного устройства
             */
            var channel = dataParametersJson[FIRST_CHANNEL_JSON]?.asJsonObject
            // The "channel_0" key is tried first, then the index key "1".
            if (channel == null) {
                channel = dataParametersJson[FIRST_CHANNEL]?.asJsonObject
            }
            // With no channel object, the channel takes the device's name, room and image, and
            // favorite0 stays false.
            if (channel == null) {
                wifiDevicesEntity2ch.name0 = wifiDevicesEntity2ch.name
                wifiDevicesEntity2ch.room0 = if (Room.isDefaultRoom(wifiDevicesEntity2ch.room)) "default_room_name" else wifiDevicesEntity2ch.room
                wifiDevicesEntity2ch.img0 = wifiDevicesEntity2ch.img
                return
            }

            // The name is required here; if it is absent, the exception ends parsing and is
            // handled in deserialize.
            wifiDevicesEntity2ch.name0 = channel["name"].asString
            val favoriteElement = channel["favorite"]
            // A missing favorite key counts as false.
            wifiDevicesEntity2ch.favorite0 = favoriteElement != null && favoriteElement.asBoolean

            val roomElement = channel["room"]
            // A missing room falls back to the device room, and any default room is stored as the
            // literal "default_room_name".
            val room = roomElement?.asString ?: wifiDevicesEntity2ch.room
            wifiDevicesEntity2ch.room0 = if (Room.isDefaultRoom(room)) "default_room_name" else room

            // The icon is read last, so a non-null img0 means every step for this channel
            // succeeded; the catch in deserialize relies on this.
            wifiDevicesEntity2ch.img0 = channel["icon"].asString
        }

        private fun parseChannel1(wifiDevicesEntity2ch: WifiDevicesEntity2ch, dataParametersJson: JsonObject) {
            // The "channel_1" key is tried first, then the index key "0".
            var channel = dataParametersJson[SECOND_CHANNEL_JSON]?.asJsonObject
            if (channel == null) {
                channel = dataParametersJson[SECOND_CHANNEL]?.asJsonObject
            }
            if (channel == null) {
                // The fallback name adds a suffix, for example a device named "Lamp" gives "Lamp
                // 2".
                wifiDevicesEntity2ch.name1 = wifiDevicesEntity2ch.name + " 2"
                wifiDevicesEntity2ch.room1 = if (Room.isDefaultRoom(wifiDevicesEntity2ch.room)) "default_room_name" else wifiDevicesEntity2ch.room
                wifiDevicesEntity2ch.img1 = wifiDevicesEntity2ch.img
                return
            }
            val nameElement = channel["name"]
            // Unlike channel 0, the name is optional here and uses the same suffixed fallback.
            wifiDevicesEntity2ch.name1 = nameElement?.asString ?: (wifiDevicesEntity2ch.name + " 2")

            val favoriteElement = channel["favorite"]
            wifiDevicesEntity2ch.favorite1 = favoriteElement != null && favoriteElement.asBoolean

            val roomElement = channel["room"]
            val room = roomElement?.asString ?: wifiDevicesEntity2ch.room
            wifiDevicesEntity2ch.room1 = if (Room.isDefaultRoom(room)) "default_room_name" else room

            // The icon is required; if it is absent, the exception skips the hidden flag and
            // leaves hidden1 false.
            wifiDevicesEntity2ch.img1 = channel["icon"].asString

            // has() is checked first, so a missing key leaves the channel visible.
            wifiDevicesEntity2ch.hidden1 = channel.has("hidden") && channel["hidden"].asBoolean
        }

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WifiDevicesEntity2ch {
            // Base fields come from Gson's handling of WifiDevicesEntity, and this entity is kept
            // so its favorite flag can be combined at the end.
            val wifiDevicesEntity: WifiDevicesEntity = context.deserialize(json, WifiDevicesEntity::class.java)
            val wifiDevicesEntity2ch = WifiDevicesEntity2ch(wifiDevicesEntity)

            // This lookup is outside the try, so any failure here reaches the caller instead of
            // the channel fallbacks.
            val dataParametersJson = json.asJsonObject["local_parameters"].asJsonObject

            try {
                parseChannel0(wifiDevicesEntity2ch, dataParametersJson)

                parseChannel1(wifiDevicesEntity2ch, dataParametersJson)
            } catch (e: Exception) {
                // The first channel falls back to device values unless it was fully parsed. The
                // second keeps whatever was parsed before the failure.
                if (wifiDevicesEntity2ch.img0 == null) {
                    wifiDevicesEntity2ch.name0 = wifiDevicesEntity2ch.name
                    wifiDevicesEntity2ch.room0 = if (Room.isDefaultRoom(wifiDevicesEntity2ch.room)) "default_room_name" else wifiDevicesEntity2ch.room
                    wifiDevicesEntity2ch.img0 = wifiDevicesEntity2ch.img
                }
                // Example: channel_0 has no icon, so name0, favorite0 and room0 are set and then
                // the read throws; img0 is null, so name0, room0 and img0 revert to device values
                // while favorite0 is kept. parseChannel1 never ran, so name1 becomes the suffixed
                // name and img1 the device image.
                wifiDevicesEntity2ch.name1 = wifiDevicesEntity2ch.name1 ?: (wifiDevicesEntity2ch.name + " 2")
                wifiDevicesEntity2ch.room1 = if (Room.isDefaultRoom(wifiDevicesEntity2ch.room1)) "default_room_name" else wifiDevicesEntity2ch.room1
                wifiDevicesEntity2ch.img1 = wifiDevicesEntity2ch.img1 ?: wifiDevicesEntity2ch.img

                AndroidUtils.log(e)
            }

            // This must run after both channels are parsed or have fallen back, so that their
            // favorite flags are final.
            wifiDevicesEntity2ch.favorite = wifiDevicesEntity2ch.favorite0 || wifiDevicesEntity2ch.favorite1 || wifiDevicesEntity.favorite

            return wifiDevicesEntity2ch
        }

        override fun serialize(src: WifiDevicesEntity2ch, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // Writes only the base view through Gson's handling of WifiDevicesEntity, then extends
            // the resulting object.
            val json = context.serialize(src, WifiDevicesEntity::class.java)
            // This lookup is outside the try, so a failure here propagates to the caller.
            val localSettings = json.asJsonObject["localSettings"].asJsonObject
            try {
                // Channels are always written under the channel_* keys, never under the index
                // keys, and a default room is written as "default_room_name".
                val firstChild = JsonObject()
                firstChild.addProperty("name", src.name0)
                firstChild.addProperty("favorite", src.favorite0)
                if (Room.isDefaultRoom(src.room0)) {
                    firstChild.addProperty("room", "default_room_name")
                } else {
                    firstChild.addProperty("room", src.room0)
                }
                firstChild.addProperty("icon", src.img0)
                localSettings.add(FIRST_CHANNEL_JSON, firstChild)

                val secondChild = JsonObject()
                secondChild.addProperty("name", src.name1)
                secondChild.addProperty("favorite", src.favorite1)
                if (Room.isDefaultRoom(src.room1)) {
                    secondChild.addProperty("room", "default_room_name")
                } else {
                    secondChild.addProperty("room", src.room1)
                }
                secondChild.addProperty("icon", src.img1)
                secondChild.addProperty("hidden", src.hidden1)
                // The first channel object is added before the second is built, so an exception in
                // between leaves only channel_0 in the output.
                localSettings.add(SECOND_CHANNEL_JSON, secondChild)
            } catch (e: Exception) {
                AndroidUtils.log(e)
            }

            return json
        }
    }

    companion object {
        /**
         * The index keys are crossed: the first channel is read from "1" and the second from "0".
         */
        const val FIRST_CHANNEL = "1"
        const val FIRST_CHANNEL_JSON = "channel_0"
        const val SECOND_CHANNEL = "0"
        const val SECOND_CHANNEL_JSON = "channel_1"
    }
}
