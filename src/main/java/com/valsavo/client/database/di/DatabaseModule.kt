/*
 * Builds the app's Room database through Koin and exposes its DAOs as Koin singletons.
 * databaseModule picks an in-memory or file-backed builder from the flavor string, attaches
 * executors and the migration list, and builds the database once. databaseDaos maps DAO interfaces
 * to factory objects that read the matching property off that database. Both modules must be
 * loaded together, because every DAO definition resolves AppDatabase from the Koin scope and would
 * fail to resolve without databaseModule.
 */
package com.valsavo.client.database.di

import androidx.room.Room
import com.valsavo.client.base.devices.base.views.GATE
import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.DatabaseMigrations
import com.valsavo.client.database.RoomMigrationHelper
import com.valsavo.client.database.dao.ColorDao
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.DeviceFirmwareDao
import com.valsavo.client.database.dao.FaceDao
import com.valsavo.client.database.dao.GroupmentDao
import com.valsavo.client.database.dao.HousesDao
import com.valsavo.client.database.dao.INewCamDidDao
import com.valsavo.client.database.dao.IntercomSectionDao
import com.valsavo.client.database.dao.MeterStatisticDao
import com.valsavo.client.database.dao.NotificationDao
import com.valsavo.client.database.dao.OrderInsideRoomDao
import com.valsavo.client.database.dao.RoomConditionDao
import com.valsavo.client.database.dao.ScriptsDao
import com.valsavo.client.database.dao.TariffDao
import com.valsavo.client.database.dao.TariffDaoHeat
import com.valsavo.client.database.dao.TariffDaoWater
import com.valsavo.client.database.dao.YooseeSenserDao
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.database.dao.sub.CamsDeviceDao
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.database.dao.sub.RfDeviceDao
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.database.dao.sub.WifiDeviceDao
import com.valsavo.client.database.utils.LimitedUtils
import com.valsavo.client.strings.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The caller passes the flavor in, so it decides the storage. Only the exact string "rcp04"
 * selects memory, and any other value opens the named file.
 */
fun databaseModule(buildConfigFLAVOR: String): Module = module {

    // Koin builds this on first request and then shares that one instance, and androidContext()
    // needs Koin started with an Android context. The chain below drops and recreates all tables
    // when Room finds no migration path from the stored version, losing local data instead of
    // crashing. Transactions and ordinary queries get separate executors from LimitedUtils, built
    // with 3 and 24. Room picks migrations by their start and end versions, not by their place in
    // the list. RelayRollerSectionMigration receives two localized strings read at build time, so
    // they follow the device language at that moment.
    single<AppDatabase> {
        // The "rcp04" flavor keeps the database in memory only
        (if (buildConfigFLAVOR == "rcp04") {
            // Data lives only as long as the process. Each start creates a fresh schema at the
            // current version, so nothing stored earlier is there to migrate.
            Room.inMemoryDatabaseBuilder(
                androidContext(),
                AppDatabase::class.java
            )
        } else {
            // Keeps data in the file valsavoHouses.db in the app's database directory. Changing
            // this name would open a new, empty database and leave the old file unused.
            Room.databaseBuilder(
                androidContext(),
                AppDatabase::class.java,
                "valsavoHouses.db"
            )
        })
            .fallbackToDestructiveMigration()
            .setTransactionExecutor(LimitedUtils.createLimitedRoomTransactionDispatcher(3))
            .setQueryExecutor(LimitedUtils.createLimitedRoomQueryDispatcher(24))
            .addMigrations(
                RoomMigrationHelper(),
                DatabaseMigrations.NotificationMigration(),
                DatabaseMigrations.INewCamEntity(),
                DatabaseMigrations.AddBatteryWifiRfMigration(),
                DatabaseMigrations.INewCamDidEntityMigration(),
                DatabaseMigrations.HouseUserIdMigration(),
                DatabaseMigrations.INewCamEntityMigration(),
                DatabaseMigrations.CamsCollapsedRoomsMigration(),
                DatabaseMigrations.HiddenMigration(),
                DatabaseMigrations.ScenarioFavoriteMigration(),
                DatabaseMigrations.LastActivityRFMigration(),
                DatabaseMigrations.ChangePrimaryKeyForNotification(),
                DatabaseMigrations.OrderAndCollapseMigration(),
                DatabaseMigrations.PowerStripMigration(),
                DatabaseMigrations.RelayRollerSectionMigration(
                    androidContext().getString(R.string.channel_2),
                    androidContext().getString(R.string.roller_default_name),
                    GATE.strPresent,
                ),
                DatabaseMigrations.WallSwitch2Migration(),
                DatabaseMigrations.NotificationLocalMigration(),
                DatabaseMigrations.ChangeTableNotificationForV5(),
                DatabaseMigrations.MIGRATION_66_67(),
                DatabaseMigrations.IotLockedHouseMigration(),
                DatabaseMigrations.CreatedAtCamerasMigration(),
                DatabaseMigrations.IotIdMigration(),
                DatabaseMigrations.MIGRATION_107_108(),
                DatabaseMigrations.AddFaceTableMigration(),
                DatabaseMigrations.AddMotionSensorColumnToYooSeeMigration(),
                DatabaseMigrations.AddIntercomSectionMigration(),
                DatabaseMigrations.MIGRATION_112_113(),
                DatabaseMigrations.AddTamperColumnToRealDeviceMigration(),
                DatabaseMigrations.MIGRATION_114_115(),
                DatabaseMigrations.MIGRATION_115_116(),
                DatabaseMigrations.DeviceEntitiesPositionColumnMigration(),
                DatabaseMigrations.Relay2AndRoomConditionPositionColumnMigration(),
                DatabaseMigrations.MIGRATION_118_119(),
                DatabaseMigrations.MIGRATION_119_120(),
                DatabaseMigrations.MIGRATION_120_121(),
                DatabaseMigrations.MIGRATION_121_122(),
                DatabaseMigrations.MIGRATION_122_123(),
                DatabaseMigrations.MIGRATION_123_124(),
                DatabaseMigrations.MIGRATION_124_125(),
                DatabaseMigrations.MIGRATION_125_126(),
                DatabaseMigrations.MIGRATION_126_127(),
                DatabaseMigrations.MIGRATION_127_128(),
                DatabaseMigrations.MIGRATION_128_129(),
                DatabaseMigrations.MIGRATION_129_130(),
            )
            .build()
    }
}

/**
 * Each definition is a factory object whose invoke matches Koin's definition signature. It
 * resolves the AppDatabase singleton and returns one of that database's DAO properties, so no DAO
 * can be created before the database is built.
 */
val databaseDaos: Module = module {
    single<ColorDao>(definition = ColorDaoFactory)
    single<DeviceFirmwareDao>(definition = DeviceFirmwareDaoFactory)
    single<GroupmentDao>(definition = GroupmentDaoFactory)
    single<MeterStatisticDao>(definition = MeterStatisticDaoFactory)
    single<NotificationDao>(definition = NotificationDaoFactory)
    single<OrderInsideRoomDao>(definition = OrderInsideRoomDaoFactory)
    single<RoomConditionDao>(definition = RoomConditionDaoFactory)
    single<ScriptsDao>(definition = ScriptsDaoFactory)
    single<TariffDao>(definition = TariffDaoFactory)
    single<HousesDao>(definition = HousesDaoFactory)
    single<DeviceDao>(definition = DeviceDaoFactory)
    single<CamsDeviceDao>(definition = CamsDeviceDaoFactory)
    single<CCDeviceDao>(definition = CcDeviceDaoFactory)
    single<IotDeviceDao>(definition = IotDeviceDaoFactory)
    single<RfDeviceDao>(definition = RfDeviceDaoFactory)
    single<SstDeviceDao>(definition = SstDeviceDaoFactory)
    single<WifiDeviceDao>(definition = WifiDeviceDaoFactory)
    single<TariffDaoHeat>(definition = TariffDaoHeatFactory)
    single<TariffDaoWater>(definition = TariffDaoWaterFactory)
    single<FaceDao>(definition = FaceDaoFactory)
    single<INewCamDidDao>(definition = NewCamDidDaoFactory)
    single<YooseeSenserDao>(definition = YooseeSenserDaoFactory)
    single<IntercomSectionDao>(definition = IntercomSectionDaoFactory)
    single<TariffDaoWater>(definition = TariffDaoWaterFactory2)
}
