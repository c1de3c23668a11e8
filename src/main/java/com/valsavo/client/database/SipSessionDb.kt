/*
 * Declares the Room database of SipSession rows at schema version 2, without schema export,
 * reached through sipSessionsDao. DB_NAME holds a database file name.
 */
package com.valsavo.client.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valsavo.client.database.sip.SipSession
import com.valsavo.client.database.sip.SipSessionDao

@Database(
    entities = [
        SipSession::class
    ],
    version = 2,
    exportSchema = false
)
abstract class SipSessionDb : RoomDatabase() {
    companion object {
        const val DB_NAME = "call_manager_db.db"
    }

    abstract val sipSessionsDao: SipSessionDao
}
