/*
 * Room reads of the ControllerEntity table: the Flowable results emit again on each table change,
 * the Single runs its count when subscribed, and the rest run on the calling thread.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.house.model.ControllerEntity
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Controllers (TSU) of the houses. Rows with sync 3 are marked deleted and are left out of every
 * query.
 */
@Dao
abstract class TSUDao : BaseDao<ControllerEntity> {

    @Query("SELECT * FROM ControllerEntity WHERE sync != 3")
    abstract fun allControllers(): Flowable<List<ControllerEntity>>

    /**
     * Counts live rows holding this deviceId, like count(mac) but returned directly; the second
     * sync check repeats the first.
     */
    @Query("""
        SELECT COUNT(*) FROM ControllerEntity
         WHERE sync != 3 AND deviceId == :idWho AND sync != 3
         """)
    abstract fun housesCount(idWho: String): Int

    @Query("""
        SELECT * FROM ControllerEntity
         WHERE houseId == :houseId AND sync != 3 LIMIT 1
          """)
    abstract fun getForHouse(houseId: Int): ControllerEntity?

    @Query("""
        SELECT * FROM ControllerEntity
         WHERE houseId == :houseId AND sync != 3
          """)
    abstract fun getAllForHouse(houseId: Int): List<ControllerEntity>

    /**
     * Same query as getForHouse.
     */
    @Query("SELECT * FROM ControllerEntity WHERE houseId == :houseId AND sync != 3 LIMIT 1")
    abstract fun getAnyForHouse(houseId: Int): ControllerEntity?

    @Query("SELECT COUNT(*) FROM ControllerEntity WHERE sync != 3")
    abstract fun count(): Int

    /**
     * No DISTINCT, so a house with several live controllers appears once per controller.
     */
    @Query("SELECT houseId FROM ControllerEntity WHERE sync != 3")
    abstract fun getHouseIdsWithControllers(): Flowable<List<Int>>

    @Query("SELECT COUNT(*) FROM ControllerEntity WHERE deviceId == :mac AND sync != 3")
    abstract fun count(mac: String): Single<Int>
}
