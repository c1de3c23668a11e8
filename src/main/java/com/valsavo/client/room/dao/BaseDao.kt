package com.valsavo.client.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<in T> {

    /**
     * Insert generic dao
     *
     * @param obj [T] objects array that needs to be inserted in DB
     * @return row ids of the inserted items
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T): LongArray
    /**
     * REPLACE removes any row whose key clashes and inserts the new one, so re-inserting an item
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: List<T>): LongArray

    /**
     * Update generic dao
     *
     * @param obj [T] objects array that needs to be updated in DB
     * @return number of items updated
     */
    @Update
    fun update(vararg obj: T): Int
    /**
     * Rows are matched by primary key; items with no stored row are skipped and not counted.
     */
    @Update
    fun update(obj: List<T>): Int

    /**
     * Delete generic dao
     *
     * @param obj [T] objects array that needs to be deleted in DB
     * @return number of items deleted
     */
    @Delete
    fun delete(vararg obj: T): Int
    @Delete
    fun delete(obj: List<T>):Int
}
