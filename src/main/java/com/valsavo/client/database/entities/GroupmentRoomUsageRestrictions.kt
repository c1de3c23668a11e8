/*
 * Marks Groupment.room so that any use outside an opt-in gets a compiler warning, keeping that raw
 * field to database and cloud models.
 */
package com.valsavo.client.database.entities

import android.annotation.SuppressLint

@RequiresOptIn(level = RequiresOptIn.Level.WARNING, message = "Использовать для клауд/бд моделей. Может иметь значение Room.Default - не использовать на юай слое. Не модифицировать напрямую. Использовать поле roomName с кастомной гет/сет реализацией. Доступ открыт из-за @Entity (Room библиотека) ограничений")
@Retention(AnnotationRetention.RUNTIME)
@SuppressLint("ExperimentalAnnotationRetention")
internal annotation class GroupmentRoomUsageRestrictions
