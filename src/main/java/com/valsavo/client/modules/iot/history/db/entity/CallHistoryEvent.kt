/*
 * Room entity for one call record in call_history_events. It holds the start and end timestamps,
 * whether the call was picked up, an optional snapshot and a name. The equality rules are
 * overridden so that rows compare by content.
 */
package com.valsavo.client.modules.iot.history.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "call_history_events")

data class CallHistoryEvent(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "event_id")
    val eventId: Int,

    @ColumnInfo(name = "started_at")
    val startedAt: Long,

    @ColumnInfo(name = "ended_at")
    val endedAt: Long,

    @ColumnInfo(name = "is_picked")
    val isPicked: Boolean,

    @ColumnInfo(name = "snapshot")
    val snapshot: String?,

    @ColumnInfo(name = "name")
    val name: String
) {

    // Equality ignores the generated row id
    override fun equals(other: Any?): Boolean {
        if (other !is CallHistoryEvent) {
            return false
        }
        return eventId == other.eventId && startedAt == other.startedAt && endedAt == other.endedAt &&
            isPicked == other.isPicked && snapshot == other.snapshot && name == other.name
    }

    /**
     * This hashes exactly the six fields that equals compares. Two rows that differ only in id
     * therefore land on the same hash and count as one element in sets or map keys.
     */
    override fun hashCode(): Int = listOf(eventId, startedAt, endedAt, isPicked, snapshot, name).hashCode()
}
