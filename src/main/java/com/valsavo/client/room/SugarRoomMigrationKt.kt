@file:JvmName("SugarRoomMigrationKt")

package com.valsavo.client.room

import androidx.sqlite.db.SupportSQLiteDatabase
import com.valsavo.client.utils.AndroidUtils

/** Source tables whose copy failed; their later DROP is skipped, so the old rows are kept. */
internal val failedCopySources = mutableSetOf<String>()

/**
 * Exceptions are logged and swallowed, so later statements still run. If an INSERT fails, the later
 * DROP of its source table is skipped.
 */
internal fun execSQLSafety(db: SupportSQLiteDatabase, query: String) {
    if (failedCopySources.any { query == "DROP TABLE IF EXISTS $it" }) return
    try {
        db.execSQL(query)
    } catch (e: Exception) {
        AndroidUtils.log(e)
        if (query.trimStart().startsWith("INSERT")) failedCopySources.add(query.substringAfterLast("FROM ").trim())
    }
}
