/*
 * Stores Wi-Fi devices as Room rows tied to a House, and converts them to and from server JSON
 * through a Gson serializer and deserializer. Deserializing reads top-level fields and the nested
 * "local_parameters" object. Serializing writes a "localSettings" object, then fills in any keys
 * it lacks from the settings kept by LocalSettingsIOS. Equality and hashing use deviceID alone.
 */
package com.valsavo.client.modules.house.house.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.model.entity.house.BaseDeviceEntity

import java.lang.reflect.Type

import kotlinx.coroutines.runBlocking

/**
 * Deleting a House row also deletes its devices, through the cascade from houseId to House.id.
 */
@Keep
@Entity(
	tableName = WifiDevicesEntity.TABLE_NAME,
	foreignKeys = [ForeignKey(
		entity = House::class,
		parentColumns = ["id"],
		childColumns = ["houseId"],
		onDelete = ForeignKey.CASCADE
	)],
	inheritSuperIndices = true
)
open class WifiDevicesEntity : BaseDeviceEntity {
	@ColumnInfo(name = GROUP_ID)
	var groupId: String? = null
	/**
	 * Accessor pair over the inherited id; serialize uses the getter for the top-level "id".
	 */
	fun getWifiDeviceId(): String {
		return id
	}

	fun setWifiDeviceId(wifiDeviceId: String) {
		id = wifiDeviceId
	}

	@ColumnInfo(name = TYPE)
	var type: String? = null

    /**
     * Stays -1 until set; deserialize reads it as hex text, so "1a" becomes 26.
     */
    @ColumnInfo(name = KEY)
    var key: Long = -1
			
	/**
	 * Set to the unknown-device marker in the constructor; an "emoji_" prefix makes serialize
	 * write it as "icon_emoji" instead of "icon".
	 */
	@ColumnInfo(name = IMAGE)
	var img: String

	@ColumnInfo(name = STICK)
	var stickType: String? = null

	@ColumnInfo(name = BRAND)
	var brandName: String? = null

	@Ignore
	var test: Boolean = false

	/**
	 * Timer strings start empty and pass through unchanged as "timersOn"/"timersOff".
	 */
	var onTimers: String
	var offTimers: String

	constructor() {
		img = DeviceView.UNKNOWN_DEVICE.strPresent
		onTimers = ""
		offTimers = ""
	}

	/**
	 * Base fields are copied by super.copy before this class's own persisted fields.
	 */
	fun copy(entity: WifiDevicesEntity) {
		super.copy(entity)
		groupId = entity.groupId
		type = entity.type
		key = entity.key
		img = entity.img
		stickType = entity.stickType
		brandName = entity.brandName
		onTimers = entity.onTimers
		offTimers = entity.offTimers
	}

	/**
	 * Only deviceID is compared, matching hashCode, so entities that differ in any other field
	 * still count as equal in sets and maps.
	 */
	override fun equals(other: Any?): Boolean {
		return other is WifiDevicesEntity && other.deviceID == deviceID
	}

	/**
	 * Prefix match: "wifi_relay_2_esp32_v4" gives true; a null type gives false.
	 */
	val hasStatistics: Boolean
		get() {
			type?.let {
				return it.startsWith("wifi_rps_1") || it.startsWith("wifi_relay")
			} ?: run {
				return false
			}

		}

	override fun hashCode(): Int {
		return deviceID.hashCode()
	}

	/**
	 * Prefix checks, so later suffixes on these type strings also match; a null type gives false.
	 */
	fun is868Device(): Boolean {
		type?.let {
			return it.startsWith("wifi_relay_1_esp32_v4")
					|| it.startsWith("wifi_relay_1_ck_esp32_v4")
					|| it.startsWith("wifi_relay_2_esp32_v4")
					|| it.startsWith("wifi_rps_1_esp32_v2")
					|| it.startsWith("wifi_dongle_1_esp32_v2")
		} ?: run {
			return false
		}

	}

	class WifiDeviceEntitySeDer : JsonSerializer<WifiDevicesEntity>, JsonDeserializer<WifiDevicesEntity> {
		override fun deserialize(
				json: JsonElement,
				t: Type,
				ctx: JsonDeserializationContext
		): WifiDevicesEntity {
			val jsonObject = json.asJsonObject
			val result = WifiDevicesEntity()
			// "natural_id", "id", "type" and "updated_at" must be present, since their values are
			// read without null checks.
			result.id = jsonObject["natural_id"].asString
			result.idInHouse = jsonObject["id"].asString
			result.type = jsonObject["type"].asString
			result.groupId = jsonObject["group_id"]?.takeIf { !it.isJsonNull }?.asString
			result.favorite = jsonObject["favorite"]?.asBoolean ?: false
			val localParameters = jsonObject["local_parameters"]?.asJsonObject
			localParameters?.get("name")?.asString?.let { name ->
				result.name = name
			}
			localParameters?.get("room")?.asString?.let { room ->
				result.room = Room.getLocalizeName(room)
			}
			localParameters?.get("icon")?.asString?.let { icon ->
				result.img = icon
			}
			// Read after "icon", so an emoji icon wins when both keys exist.
			localParameters?.get("icon_emoji")?.asString?.let { icon ->
				result.img = icon
			}
			localParameters?.get("key")?.asString?.let { key ->
				result.key = key.toLong(16)
			}
			result.brandName = localParameters?.get("brend")?.takeIf { !it.isJsonNull }?.asString
			localParameters?.get("stickType")?.asString?.let {
				result.stickType = it
			}
			localParameters?.get("timersOn")?.asString?.let {
				result.onTimers = it
			}
			localParameters?.get("timersOff")?.asString?.let {
				result.offTimers = it
			}
			// The whole local_parameters object is kept as raw JSON text, or null when it is
			// absent.
			result.localSettings = localParameters?.toString()
			// Any name the Room helper treats as default is stored as "default_room_name".
			if (Room.isDefaultRoom(result.room)) result.room = "default_room_name"
			result.hidden = jsonObject["hidden"]?.asBoolean ?: false
			// The RFC 3339 time is parsed to milliseconds and divided by 1000, so syncTime is in
			// seconds.
			result.syncTime = DateTime.parseRfc3339(jsonObject["updated_at"].asString).value / 1000
			// Only the presence of "deleted_at" counts, even with a null value: 3 then, otherwise
			// 2.
			result.sync = if (jsonObject.has("deleted_at")) 3 else 2
			return result
		}

		override fun serialize(
				entity: WifiDevicesEntity,
				typeOfSrc: Type,
				context: JsonSerializationContext
		): JsonElement {
			val result = JsonObject()
			result.addProperty("id", entity.getWifiDeviceId())
			result.addProperty("hidden", entity.hidden)
			result.addProperty("type", entity.type)
			// The key goes out twice: here as a decimal number, and below as hex text, so 26 is
			// sent as 26 and as "1a".
			result.addProperty("challenge", entity.key)
			result.addProperty("favorite", entity.favorite)

			val localSettings = JsonObject()
			localSettings.addProperty("name", entity.name)
			val key = entity.key.toString(16)
			localSettings.addProperty("key", key)
			if (Room.isDefaultRoom(entity.room)) localSettings.addProperty("room", "default_room_name")
			else localSettings.addProperty("room", Room.getLocalizeName(entity.room))
			if (entity.brandName != null) localSettings.addProperty("brend", entity.brandName)
			if (entity.stickType != null) localSettings.addProperty("stickType", entity.stickType)
			localSettings.addProperty("timersOn", entity.onTimers)
			localSettings.addProperty("timersOff", entity.offTimers)
			if (entity.img.startsWith("emoji_")) {
				localSettings.addProperty("icon_emoji", entity.img)
			} else localSettings.addProperty("icon", entity.img)
			// runBlocking holds the serializing thread until the stored settings for this house
			// and device are loaded.
			val localSettingsIos = runBlocking {
				LocalSettingsIOS.getFor(entity.houseIdWhenUpload(), entity.deviceID)
			}

			// Only keys missing from localSettings are copied in, so the values written above
			// always take precedence over stored ones.
			localSettingsIos.settings?.let { ios ->
				val parsed: JsonElement = JsonParser().parse(ios)
				for (entry in parsed.asJsonObject.entrySet()) {
					if (!localSettings.has(entry.key)) {
						localSettings.add(entry.key, entry.value)
					}
				}
			}

			result.add("localSettings", localSettings)
			return result
		}
	}

	companion object {
		const val TABLE_NAME = "WifiDevices"
		const val GROUP_ID = "groupId"
		const val TYPE = "type"
		const val KEY = "key"
		const val IMAGE = "image"
		const val STICK = "stick"
		const val BRAND = "brand"
		const val BRAND_CONTROL_MODULE = "cm"
		const val BRAND_CONTROL_MODULE_IOS = "wifi_device_other_list_independent"
		const val BRAND_BREEZER_TION_3S = "breezer_tion"
		const val BRAND_BREEZER_TION_4S = "breezer_tion_4s"
		const val BRAND_CONVECTOR_BALLU = "convector_ballu"
		const val BRAND_CONVECTOR_BALLU_V2 = "convector_ballu_v2"
		const val BRAND_CONVECTOR_ELECTROLUX = "convector_electrolux"
		const val BRAND_CONVECTOR_ELECTROLUX_V2 = "convector_electrolux_v2"
		const val BRAND_CONDITIONER_ELECTROLUX = "conditioner_electrolux"
		const val BRAND_CONDITIONER_HAIER = "conditioner_haier"
		const val BRAND_CONDITIONER_MIDEA = "conditioner_midea"
	}
}
