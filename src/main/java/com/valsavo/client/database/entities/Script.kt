package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valsavo.client.base.devices.base.views.AT_HOME
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.ManualLaunchCondition
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A scenario of actions performed under certain conditions.
 */
@Keep
@JsonClass(generateAdapter = true)
@Entity(
    tableName = Script.TABLE_NAME, // Script - это сценарий.
    foreignKeys = [
        ForeignKey(
            entity = House::class,
            parentColumns = ["id"],
            childColumns = ["houseId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("houseId")]
)
data class Script(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var dbId: Int = 0,

    @Json(name = "kind")
    var kind: String,

    @Json(name = "junction")
    val junction: String? = null,
    @ColumnInfo(name = "houseId")
    var houseId: Int? = null,
    @Json(name = "house_id")
    @ColumnInfo(name = "house_id_v5")
    var houseIdV5: String? = null,
    @Json(name = "updated_at")
    @ColumnInfo(name = "updated_at")
    val updatedAt: String? = null,
    @Json(name = "hidden")
    val hidden: Boolean? = null,
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "created_at")
    @ColumnInfo(name = "created_at")
    val createdAt: String? = null,
    @Json(name = "id")
    @ColumnInfo(name = "server_id")
    var serverId: String? = null,
    @Json(name = CONDITIONS_NAME)
    @ColumnInfo(name = CONDITIONS_NAME)
    val conditions: List<Condition>,
    @Json(name = ACTIONS_NAME)
    @ColumnInfo(name = ACTIONS_NAME)
    val actions: List<Action>,

    @Json(name = "favorite")
    val favorite: Boolean? = null,

    @Json(name = "room")
    val room: String? = null,

    @ColumnInfo(name = "favorite_position")
    var favoritePosition: Int = Int.MAX_VALUE,
) {

    @Ignore
    fun getDvValue(): Int? {
        // Maps the icon string to a DeviceView and returns its resActive. Returns null when the
        // icon maps to no view or maps to AT_HOME.
        return DeviceView.fromString(icon)?.let {
            when (it) {
                AT_HOME -> null
                else -> it
            }?.resActive
        }
    }

    fun getScenarioKind(): ScenarioKind {
        // Compares kind with each constant's lowercase toString, so "cloud" gives CLOUD. Any
        // unmatched text, including different capitalisation, gives UNKNOWN.
        return ScenarioKind.values().find { it.toString() == kind } ?: ScenarioKind.UNKNOWN
    }

    enum class ScenarioKind {
        CLOUD, DEVICE, CC, UNKNOWN;

        /**
         * getScenarioKind matches stored kind strings against these values, so changing them
         * changes how existing rows are classified.
         */
        override fun toString(): String {
            return when (this) {
                CLOUD -> "cloud"
                DEVICE -> "device"
                CC -> "cc"
                UNKNOWN -> "unknown"
            }
        }
    }

    companion object {
        const val TABLE_NAME = "Script"
        const val CONDITIONS_NAME = "conditions"
        const val ACTIONS_NAME = "actions"
    }

    /**
     * Get true if the only condition is a manual launch condition.
     *
     * @return true if scenario activated only manually
     */
    fun isManualScenario(): Boolean {
        conditions.let {
            // Yields true only for a list of exactly one ManualLaunchCondition. An empty list, or
            // one with several conditions, returns false.
            if (it.size == 1 && (it.isEmpty() || it.all { condition -> condition is ManualLaunchCondition }))
                return true
        }
        return false
    }

    fun getDeviceID(): String {
        // Without a serverId, a fixed placeholder string is returned instead of null.
        return serverId ?: "testId"
    }

    fun isActive(): Boolean {
        // Any non-null serverId, meaning the scenario carries a server id, counts as active.
        serverId?.let { return true }
        return false
    }
}
