/*
 * Base for Room entities that carry a sync flag and a sync time, stored in the sync and syncTime
 * columns that every subclass inherits.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo

@Keep
open class BaseSyncEntity(
    @ColumnInfo(name = COLUMN_SYNC)
    var sync: Int = 1,
    @ColumnInfo(name = COLUMN_SYNC_TIME)
    var syncTime: Long = System.currentTimeMillis() / 1000
) {


    companion object {
        const val COLUMN_SYNC = "sync"
        const val COLUMN_SYNC_TIME = "syncTime"
    }

    /**
     * Takes only the two sync fields from other and leaves the subclass's own fields alone.
     */
    fun copy(other: BaseSyncEntity) {
        sync = other.sync
        syncTime = other.syncTime
    }
}
