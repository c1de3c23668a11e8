/*
 * Keeps a short history of recently added smart devices, persisted as JSON in SharedPreferences.
 * putDevice only stages a device, and it joins the history when confirmAdd runs. Reading the
 * history with getLastAddedDevices drops any device that is staged but unconfirmed. The history is
 * a LinkedList ordered oldest to newest; it is loaded once when the object initialises and
 * rewritten in full on each confirm. SmartDeviceSeDer converts devices so that Android resource
 * ids are stored as entry names, not raw ids.
 */
package com.valsavo.client.repositories

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.model.entity.SmartDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import java.lang.reflect.Type
import java.util.LinkedList

object NewDeviceRepository {

    private const val TITLE = "title"
    private const val HELP = "help"
    private const val ICON = "icon"
    private const val T_RES = "res"
    private const val TYPE = "type"
    private const val FAMILY = "family"
    private const val TYPE_RES = "type_res"
    private const val MODEL = "model"

    /**
     * Used both as the SharedPreferences file name and as the key of the stored JSON array.
     */
    private var KEY = "latest"
    private var MAX_SIZE = 10

    private val preferences = ValsavoApplication.mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE)
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(SmartDevice::class.java, SmartDeviceSeDer()).create()
    private val lastAddedDevices = LinkedList<SmartDevice>()
    /**
     * Device staged by putDevice and waiting for confirmAdd; null when nothing is pending.
     */
    private var added: SmartDevice? = null

    init {
        // Missing preferences fall back to "[]", giving an empty history on first run.
        lastAddedDevices.addAll(gson.fromJson(preferences.getString(KEY, "[]"), object : TypeToken<ArrayList<SmartDevice>>() {}.type))
    }

    fun getLastAddedDevices(): List<SmartDevice> {
        added = null
        // asReversed returns a live reversed view, not a copy, so callers see the newest device
        // first and later confirmAdd calls show through.
        return lastAddedDevices.asReversed()
    }

    fun putDevice(device: SmartDevice) {
        added = device
    }

    fun confirmAdd() {
        added?.let {
            // Re-adding a device already in the history, as judged by SmartDevice's equals, moves
            // it to the newest position instead of duplicating it. Example: with MAX_SIZE 10 and
            // ten devices stored, a new device makes eleven, and the oldest is removed.
            if (lastAddedDevices.contains(it)) lastAddedDevices.remove(it)
            lastAddedDevices.add(it)
            // The newest device is at the end, so the oldest ones are dropped from the front
            while (lastAddedDevices.size > MAX_SIZE) {
                lastAddedDevices.removeFirst()
            }
            // apply writes the whole list in the background.
            preferences.edit().putString(KEY, gson.toJson(lastAddedDevices)).apply()
            added = null
        }
    }

    fun clearAll() {
        lastAddedDevices.clear()
        // Clears every entry in this preferences file, not only the history key.
        preferences.edit().clear().apply()
    }

    // Resources are stored by entry name and resolved back to ids on reading
    private class SmartDeviceSeDer : JsonSerializer<SmartDevice>, JsonDeserializer<SmartDevice> {
        override fun serialize(device: SmartDevice, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val c = ValsavoApplication.context
            val jsonObject = JsonObject()
            // A non-positive id means there is no resource and is written as a JSON null.
            val icon = if (device.icon > 0) c.resources.getResourceEntryName(device.icon) else null
            val string = if (device.titleRes > 0) c.resources.getResourceEntryName(device.titleRes) else null
            val typeRes = if (device.typeRes > 0) c.resources.getResourceEntryName(device.typeRes) else null
            val type = device.deviceType.toString()
            val family = device.family.toString()

            jsonObject.addProperty(TITLE, device.title)
            jsonObject.addProperty(HELP, device.helpPage)
            jsonObject.addProperty(ICON, icon)
            jsonObject.addProperty(T_RES, string)
            jsonObject.addProperty(TYPE, type)
            jsonObject.addProperty(FAMILY, family)
            jsonObject.addProperty(TYPE_RES, typeRes)
            jsonObject.addProperty(MODEL, device.model)
            return jsonObject
        }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SmartDevice {
            val c = ValsavoApplication.context

            val jsonObject = json.asJsonObject

            val title = jsonObject[TITLE].asString
            val help = jsonObject[HELP].asString
            // Names are resolved against the current package. getIdentifier returns 0 for a name
            // that no longer exists, and also for the empty string used when the field is null.
            val icon = c.resources.getIdentifier(jsonObject[ICON]?.asString ?: "", "drawable", c.packageName)
            val type_res = c.resources.getIdentifier(jsonObject[T_RES]?.asString ?: "", "string", c.packageName)
            val type = DeviceType.fromString(jsonObject[TYPE]?.asString)
            // valueOf throws for a family name that DeviceTypeFamily does not contain.
            val family = DeviceTypeFamily.valueOf(jsonObject[FAMILY].asString)
            val typeRes = c.resources.getIdentifier(jsonObject[TYPE_RES]?.asString ?: "", "string", c.packageName)
            val model = jsonObject[MODEL]?.asString ?: ""

            // When the string resource resolves, its current localized text replaces the stored
            // title; otherwise the stored title is used.
            return SmartDevice(
                icon,
                type_res,
                help,
                type,
                family,
                if (type_res > 0) c.getString(type_res) else title,
                typeRes,
                model
            )
        }
    }
}
