/*
 * Reads groupments in full, per house or by id, and deletes one by id; inserts and updates come
 * from the inherited generic methods.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.room.entities.GroupmentEntity
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class GroupmentDao: BaseDao<GroupmentEntity> {

    @Query("SELECT * FROM groupments")
    abstract fun getGroups(): Single<List<GroupmentEntity>>

    @Query("SELECT * FROM groupments WHERE house_id = :houseId")
    abstract fun getGroupsForHouse(houseId: String): Single<List<GroupmentEntity>>

    /**
     * Maybe completes without a value when the id is absent.
     */
    @Query("SELECT * FROM groupments WHERE id = :groupmentId")
    abstract fun getGroup(groupmentId: String): Maybe<GroupmentEntity>

    @Query("DELETE FROM groupments WHERE id = :groupmentId")
    abstract fun deleteById(groupmentId: String)

}
