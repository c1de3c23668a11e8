/*
 * Generic Room DAO contract that the entity DAOs inherit, giving them batch insert, update and
 * delete for both lists and arrays.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    /**
     * With REPLACE, a row whose key clashes is removed and the new one inserted. The returned
     * array holds the new row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: List<T>): LongArray?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotSuspend(vararg obj: T): LongArray

    /**
     * Update and delete match rows by primary key and return how many rows changed.
     */
    @Update
    suspend fun update(obj: List<T>): Int?

    @Delete
    suspend fun delete(obj: List<T>): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: Array<T>): LongArray?

    @Update
    suspend fun update(obj: Array<T>): Int?

    @Delete
    suspend fun delete(obj: Array<T>): Int?
}
