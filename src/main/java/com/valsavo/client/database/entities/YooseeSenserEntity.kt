/*
 * Room table row that links a camera id to a sensor's item number, name, group and icon. The row
 * id is generated on insert, and the icon defaults to the PIR sensor view.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.PIR_SENSOR

@Keep
@Entity(tableName = YooseeSenserEntity.TABLE_NAME)
class YooseeSenserEntity(
    @ColumnInfo(name = COLUMN_CAM_ID)
    val camId: String,
) {

    @ColumnInfo(name = COLUMN_ITEM)
    var item: Int = 0

    @ColumnInfo(name = COLUMN_NAME)
    var name: String = ""

    /**
     * Leave this at 0 so Room assigns a new key on insert. A nonzero value addresses an existing
     * row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = PRIMAPY_ID)
    var id: Int = 0

    @ColumnInfo(name = COLUMN_GROUP)
    var group: Int = 0

    /**
     * Nullable, so a row may hold no icon. New rows start with the DeviceView parsed from
     * PIR_SENSOR.strPresent.
     */
    @ColumnInfo(name = COLUMN_ICON)
    var icon: DeviceView? = DeviceView.fromString(PIR_SENSOR.strPresent)

    companion object {
        const val PRIMAPY_ID = "primary_id"
        const val TABLE_NAME = "YooseeSenserEntity"
        const val COLUMN_CAM_ID = "camId"
        const val COLUMN_GROUP = "group"
        const val COLUMN_NAME = "name"
        const val COLUMN_ICON = "icon"
        const val COLUMN_ITEM = "item"
    }
}
