/*
 * Declares the app's Room database with 19 entity classes, schema version 135, three chained
 * auto-migrations and database-wide type converters. Room generates the concrete subclass at build
 * time and implements each abstract DAO property, so callers reach the tables only through those
 * DAOs. The one hand-written method deletes the rows of every entity table inside a coroutine
 * context the caller supplies, and it reports the outcome as a Result instead of throwing.
 */
package com.valsavo.client.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valsavo.client.database.converters.DeviceViewConverter
import com.valsavo.client.database.converters.FloatArrayConverter
import com.valsavo.client.database.converters.LocationsConverter
import com.valsavo.client.database.converters.MutableMapConverter
import com.valsavo.client.database.converters.NotificationDataConverter
import com.valsavo.client.database.converters.ScenarioActionsConverter
import com.valsavo.client.database.converters.ScenarioConditionsConverter
import com.valsavo.client.database.converters.StringArrayConverter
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
import com.valsavo.client.database.entities.Colors
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.DeviceFirmwareStatus
import com.valsavo.client.database.entities.DeviceFirmwareVersion
import com.valsavo.client.database.entities.FaceLocal
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.INewCamDidEntity
import com.valsavo.client.database.entities.IntercomSection
import com.valsavo.client.database.entities.MeterStatistic
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.database.entities.NotifyTypesEntity
import com.valsavo.client.database.entities.OrderInsideRoomEntity
import com.valsavo.client.database.entities.Room
import com.valsavo.client.database.entities.Script
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.database.entities.StatisticTariffHeat
import com.valsavo.client.database.entities.StatisticTariffWater
import com.valsavo.client.database.entities.YooseeSenserEntity
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Any change to an entity's columns, or to this list, requires raising the version and adding a
 * migration path. The three AutoMigration entries form a chain, so a database stored at version
 * 132 is upgraded in three steps: 132 to 133, 133 to 134 and 134 to 135. Each spec class from
 * DatabaseMigrations describes changes, such as renames or deletions, that Room cannot infer from
 * the schema difference alone. exportSchema = true makes Room write a schema file for each
 * version, and the auto-migrations compare these files to generate their SQL.
 */
@Database(
    entities = [
        Device::class,
        Room::class,
        House::class,
        NotifyTypesEntity::class,
        Script::class,
        StatisticTariff::class,
        StatisticTariffWater::class,
        StatisticTariffHeat::class,
        DeviceFirmwareStatus::class,
        DeviceFirmwareVersion::class,
        Notification::class,
        Groupment::class,
        YooseeSenserEntity::class,
        INewCamDidEntity::class,
        OrderInsideRoomEntity::class,
        MeterStatistic::class,
        FaceLocal::class,
        Colors::class,
        IntercomSection::class
    ],
    version = 135, exportSchema = true,
    autoMigrations = [
        AutoMigration(132, 133, DatabaseMigrations.AutoMigrationFrom132To133::class),
        AutoMigration(133, 134, DatabaseMigrations.AutoMigrationFrom133To134::class),
        AutoMigration(134, 135, DatabaseMigrations.AutoMigrationFrom134To135::class)
    ]
)

/**
 * Converters registered here apply to every entity and DAO in this database. Each one maps a field
 * type that SQLite cannot store, such as a float array or a map, to a storable column value and
 * back, so a new non-primitive field type needs its converter added to this list.
 */
@TypeConverters(
    StringArrayConverter::class,
    FloatArrayConverter::class,
    DeviceViewConverter::class,
    MutableMapConverter::class,
    NotificationDataConverter::class,
    ScenarioConditionsConverter::class,
    ScenarioActionsConverter::class,
    LocationsConverter::class
)
/**
 * The class is abstract because Room generates the implementing class, so instances come from a
 * Room builder rather than a constructor.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * The generated class implements each abstract DAO property, and all the DAOs operate on this
     * same database.
     */
    abstract val iotDeviceDao: IotDeviceDao
    abstract val sstDeviceDao: SstDeviceDao
    abstract val wifiDeviceDao: WifiDeviceDao
    abstract val camsDeviceDao: CamsDeviceDao
    abstract val rfDeviceDao: RfDeviceDao
    abstract val ccDeviceDao: CCDeviceDao
    abstract val deviceFirmwareDao: DeviceFirmwareDao
    abstract val housesDao: HousesDao
    abstract val notificationDao: NotificationDao
    abstract val deviceDao: DeviceDao
    abstract val scriptsDao: ScriptsDao
    abstract val roomConditionDao: RoomConditionDao
    abstract val groupmentDao: GroupmentDao
    abstract val yooseeSenserDao: YooseeSenserDao
    abstract val iNewCamDidDao: INewCamDidDao
    abstract val orderInsideRoomDao: OrderInsideRoomDao
    abstract val tariffDao: TariffDao
    abstract val meterStatisticDao: MeterStatisticDao
    abstract val tariffDaoWater: TariffDaoWater
    abstract val tariffDaoHeat: TariffDaoHeat
    abstract val faceDao: FaceDao
    abstract val colorDao: ColorDao
    abstract val intercomSectionDao: IntercomSectionDao

    /**
     * List of table names in the database
     */
    private val tableNames = listOf(
        "House", "Groupments", "Device", "Script",
        "Notification", "Room", "face_cache", "INewCamDidEntity",
        "YooseeSenserEntity", "intercom_section", "Order_inside_rooms",
        "StatisticTariff", "MeterStatistic", "StatisticTariffWater",
        "StatisticTariffHeat", "Color", "DeviceFirmwareStatus", "DeviceFirmwareVersion"
    )

    /**
     * Clears all tables in the database and returns a Result.
     * If an error occurs, it returns Result.failure with the exception.
     * Runs clear operation in the given coroutine context.
     * @param dispatcherIO Coroutine context to run the clear operation in.
     */
    suspend fun clearAllTablesSuspendable(dispatcherIO: CoroutineContext): Result<Unit> =
        withContext(dispatcherIO) {
            // runCatching turns any Throwable from the clear into Result.failure after printing
            // its stack trace, so the caller must check the Result; on success the Result carries
            // Unit.
            runCatching {
                // clearAllTables blocks, and Room rejects it on the main thread, so it runs inside
                // dispatcherIO. It deletes the rows of every entity table but keeps the tables and
                // the version, so reopening the database after a clear needs no migration.
                clearAllTables()
            }.onFailure { throwable ->
                throwable.printStackTrace()
            }
        }

}
