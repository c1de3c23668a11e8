/*
 * Opt-in marker that triggers a compiler warning rather than an error; its message limits marked
 * members to cloud and database models and points callers to roomName and setRoomName.
 */
package com.valsavo.client.database.entities

import android.annotation.SuppressLint

@SuppressLint("ExperimentalAnnotationRetention")
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = "Использовать для клауд/бд моделей. Может иметь значение Room.Default - не использовать на юай слое. Не модифицировать напрямую. Использовать поле roomName для гет и setRoomName(roomName: String) для сет. Доступ открыт из-за @Entity (Room библиотека) ограничений"
)
annotation class DeviceRoomUsageRestrictions
