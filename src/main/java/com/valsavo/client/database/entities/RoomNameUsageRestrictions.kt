/*
 * Marks the room-name property as opt-in, so code that uses it without opting in gets a compiler
 * warning. Runtime retention keeps the marker visible through reflection.
 */
package com.valsavo.client.database.entities

import android.annotation.SuppressLint

@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = ("Использовать для клауд/бд моделей."
        + " Может иметь значение Room.Default - не использовать на юай слое."
        + " Не модифицировать напрямую. Использовать поле trueName с кастомной гет реализацией."
        + " Доступ открыт из-за @Entity (Room библиотека) ограничений")
)
@SuppressLint("ExperimentalAnnotationRetention")
@Retention(AnnotationRetention.RUNTIME)
annotation class RoomNameUsageRestrictions
