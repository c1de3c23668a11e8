/*
 * Room DAO for groupments, read whole, per house or by id. Results come as an RxJava Single, a
 * one-shot suspend call or a table-watching Flow.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.valsavo.client.base.room.entities.GroupmentEntity

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

@Dao
abstract class GroupmentDao : BaseDao<GroupmentEntity> {

	/**
	 * The Single emits the full list once. An empty table gives an empty list, not an error.
	 */
	@Query("SELECT * FROM Groupments")
	abstract fun getGroups(): Single<List<GroupmentEntity>>

	/**
	 * houseId is bound as a String here and in the queries below, so the value must match the
	 * stored column exactly.
	 */
	@Query("SELECT * FROM Groupments WHERE houseId == :houseId")
	abstract fun getGroupsForHouse(houseId: String): Single<List<GroupmentEntity>>

	@Query("SELECT * FROM Groupments")
	abstract fun allGroupments(): Flow<List<GroupmentEntity>>

	/**
	 * Suspend, one-shot version of the house filter. The allGroupments overload below streams the
	 * same rows as a Flow.
	 */
	@Query("SELECT * FROM Groupments WHERE houseId = :houseIdV5")
	abstract suspend fun houseGroupments(houseIdV5: String): List<GroupmentEntity>?

	@Query("SELECT * FROM Groupments WHERE houseId = :houseIdV5")
	abstract fun allGroupments(houseIdV5: String): Flow<List<GroupmentEntity>>

	/**
	 * get and getGroup run the same lookup by id and return null when no row matches.
	 */
	@Query("SELECT * FROM Groupments WHERE id == :groupmentId")
	abstract suspend fun get(groupmentId: String): GroupmentEntity?

	@Query("SELECT * FROM Groupments WHERE id == :groupmentId")
	abstract suspend fun getGroup(groupmentId: String): GroupmentEntity?

	@Query("DELETE FROM Groupments WHERE id == :groupmentId")
	abstract suspend fun deleteById(groupmentId: String)

	/**
	 * Emits again on any change to the Groupments table, not only on changes to this row.
	 */
	@Query("SELECT * FROM Groupments WHERE id = :id")
	abstract fun getAsFlow(id: String): Flow<GroupmentEntity>
}
