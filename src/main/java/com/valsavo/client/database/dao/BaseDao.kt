/*
 * Shared Room DAO contract that the entity DAOs extend for generic writes. Inserts replace any row
 * with a conflicting key and return the new row ids. Updates and deletes match rows by primary key
 * and return the affected count.
 */
package com.valsavo.client.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun insert(vararg obj: T): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun insert(obj: List<T>): LongArray

    /**
     * Unlike the other methods this is not suspend, so it runs on the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertTransaction(obj: List<T>): LongArray

    @Update
    suspend fun update(vararg obj: T): Int

    @Update
    suspend fun update(obj: List<T>): Int

    @Delete
    suspend fun delete(vararg obj: T): Int

    @Delete
    @Transaction
    suspend fun delete(obj: List<T>): Int
}
