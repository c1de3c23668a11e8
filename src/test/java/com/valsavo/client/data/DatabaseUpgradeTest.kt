/*
 * Checks that each of four Room `Migration` objects keeps a saved camera when it upgrades a
 * database built by hand at schema version 38. `databaseAt38` opens a new database whose
 * `onCreate` makes the `INewCameras` table and inserts one row. The test runs one migration on
 * each new database and reads the row back from `INewCams`. It passes only if every migration
 * carries the row, with its password, into that table.
 */
package com.valsavo.client.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.room.SugarRoomMigration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An install still at database version 38 upgrades; what it saved stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class DatabaseUpgradeTest {

    @After
    fun tearDown() {
        // Clears Koin's global context so that the next test's application start can begin its
        // own.
        stopKoin()
    }

    /** A database at version 38 that holds one saved camera. */
    private fun databaseAt38(): SupportSQLiteDatabase = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).callback(object : SupportSQLiteOpenHelper.Callback(38) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // The primary key is the pair (houseId, deviceId). The read after migration looks
                // the row up by that pair: 7 and "VSTC123456".
                db.execSQL("CREATE TABLE `INewCameras` (`password` TEXT NOT NULL, `quality` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `room` TEXT NOT NULL, `houseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sync` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`houseId`, `deviceId`))")
                // Values bind in column order: password, quality, deviceId, room, houseId, name,
                // sync, syncTime. So the row has name "Gate", password "gate-pass", quality "hd"
                // and room "Yard".
                db.execSQL("INSERT INTO `INewCameras` VALUES (?, ?, ?, ?, ?, ?, ?, ?)", arrayOf<Any>("gate-pass", "hd", "VSTC123456", "Yard", 7, "Gate", 1, 1700000000000L))
            }

            // The configuration sets no name, so each open gives a new in-memory database.
            // `onCreate` runs every time and no upgrade path through this helper is reached.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }).build()
    ).writableDatabase

    @Test
    fun anUpgradeFrom38KeepsTheSavedCamerasAndTheirPasswords() {
        val migrations = listOf<Migration>(
            com.valsavo.client.base.room.RoomMigrationHelper(),
            com.valsavo.client.room.RoomMigrationHelper(),
            com.valsavo.client.database.RoomMigrationHelper(),
            SugarRoomMigration(),
        )
        for (migration in migrations) {
            // A new database for each migration, so that one migration's changes cannot hide
            // another's failure.
            val db = databaseAt38()
            // The migration is called directly, without Room, so only its SQL effect on the table
            // and row is checked.
            migration.migrate(db)
            // The table name here is `INewCams`, not `INewCameras`, so the row must end up in the
            // renamed table.
            db.query("SELECT `name`, `password`, `quality`, `room` FROM `INewCams` WHERE `houseId` = ? AND `deviceId` = ?", arrayOf<Any>(7, "VSTC123456")).use {
                assertTrue("${migration.javaClass.name} lost the camera", it.moveToFirst())
                // Reads the four columns as strings in SELECT order and compares them with the
                // values inserted at version 38.
                assertEquals(listOf("Gate", "gate-pass", "hd", "Yard"), (0 until 4).map { i -> it.getString(i) })
            }
            // Closes each in-memory database before the next migration gets a new one.
            db.close()
        }
    }
}
