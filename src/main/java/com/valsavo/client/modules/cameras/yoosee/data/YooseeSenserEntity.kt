package com.valsavo.client.modules.cameras.yoosee.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.DeviceView

@Keep
@Entity(tableName = YooseeSenserEntity.TABLE_NAME)
class YooseeSenserEntity(
    @ColumnInfo (name = COLUMN_CAM_ID)
    val camId: String)
{
    companion object{
        const val TABLE_NAME = "YooseeSenserEntity"
        const val PRIMAPY_ID = "primary_id"
        const val COLUMN_CAM_ID = "camId"
        const val COLUMN_GROUP = "group"
        const val COLUMN_ITEM = "item"
        const val COLUMN_ICON = "icon"
        const val COLUMN_NAME = "name"
    }

    /**
     * With autoGenerate, a key of 0 counts as unset, so Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = PRIMAPY_ID)
    var id: Int = 0

    @ColumnInfo(name = COLUMN_GROUP)
    var group: Int = 0

    @ColumnInfo(name = COLUMN_ITEM)
    var item: Int = 0

    @ColumnInfo(name = COLUMN_ICON)
    var icon: DeviceView? = DeviceView.fromString(DeviceView.PIR_SENSOR.strPresent)

    @ColumnInfo (name = COLUMN_NAME)
    /**
     * Evaluated during construction while item is still 0, so a new sensor's name ends in " 0"
     * unless it is reassigned. It also requires ValsavoApplication.appContext to be initialised
     * first.
     */
    var name: String = ValsavoApplication.appContext.getString(R.string.sensor) + " $item"

}
