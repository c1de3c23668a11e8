package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity(
    indices = [Index(value = [House.IDV5], unique = true)],
    tableName = "House"
)
data class House(
    @ColumnInfo(name = ID)
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @ColumnInfo(name = IDV5)
    @SerializedName("id")
    var houseIdV5: String = "",

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("updated_at")
    var updated_at: String? = null,

    @SerializedName("deleted_at")
    var deleted_at: String? = null,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("alarmed")
    var alarmed: Boolean? = null,

    @SerializedName("iot_locked_id")
    var iotLockedId: String? = null,

    @SerializedName("devices_count")
    var devicesCount: Int? = null,

    @SerializedName("scripts_count")
    var scriptsCount: Int? = null,

    @SerializedName("devices_groups_count")
    var devicesGroupsCount: Int? = null,

    @SerializedName("favorites_count")
    var favoritesCount: Int? = null,

    @SerializedName("timezone")
    var timezone: String? = null,

    @SerializedName("show_hidden")
    var showHidden: Boolean = false,

    @SerializedName("devices_auto_update")
    var devicesAutoUpdate: Boolean? = null,

    // Параметры доступа к дому
    // basic - частичный доступ
    // extended - расширенный доступ
    // full - владелец дома
    @SerializedName(ACCESS)
    var access: String? = null,

    @SerializedName("location")
    var location: Location? = null,

    ) : BaseSyncEntity() {

    @Ignore
    var devices: MutableList<Device> = ArrayList()

    /**
     * Also not stored, so it starts empty on every loaded row, the same as devices.
     */
    @Ignore
    var devicesGroups: MutableList<Groupment> = ArrayList()

    /**
     * A null, empty or whitespace-only id gives false; any other text gives true.
     */
    val iotLocked: Boolean
        get() = !iotLockedId.isNullOrBlank()

    /**
     * Only "basic" counts as limited, so "extended", "full" or a null access all return false.
     */
    fun hasLimitedAccess(): Boolean {
        return GUEST == access
    }

    @Ignore
    fun isAlarmed(): Boolean {
        // A null alarmed value reads as false, so callers need not handle the unknown state.
        return alarmed == true
    }

    fun setAlarmed(value: Boolean) {
        alarmed = value
    }

    fun getIotId(): String? {
        return iotLockedId
    }

    /**
     * Stores "basic", which makes hasLimitedAccess return true.
     */
    fun setGuest() {
        access = GUEST
    }

    /**
     * Stores "full", which makes hasLimitedAccess return false.
     */
    fun setOwner() {
        access = UNLIMITED_ACCESS
    }


    companion object {
        const val TABLE_NAME = "House"
        const val ID = "id"
        const val IDV5 = "id_v5"

        const val ACCESS = "access"
        const val GUEST = "basic"
        const val EXTENDED_GUEST = "extended"
        const val UNLIMITED_ACCESS = "full"
    }
}
