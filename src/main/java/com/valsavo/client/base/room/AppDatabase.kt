/*
 * Declares the app's Room database. The @Database annotation registers fifty entity classes at
 * schema version 114, @TypeConverters adds six converters for column types, and the abstract
 * getters expose DAOs whose implementations Room supplies. Beside these, a hand-kept list of SQL
 * table names drives clearAllTablesSuspendable, which empties each listed table inside one
 * suspending transaction. The list is not derived from the entity annotations, so the two must be
 * kept in step by hand. A failing DELETE is logged and skipped rather than aborting the wipe.
 */
package com.valsavo.client.base.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.withTransaction

import com.valsavo.client.base.room.converters.DateConverter
import com.valsavo.client.base.room.converters.DeviceTypeConverter
import com.valsavo.client.base.room.converters.DeviceViewConverter
import com.valsavo.client.base.room.converters.FloatArrayConverter
import com.valsavo.client.base.room.converters.RollerMoveConverter
import com.valsavo.client.base.room.converters.StringArrayConverter
import com.valsavo.client.base.room.dao.ColorDao
import com.valsavo.client.base.room.dao.DeviceFirmwareDao
import com.valsavo.client.base.room.dao.FavoriteScenariosDao
import com.valsavo.client.base.room.dao.GroupmentDao
import com.valsavo.client.base.room.dao.HousesDao
import com.valsavo.client.base.room.dao.INewCamDao
import com.valsavo.client.database.dao.INewCamDidDao
import com.valsavo.client.base.room.dao.IntercomSectionDao
import com.valsavo.client.base.room.dao.LocalSettingsDao
import com.valsavo.client.base.room.dao.OrderInsideRoomDao
import com.valsavo.client.base.room.dao.PowerStripDao
import com.valsavo.client.base.room.dao.RealDevicesDaoRepository
import com.valsavo.client.base.room.dao.Relay2Dao
import com.valsavo.client.base.room.dao.RfDeviceDao
import com.valsavo.client.base.room.dao.RoomConditionDao
import com.valsavo.client.base.room.dao.ScriptsDao
import com.valsavo.client.base.room.dao.TSUDao
import com.valsavo.client.base.room.dao.TariffDao
import com.valsavo.client.base.room.dao.TariffDaoHeat
import com.valsavo.client.base.room.dao.TariffDaoWater
import com.valsavo.client.base.room.dao.TeploluxDao
import com.valsavo.client.base.room.dao.WallSwitch2Dao
import com.valsavo.client.base.room.dao.WiFiDeviceDao
import com.valsavo.client.base.room.entities.FavoriteScenarioEntity
import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.base.room.entities.OrderInsideRoomEntity
import com.valsavo.client.base.room.entities.RoomCondition
import com.valsavo.client.database.entities.DeviceFirmwareStatus
import com.valsavo.client.database.entities.DeviceFirmwareVersion
import com.valsavo.client.database.entities.INewCamDidEntity
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamDao
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamDao
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeSenserEntity
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.cc.BinarySensor
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.cc.ButtonsSensor
import com.valsavo.client.modules.devices.cc.Dimmer
import com.valsavo.client.modules.devices.cc.FloodSensor
import com.valsavo.client.modules.devices.cc.GasSensor
import com.valsavo.client.modules.devices.cc.GlassSensor
import com.valsavo.client.modules.devices.cc.HumiditySensor
import com.valsavo.client.modules.devices.cc.LightSensor
import com.valsavo.client.modules.devices.cc.PirSensor
import com.valsavo.client.modules.devices.cc.Roller
import com.valsavo.client.modules.devices.cc.SmokeSensor
import com.valsavo.client.modules.devices.cc.TemperatureHumiditySensor
import com.valsavo.client.modules.devices.cc.Thermometer
import com.valsavo.client.modules.devices.cc.VirtualRelay
import com.valsavo.client.modules.devices.cc.ZwaveController
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.ColorRepository
import com.valsavo.client.database.dao.FaceDao
import com.valsavo.client.database.entities.FaceLocal
import com.valsavo.client.modules.house.house.model.ControllerEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.LocalSettingsIOS
import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasModel
import com.valsavo.client.modules.iot.devices.DevicesDao
import com.valsavo.client.modules.iot.devices.IotDeviceEntity
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao
import com.valsavo.client.modules.iot.intercoms.db.IntercomSection
import com.valsavo.client.database.entities.MeterStatistic
import com.valsavo.client.database.dao.MeterStatisticDao
import com.valsavo.client.modules.notifications.Notification
import com.valsavo.client.modules.notifications.NotificationDao
import com.valsavo.client.modules.devices.cc.ScenarioSecurity
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.modules.statistics.StatisticTariff
import com.valsavo.client.modules.statistics.StatisticTariffHeat
import com.valsavo.client.modules.statistics.StatisticTariffWater

import timber.log.Timber

/**
 * Room checks the stored schema against these entities when the database is opened. Changing an
 * entity's columns, or adding or removing a class here, requires raising version above 114
 * together with a matching migration or destructive fallback where the database is built. Without
 * these, opening the database throws.
 */
@Database(
    entities =
        [
            House::class,
            ControllerEntity::class,
            StatisticTariff::class,
            LocalSettingsIOS::class,
            WifiDevicesEntity::class,
            RfDeviceEntity::class,
            PowerStripEntity::class,
            INewCamEntity::class,
            FenrofenCamEntity::class,
            YooseeCamEntity::class,
            DeviceFirmwareStatus::class,
            DeviceFirmwareVersion::class,
            WifiScenarioModel::class,
            ColorRepository.Color::class,
            Relay2::class,
            TeploluxDevice::class,
            Notification::class,
            GroupmentEntity::class,
            INewCamDidEntity::class,
            FavoriteScenarioEntity::class,
            OrderInsideRoomEntity::class,
            WallSwitch2Entity::class,
            Room::class,
            BinarySensor::class,
            BinarySwitch::class,
            ButtonsSensor::class,
            Dimmer::class,
            FloodSensor::class,
            GasSensor::class,
            GlassSensor::class,
            HumiditySensor::class,
            LightSensor::class,
            PirSensor::class,
            Roller::class,
            SmokeSensor::class,
            TemperatureHumiditySensor::class,
            Thermometer::class,
            ZwaveController::class,
            VirtualRelay::class,
            ScenarioSecurity::class,
            YooseeSenserEntity::class,
            IntercomRelayModel::class,
            IotDeviceEntity::class,
            MeterStatistic::class,
            StatisticTariffWater::class,
            StatisticTariffHeat::class,
            IOTCamerasModel::class,
            RoomCondition::class,
            FaceLocal::class,
            IntercomSection::class,
        ],
    version = 114,

)
/**
 * Converters registered at database level apply to every entity and DAO in this database. Room
 * uses them for any field or query parameter whose type has no built-in SQLite mapping. A field of
 * such a type with no matching converter fails at build time.
 */
@TypeConverters(
    value = [
        StringArrayConverter::class,
        FloatArrayConverter::class,
        DeviceTypeConverter::class,
        DeviceViewConverter::class,
        RollerMoveConverter::class,
        DateConverter::class,
    ]
)
/**
 * Abstract because Room provides the concrete subclass. Instances are obtained through a Room
 * database builder, not by direct construction.
 */
abstract class AppDatabase : RoomDatabase() {
    // SQL table names that clearAllTablesSuspendable empties, in this order. They must match each
    // entity's table name, which can differ from its class name, and a table left out of this list
    // keeps its rows after a wipe. sqlite_sequence is SQLite's internal table of AUTOINCREMENT
    // counters. Clearing it means the next generated id in an emptied AUTOINCREMENT table is 1
    // again, not the old maximum plus one.
    val tables = listOf(
        "House", "ControllerEntity", "StatisticTariff", "LocalSettingsIOS",
        "WifiDevices", "RfDevices", "PowerStrip", "INewCams", "YooseeCamEntity",
        "DeviceFirmwareStatus", "DeviceFirmwareVersion", "WifiScenarioModel",
        "Color", "Relay2", "TeploluxDevice", "Notification", "Groupments",
        "INewCamDidEntity", "FavoriteScenarios", "Order_inside_rooms",
        "WallSwitch2", "Room", "BinarySensor", "BinarySwitch",
        "ButtonsSensor", "Dimmer", "FloodSensor", "GasSensor", "GlassSensor", "HumiditySensor",
        "LightSensor", "PirSensor", "Roller", "SmokeSensor", "TemperatureHumiditySensor",
        "Thermometer", "ZwaveController", "VirtualRelay", "ScenarioSecurity",
        "YooseeSenserEntity", "IntercomRelayModel", "IOTCamerasModel", "IotDeviceEntity",
        "sqlite_sequence", "StatisticTariffWater", "StatisticTariffHeat",
        "RoomCondition", "MiariCams", "face_cache", "intercom_section"
    )

    // Room implements each abstract getter, and callers use these to reach the queries for one
    // table or area rather than running SQL themselves.
    abstract fun getHousesDao(): HousesDao
    abstract fun getWifiDao(): WiFiDeviceDao
    abstract fun getTeploluxDao(): TeploluxDao
    abstract fun getRfDeviceDao(): RfDeviceDao
    abstract fun getPowerStripDao(): PowerStripDao
    abstract fun getLocalSettingsDao(): LocalSettingsDao
    abstract fun getFenrofenCamDao(): FenrofenCamDao
    abstract fun getINewCamDao(): INewCamDao
    abstract fun getYooseeCamDao(): YooseeCamDao
    abstract fun getTariffDao(): TariffDao
    abstract fun getTariffDaoWater(): TariffDaoWater
    abstract fun getTariffDaoHeat(): TariffDaoHeat
    abstract fun getDeviceFirmwareDao(): DeviceFirmwareDao
    abstract fun getScriptsDao(): ScriptsDao
    abstract fun getTsuDao(): TSUDao
    abstract fun getColorDao(): ColorDao
    abstract fun getRelay2Dao(): Relay2Dao
    abstract fun getINewCamDidDao(): INewCamDidDao
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getGroupmentDao(): GroupmentDao
    abstract fun getFavoriteScenariosDao(): FavoriteScenariosDao
    abstract fun getOrderInsideRoomDao(): OrderInsideRoomDao
    abstract fun getWallSwitch2Dao(): WallSwitch2Dao
    // These seventeen getters return DAOs nested in RealDevicesDaoRepository, one for each device
    // class from BinarySensor to ScenarioSecurity in the entity list, in the same order.
    abstract fun getBinarySensorDao(): RealDevicesDaoRepository.BinarySensorDao
    abstract fun getBinarySwitchDao(): RealDevicesDaoRepository.BinarySwitchDao
    abstract fun getButtonsSensorDao(): RealDevicesDaoRepository.ButtonsSensorDao
    abstract fun getDimmerDao(): RealDevicesDaoRepository.DimmerDao
    abstract fun getFloodSensorDao(): RealDevicesDaoRepository.FloodSensorDao
    abstract fun getGasSensorDao(): RealDevicesDaoRepository.GasSensorDao
    abstract fun getGlassSensorDao(): RealDevicesDaoRepository.GlassSensorDao
    abstract fun getHumiditySensorDao(): RealDevicesDaoRepository.HumiditySensorDao
    abstract fun getLightSensorDao(): RealDevicesDaoRepository.LightSensorDao
    abstract fun getPirSensorDao(): RealDevicesDaoRepository.PirSensorDao
    abstract fun getRollerDao(): RealDevicesDaoRepository.RollerDao
    abstract fun getSmokeSensorDao(): RealDevicesDaoRepository.SmokeSensorDao
    abstract fun getTemperatureHumiditySensorDao(): RealDevicesDaoRepository.TemperatureHumiditySensorDao
    abstract fun getThermometerDao(): RealDevicesDaoRepository.ThermometerDao
    abstract fun getZwaveControllerDao(): RealDevicesDaoRepository.ZwaveControllerDao
    abstract fun getVirtualRelayDao(): RealDevicesDaoRepository.VirtualRelayDao
    abstract fun getScenarioSecurityDao(): RealDevicesDaoRepository.ScenarioSecurityDao
    abstract fun getIntercomsRelayDao(): IntercomRelaysDao
    abstract fun getMetersDao(): DevicesDao
    abstract fun getMeterStatisticDao(): MeterStatisticDao
    abstract fun getIotCamerasRelayDao(): IOTCamerasDao
    abstract fun getRoomConditionDao(): RoomConditionDao
    abstract fun getFaceDao(): FaceDao
    abstract fun getIntercomSectionDao(): IntercomSectionDao

    // Suspends while Room runs the block in one transaction, so all the DELETEs commit together at
    // the end. Each failure is caught inside the block, so a failing table never aborts the
    // transaction: the rows deleted from other tables are still committed and nothing is rolled
    // back. The function returns Unit, the value of forEach.
    open suspend fun clearAllTablesSuspendable() = withTransaction {
        // Runs a DELETE with no WHERE clause on each listed name, in list order, removing every
        // row but keeping each table and its schema.
        this@AppDatabase.tables.forEach {
            try {
                // The name is written straight into the SQL text, because table names cannot be
                // bound as parameters, so each entry must be a valid table name exactly as
                // written.
                openHelper.writableDatabase.execSQL("DELETE FROM $it")
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

}
