/*
 * Room entity holding one nullable text value per notification type, each in a column prefixed
 * notify_type_, with the table named after the class because no tableName is given.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity
@Keep
data class NotifyTypesEntity(
    @PrimaryKey(autoGenerate = true)
    val notifyTypeRoomId: Int = 0,

    @ColumnInfo(name = "notify_type_closed")
    @Expose
    var closed: String? = null,

    @ColumnInfo(name = "notify_type_gas")
    @Expose
    var gas: String? = null,

    @ColumnInfo(name = "notify_type_glass_breakage")
    @Expose
    var glass_breakage: String? = null,

    @ColumnInfo(name = "notify_type_motion")
    @Expose
    var motion: String? = null,

    @ColumnInfo(name = "notify_type_leak")
    @Expose
    var leak: String? = null,

    @ColumnInfo(name = "notify_type_no_motion")
    @Expose
    var no_motion: String? = null,

    @ColumnInfo(name = "notify_type_offline")
    @Expose
    var offline: String? = null,

    @ColumnInfo(name = "notify_type_online")
    @Expose
    var online: String? = null,

    @ColumnInfo(name = "notify_type_open")
    @Expose
    var open: String? = null,

    @ColumnInfo(name = "notify_type_overheat")
    @Expose
    var overheat: String? = null,

    @ColumnInfo(name = "notify_type_overload")
    @Expose
    var overload: String? = null,

    @ColumnInfo(name = "notify_type_smoke")
    @Expose
    var smoke: String? = null,

    @ColumnInfo(name = "notify_type_tamper")
    @Expose
    var tamper: String? = null,

    @ColumnInfo(name = "notify_type_low_battery")
    @Expose
    var low_battery: String? = null

)
