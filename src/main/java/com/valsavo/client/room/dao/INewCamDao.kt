/*
 * Room queries for the INewCams camera table, where rows are matched by deviceId together with
 * houseId, so one device can have a row in more than one house. Every update also writes the
 * syncTime passed in. The Flowable reads emit again whenever Room sees the table change, while the
 * plain reads run once on the calling thread. Only renameRoom, allCameras, allDevicesFlowable and
 * rooms skip rows with sync 3; the per-house and per-device reads return them too.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import io.reactivex.Flowable

/**
 * INewCam cameras of the houses. Rows with sync 3 are marked deleted.
 */
@Dao
abstract class INewCamDao : BaseDao<INewCamEntity> {

    /**
     * Removes every row, in all houses and in any sync state.
     */
    @Query("DELETE FROM INewCams")
    abstract fun clearAll()

    @Query("""
        UPDATE INewCams
         SET password = :password, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId
         """)
    abstract fun updatePassword(deviceId: String, password: String, houseId: Int, syncTime: Long)

    /**
     * Writes the sync column itself, so this is the call that can set a row to 3 or to any other
     * value.
     */
    @Query("UPDATE INewCams SET sync = :sync, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract fun updateMode(deviceId: String, houseId: Int, sync: Int, syncTime: Long)

    @Query("UPDATE INewCams SET quality = :quality, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract fun changeQuality(deviceId: String, houseId: Int, quality: String, syncTime: Long)

    /**
     * Moves every live camera of the house from oldRoom to newRoom; when no camera is in oldRoom,
     * nothing changes.
     */
    @Query("UPDATE INewCams SET room = :newRoom, syncTime = :syncTime WHERE houseId == :houseId AND room = :oldRoom AND sync != 3")
    abstract fun renameRoom(houseId: Int, newRoom: String, oldRoom: String, syncTime: Long)

    @Query("UPDATE INewCams SET name = :name, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract fun updateName(deviceId: String, houseId: Int, name: String, syncTime: Long)

    @Query("UPDATE INewCams SET alarm = :alarm, record = :record, siren = :siren, notify = :notify, syncTime = :syncTime WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract fun updateSettings(deviceId: String, houseId: Int, alarm: Boolean, record: Boolean, siren: Boolean, notify: String, syncTime: Long)

    @Query(""" SELECT * FROM INewCams
                     WHERE houseId == :houseId """)
    abstract fun getForHouse(houseId: Int): Flowable<List<INewCamEntity>>

    @Query(""" SELECT * FROM INewCams
                     WHERE houseId == :houseId """)
    abstract fun getCameras(houseId: Int): List<INewCamEntity>

    @Query(""" SELECT * FROM INewCams
                     WHERE houseId == :houseId
                      AND deviceId == :deviceId LIMIT 1""")
    abstract fun getCamera(deviceId: String, houseId: Int): INewCamEntity?

    @Query(""" SELECT * FROM INewCams
                     WHERE deviceId == :deviceId LIMIT 1""")
    /**
     * Searches all houses; with no ORDER BY, which row comes back when several houses hold the
     * device is not fixed.
     */
    abstract fun getCamera(deviceId: String): INewCamEntity?

    @Query("SELECT * FROM INewCams WHERE sync != 3")
    abstract fun allCameras(): List<INewCamEntity>

    @Query("SELECT * FROM INewCams WHERE sync != 3")
    abstract fun allDevicesFlowable(): Flowable<List<INewCamEntity>>

    /**
     * Null when no row matches.
     */
    @Query("SELECT quality FROM INewCams WHERE deviceId == :deviceId AND houseId == :houseId")
    abstract fun getQuality(deviceId: String, houseId: Int): String?

    @Query("SELECT DISTINCT room FROM INewCams WHERE houseId = :house AND sync != 3")
    abstract fun rooms(house: Int): List<String>
}
