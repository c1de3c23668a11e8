/*
 * Holds a name, a sync flag defaulting to 1 and a sync time in epoch seconds, each stored in the
 * Room column named by the matching constant; copy overwrites all three from another entity.
 */
package com.valsavo.client.modules.house.house

import androidx.annotation.Keep
import androidx.room.ColumnInfo

@Keep
open class BaseSyncEntity(
        @ColumnInfo(name = COLUMN_NAME)
        var name: String = "",

        @ColumnInfo(name = COLUMN_SYNC)
        var sync: Int = 1,
        
        @ColumnInfo(name = COLUMN_SYNC_TIME)
        var syncTime: Long = System.currentTimeMillis()/1000
) {

    companion object {
        const val COLUMN_NAME = "name"
        const val COLUMN_SYNC = "sync"
        const val COLUMN_SYNC_TIME = "syncTime"
    }

    fun copy(other: BaseSyncEntity) {
        this.name = other.name
        this.sync = other.sync
        this.syncTime = other.syncTime
    }

    /**
     * Only name is compared, so entities that differ just in sync or syncTime count as unchanged;
     * subclasses may override this to compare more.
     */
    open fun hasDiff(other: BaseSyncEntity): Boolean {
        return this.name != other.name
    }
}
