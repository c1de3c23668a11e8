package com.valsavo.client.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room DAO implementation of DeviceDao; the insertion adapter, the deletion and update adapters
 * and the shared statements below all run against the single database held in __db.
 */
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDeviceEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceEntity;

  /**
   * Same adapter type as the deletion adapter; whether it issues DELETE or UPDATE is fixed by the
   * instance, not the type.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceEntity_1;

  /**
   * acquire() hands out the cached compiled statement only while it is free; release() must follow
   * each use, or later calls compile a fresh statement every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevicesByServer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevicesByServerAndIds;

  private final SharedSQLiteStatement __preparedStmtOfSetDeviceFavorite;

  private final SharedSQLiteStatement __preparedStmtOfSetDevicesFavoriteByGroup;

  private final SharedSQLiteStatement __preparedStmtOfIncrementGroupFavorites;

  private final SharedSQLiteStatement __preparedStmtOfDecrementGroupFavorites;

  private final SharedSQLiteStatement __preparedStmtOfAdjustGroupFavoritesByDelta;

  private final SharedSQLiteStatement __preparedStmtOfSetDeviceSliderValue;

  private final SharedSQLiteStatement __preparedStmtOfClearAllFavoritesByServer;

  private final SharedSQLiteStatement __preparedStmtOfClearAllFavoritesByServerAndGroup;

  private final SharedSQLiteStatement __preparedStmtOfClearAllFavoritesByGroup;

  private final SharedSQLiteStatement __preparedStmtOfClearAllFavoritesGlobal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSliderStatesByServer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSliderStateByServerAndGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupsByServer;

  private final SharedSQLiteStatement __preparedStmtOfSetDeviceMuteStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetDeviceAlertStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetGroupFavorite;

  private final SharedSQLiteStatement __preparedStmtOfClearAllGroupFavorites;

  private final SharedSQLiteStatement __preparedStmtOfSetGroupFavoritesBulk;
}
