/*
 * Base record for synced data, holding a name, a sync value and a sync time, with name-based
 * diffing and field copying.
 */
package com.valsavo.client.model.entity.house

open class BaseSyncEntity(
    var name: String = "",
    var sync: Int = 1,
    var syncTime: Long = System.currentTimeMillis() / 1000
) {

    open fun hasDiff(other: BaseSyncEntity): Boolean = name != other.name

    fun copy(other: BaseSyncEntity) {
        this.name = other.name
        this.sync = other.sync
        this.syncTime = other.syncTime
    }

    companion object {
        const val COLUMN_SYNC_TIME = "syncTime"
        const val COLUMN_SYNC = "sync"
        const val COLUMN_NAME = "name"
    }
}
