/*
 * Classifies room names as the main room or the default "no room" room and turns default names
 * into localized display text. Each check trims the name, then compares it with a localized string
 * resource and with fixed legacy names. The Android Context is fetched from Koin on each call. The
 * receiver and property forms delegate to the top-level functions, and makeRoom builds "NORMAL"
 * Room entities.
 */
package com.valsavo.client.base.entities_utils

import android.content.Context
import com.valsavo.client.database.entities.Room
import com.valsavo.client.strings.R
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Null or empty gives false. The final check compares the untrimmed original exactly.
 */
fun isMainRoom(roomName: String?): Boolean {
    if (roomName.isNullOrEmpty()) {
        return false
    }

    // Drops every leading and trailing char at or below space, including control chars.
    val sourceRoomName = roomName.trim { it <= ' ' }
    // Resolves Context through a throwaway KoinComponent, so Koin must be started before any call.
    val context = object : KoinComponent {
        val value: Context by inject()
    }.value
    return sourceRoomName.lowercase(Locale.getDefault()) ==
            context.getString(R.string.common_main_list).lowercase(Locale.getDefault()) ||
            sourceRoomName.lowercase(Locale.getDefault()) == "основные" ||
            sourceRoomName.lowercase(Locale.getDefault()) == "main_room_name" ||
            sourceRoomName.lowercase(Locale.getDefault()) == "main_room_name" ||
            roomName == "main_room_name"
}

/**
 * Null, empty or whitespace-only names count as default. For example, "  " trims to "" and returns
 * true.
 */
fun isDefaultRoom(roomName: String?): Boolean {
    if (roomName.isNullOrEmpty()) {
        return true
    }
    val sourceRoomName = roomName.trim { it <= ' ' }

    if (sourceRoomName.isEmpty()) {
        return true
    }

    val context = object : KoinComponent {
        val value: Context by inject()
    }.value
    if (sourceRoomName.equals(context.getString(R.string.default_room_name), ignoreCase = true)) {
        return true
    }

    // Legacy names stored before localization, the key is compared case-sensitively
    if (sourceRoomName.lowercase(Locale.getDefault()) == "без комнаты" ||
        sourceRoomName.lowercase(Locale.getDefault()) == "without room" ||
        sourceRoomName == "default_room_name"
    ) {
        return true
    }

    return false
}

fun getLocalizeName(roomName: String?): String {
    // Null becomes the legacy key, which isDefaultRoom accepts, so null yields the localized
    // default name.
    val sourceRoomName = roomName ?:"default_room_name"

    if (isDefaultRoom(sourceRoomName)) {
        val context = object : KoinComponent {
            val value: Context by inject()
        }.value
        return context.getString(R.string.default_room_name)
    }
    return roomName ?: ""
}


// Receiver forms of the two functions above, as the entity helpers call them.
@JvmName("localizeNameOf")
fun String?.getLocalizeName(): String = getLocalizeName(this)

/**
 * Distinct JVM names keep the function, the extension and the getter, which all take a String?,
 * from clashing in signature.
 */
@JvmName("isDefaultRoomName")
fun String?.isDefaultRoom(): Boolean = isDefaultRoom(this)

val String?.isDefaultRoom: Boolean
    @JvmName("isDefaultRoomValue") get() = isDefaultRoom(this)


val Room.trueName: String
    get() = getLocalizeName(roomName)


fun makeRoom(houseId: Int, name: String): Room {
    return Room(houseId, "NORMAL", name)
}

/**
 * A null name is stored as the legacy default key, which isDefaultRoom recognizes.
 */
fun makeRoom(name: String?): Room {
    return Room(-1, "NORMAL", name ?: "default_room_name")
}
