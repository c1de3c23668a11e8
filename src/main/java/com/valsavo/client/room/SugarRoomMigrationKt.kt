@file:JvmName("SugarRoomMigrationKt")

package com.valsavo.client.room

import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsavo.client.utils.AndroidUtils

/**
 * Exceptions are logged and swallowed, so later statements still run.
 */
internal fun execSQLSafety(db: SupportSQLiteDatabase, query: String) {
    try {
        db.execSQL(query)
    } catch (e: Exception) {
        AndroidUtils.log(e)
    }
}
