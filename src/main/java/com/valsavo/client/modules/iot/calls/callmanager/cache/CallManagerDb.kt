/*
 * Room database holding only the SIP session table, built once from the application context on
 * first access to db and shared after that through the lazy delegate.
 */
package com.valsavo.client.modules.iot.calls.callmanager.cache

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.valsavo.client.ValsavoApplication

@Database(entities = [SipSession::class], version = 2)
internal abstract class CallManagerDb : RoomDatabase() {

    abstract val sipSessionDao: SipSessionDao

    companion object {

        const val DB_NAME = "call_manager_db.db"

        private val lazyDb: Lazy<CallManagerDb> = lazy {
            // If no migration path exists for a version change, the tables are dropped and
            // recreated, so stored sessions are lost instead of the app failing.
            Room.databaseBuilder(ValsavoApplication.context, CallManagerDb::class.java, DB_NAME)
                .fallbackToDestructiveMigration()
                .build()
        }

        val db: CallManagerDb by lazyDb
    }
}
