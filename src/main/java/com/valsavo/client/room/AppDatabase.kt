/*
 * Room database base class that exposes one abstract getter for each of its 23 DAOs, and callers
 * reach the stored data only through these getters. A RoomDatabase instance comes from Room's
 * builder, and its runInTransaction lets work through several of these DAOs run as one
 * transaction.
 */
package com.valsavo.client.room

import androidx.room.RoomDatabase

import com.valsavo.client.notifications.NotificationDao
import com.valsavo.client.room.dao.CamsCollapsedRoomsDao
import com.valsavo.client.room.dao.ColorDao
import com.valsavo.client.room.dao.DeviceFirmwareDao
import com.valsavo.client.room.dao.DevicesCollapsedRoomsDao
import com.valsavo.client.room.dao.FavoriteScenariosDao
import com.valsavo.client.room.dao.GroupmentDao
import com.valsavo.client.room.dao.HousesDao
import com.valsavo.client.room.dao.INewCamDao
import com.valsavo.client.room.dao.INewCamDidDao
import com.valsavo.client.room.dao.LocalSettingsDao
import com.valsavo.client.room.dao.MultiBtnRfDao
import com.valsavo.client.room.dao.OrderInsideRoomDao
import com.valsavo.client.room.dao.PowerStripDao
import com.valsavo.client.room.dao.Relay2Dao
import com.valsavo.client.room.dao.ScriptsDao
import com.valsavo.client.room.dao.TSUDao
import com.valsavo.client.room.dao.TariffDao
import com.valsavo.client.room.dao.TemperatureRfDao
import com.valsavo.client.room.dao.TeploluxDao
import com.valsavo.client.room.dao.WallSwitch2Dao
import com.valsavo.client.room.dao.WiFiDeviceDao
import com.valsavo.client.room.dao.WiFiRfDeviceDao

abstract class AppDatabase : RoomDatabase() {
    /**
     * Kotlin compiles each abstract val to an abstract no-argument getter, which is the form Room
     * implements for DAO accessors. Renaming a property therefore changes the getter name that
     * callers use.
     */
    abstract val localSettingsDao: LocalSettingsDao
    abstract val scriptsDao: ScriptsDao
    abstract val groupmentDao: GroupmentDao
    abstract val wifiDao: WiFiDeviceDao
    abstract val rfDao: WiFiRfDeviceDao
    abstract val housesDao: HousesDao
    abstract val wallSwitch2Dao: WallSwitch2Dao
    abstract val temperatureRfDao: TemperatureRfDao
    abstract val tariffDao: TariffDao
    abstract val orderInsideRoomDao: OrderInsideRoomDao
    abstract val devicesCollapsedRoomsDao: DevicesCollapsedRoomsDao
    abstract val powerStripDao: PowerStripDao
    abstract val multiBtnRfDao: MultiBtnRfDao
    abstract val camsCollapsedRoomsDao: CamsCollapsedRoomsDao
    abstract val iNewCamDao: INewCamDao
    abstract val tsuDao: TSUDao
    abstract val teploluxDao: TeploluxDao
    abstract val relay2Dao: Relay2Dao
    abstract val colorDao: ColorDao
    abstract val deviceFirmwareDao: DeviceFirmwareDao
    abstract val favoriteScenariosDao: FavoriteScenariosDao
    abstract val iNewCamDidDao: INewCamDidDao
    /**
     * NotificationDao comes from the notifications package rather than room.dao, yet this same
     * database serves it like the other DAOs.
     */
    abstract val notificationDao: NotificationDao
}
