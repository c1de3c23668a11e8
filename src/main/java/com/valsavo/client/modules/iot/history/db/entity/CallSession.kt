/*
 * Room entity for the call_session table. It flattens a HistoryEvent into its own columns and adds
 * intercom, photo, answering-device and hangup data. Table and column names are repeated as
 * constants in the companion object.
 */
package com.valsavo.client.modules.iot.history.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "call_session")
class CallSession {

    @PrimaryKey
    @ColumnInfo(name = "column_id")
    var id = 0

    /**
     * The embedded fields become columns named after HistoryEvent's properties. The column_id name
     * above keeps this class's key apart from the embedded id column.
     */
    @Embedded
    var historyEvent: HistoryEvent? = null

    @ColumnInfo(name = "intercom_name")
    var intercomName: String? = null

    @ColumnInfo(name = "photo_url")
    var photoUrl: String? = null

    /**
     * Room cannot store a List<Int> column directly, so a type converter for it must be registered
     * on the database.
     */
    @ColumnInfo(name = "answered_customer_device_ids")
    var answeredCustomerDeviceIds: List<Int>? = null

    @ColumnInfo(name = "hangup")
    var hangup: Boolean? = null


    /**
     * These must stay identical to the annotation names above, or queries built from them stop
     * matching the table.
     */
    companion object {
        const val TABLE_NAME = "call_session"

        const val COLUMN_DEVICE_IDS = "answered_customer_device_ids"
        const val COLUMN_HANGUP = "hangup"
        const val COLUMN_PHOTO_URL = "photo_url"
        const val COLUMN_ID = "column_id"
    }
}
