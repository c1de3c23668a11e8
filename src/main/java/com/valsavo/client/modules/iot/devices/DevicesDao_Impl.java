/*
 * Stores and reads IoT devices in the IotDeviceEntity table, where each row holds identity fields
 * plus a flattened State and a flattened ParametersEntity. Three writing adapters bind the same 23
 * columns in the same order and differ only in conflict handling. insertAll ignores duplicates,
 * insertDevice replaces them, and updateDevices rewrites rows matched by id and houseId. Reads
 * filtered by meter type come in Flow and blocking pairs, while lookups by id or house are suspend
 * functions. replaceAllDevices, upsertDevices and replaceDevicesForHouse run DevicesDao's own
 * bodies inside one suspending transaction, and every read rebuilds rows through one cursor
 * converter.
 */
package com.valsavo.client.modules.iot.devices;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.android.iot.api.intercoms.entity.devices.State;
import com.valsavo.client.base.room.converters.DateConverter;
import com.valsavo.client.modules.iot.devices.IotDeviceEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of DevicesDao over the IotDeviceEntity table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DevicesDao_Impl implements DevicesDao {
  // Every statement, cursor and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // One converter instance serves both directions for lastActivity. It turns a Date into a Long
  // when binding and a Long back into a Date when reading.
  private final DateConverter __dateConverter = new DateConverter();

  // Shared compiled statements for the three single-purpose writes. Every acquire below is
  // released in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByHouse;

  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  private final SharedSQLiteStatement __preparedStmtOfSetFavorite;

  // INSERT OR IGNORE adapter used by insertAll. A device whose key already exists is skipped, and
  // the stored row stays as it was.
  private final EntityInsertionAdapter<IotDeviceEntity> __insertionAdapterOfIotDeviceEntity;

  // UPDATE OR ABORT adapter used by updateDevices. It rewrites every column of the row whose id
  // and houseId both match the entity.
  private final EntityDeletionOrUpdateAdapter<IotDeviceEntity> __updateAdapterOfIotDeviceEntity;

  // INSERT OR REPLACE adapter used by insertDevice. A stored row with the same key is removed and
  // the new row is written in its place.
  private final EntityInsertionAdapter<IotDeviceEntity> __insertionAdapterOfIotDeviceEntity_2;

  public DevicesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteByHouse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM IotDeviceEntity WHERE houseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHidden = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The match is on id alone, across all houses. If the same id is stored under two houses,
        // both rows change.
        final String _query = "UPDATE IotDeviceEntity SET isHidden = ? WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFavorite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IotDeviceEntity SET isFavorite = ? WHERE id == ?";
        return _query;
      }
    };
    this.__insertionAdapterOfIotDeviceEntity = new EntityInsertionAdapter<IotDeviceEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // This column list fixes bind positions 1 to 23. All three adapters must keep this
          // order, or values land in the wrong columns.
          return "INSERT OR IGNORE INTO `IotDeviceEntity` (`id`,`houseId`,`naturalId`,`type`,`createdAt`,`updatedAt`,`status`,`isAlarm`,`errorCode`,`lastActivity`,`currentValue`,`monthValue`,`units`,`battery`,`isHidden`,`isFavorite`,`name`,`room`,`icon`,`roomOrder`,`favoriteOrder`,`kind`,`pipe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IotDeviceEntity entity) {
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getHouseId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseId());
          }
          // naturalId is bound as text in this table.
          if (entity.getNaturalId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getNaturalId());
          }
          if (entity.getType() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getType());
          }
          if (entity.getCreatedAt() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getCreatedAt());
          }
          if (entity.getUpdatedAt() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getUpdatedAt());
          }
          // State is dereferenced without a null check, so each entity passed in must carry a
          // State. Its individual fields may be null.
          if (entity.getState().getStatus() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getState().getStatus());
          }
          // isAlarm is a nullable Boolean stored in three forms: true as 1, false as 0 and null as
          // SQL NULL.
          if (entity.getState().isAlarm() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, entity.getState().isAlarm() ? 1 : 0);
          }
          if (entity.getState().getErrorCode() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, entity.getState().getErrorCode());
          }
          // lastActivity passes through DateConverter. Whatever Long it returns is stored, and a
          // null result binds NULL.
          final Long _tmp_10 = __dateConverter.dateToTimestamp(entity.getState().getLastActivity());
          if (_tmp_10 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_10);
          }
          if (entity.getState().getCurrentValue() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getState().getCurrentValue());
          }
          if (entity.getState().getMonthValue() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getState().getMonthValue());
          }
          if (entity.getState().getUnits() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getState().getUnits());
          }
          if (entity.getState().getBattery() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getState().getBattery());
          }
          // The parameter flags are non-null and are bound as 1 or 0.
          final int _tmp_15 = entity.getParameters().isHidden() ? 1 : 0;
          stmt.bindLong(15, _tmp_15);
          final int _tmp_16 = entity.getParameters().isFavorite() ? 1 : 0;
          stmt.bindLong(16, _tmp_16);
          if (entity.getParameters().getName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, entity.getParameters().getName());
          }
          if (entity.getParameters().getRoom() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, entity.getParameters().getRoom());
          }
          if (entity.getParameters().getIcon() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, entity.getParameters().getIcon());
          }
          // roomOrder and favoriteOrder are plain ints bound directly, so they are never NULL.
          stmt.bindLong(20, entity.getParameters().getRoomOrder());
          stmt.bindLong(21, entity.getParameters().getFavoriteOrder());
          if (entity.getParameters().getKind() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, entity.getParameters().getKind());
          }
          if (entity.getParameters().getPipe() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, entity.getParameters().getPipe());
          }
        }
      };
    this.__updateAdapterOfIotDeviceEntity = new EntityDeletionOrUpdateAdapter<IotDeviceEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // SET rewrites all 23 columns, key columns included. Positions 24 and 25 then bind id
          // and houseId for the WHERE clause. If no row matches, nothing changes. If the new
          // values break a constraint, OR ABORT fails the statement with an exception.
          return "UPDATE OR ABORT `IotDeviceEntity` SET `id` = ?,`houseId` = ?,`naturalId` = ?,`type` = ?,`createdAt` = ?,`updatedAt` = ?,`status` = ?,`isAlarm` = ?,`errorCode` = ?,`lastActivity` = ?,`currentValue` = ?,`monthValue` = ?,`units` = ?,`battery` = ?,`isHidden` = ?,`isFavorite` = ?,`name` = ?,`room` = ?,`icon` = ?,`roomOrder` = ?,`favoriteOrder` = ?,`kind` = ?,`pipe` = ? WHERE `id` = ? AND `houseId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IotDeviceEntity entity) {
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getHouseId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseId());
          }
          if (entity.getNaturalId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getNaturalId());
          }
          if (entity.getType() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getType());
          }
          if (entity.getCreatedAt() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getCreatedAt());
          }
          if (entity.getUpdatedAt() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getUpdatedAt());
          }
          if (entity.getState().getStatus() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getState().getStatus());
          }
          if (entity.getState().isAlarm() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, entity.getState().isAlarm() ? 1 : 0);
          }
          if (entity.getState().getErrorCode() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, entity.getState().getErrorCode());
          }
          final Long _tmp_10 = __dateConverter.dateToTimestamp(entity.getState().getLastActivity());
          if (_tmp_10 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_10);
          }
          if (entity.getState().getCurrentValue() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getState().getCurrentValue());
          }
          if (entity.getState().getMonthValue() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getState().getMonthValue());
          }
          if (entity.getState().getUnits() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getState().getUnits());
          }
          if (entity.getState().getBattery() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getState().getBattery());
          }
          final int _tmp_15 = entity.getParameters().isHidden() ? 1 : 0;
          stmt.bindLong(15, _tmp_15);
          final int _tmp_16 = entity.getParameters().isFavorite() ? 1 : 0;
          stmt.bindLong(16, _tmp_16);
          if (entity.getParameters().getName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, entity.getParameters().getName());
          }
          if (entity.getParameters().getRoom() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, entity.getParameters().getRoom());
          }
          if (entity.getParameters().getIcon() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, entity.getParameters().getIcon());
          }
          stmt.bindLong(20, entity.getParameters().getRoomOrder());
          stmt.bindLong(21, entity.getParameters().getFavoriteOrder());
          if (entity.getParameters().getKind() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, entity.getParameters().getKind());
          }
          if (entity.getParameters().getPipe() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, entity.getParameters().getPipe());
          }
          // id and houseId are bound a second time, this time for the WHERE clause. They equal
          // positions 1 and 2, so this update never moves a row to a different key.
          if (entity.getId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, entity.getId());
          }
          if (entity.getHouseId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, entity.getHouseId());
          }
        }
      };
    // This adapter has the same columns and bind order as the OR IGNORE adapter; only the conflict
    // clause differs.
    this.__insertionAdapterOfIotDeviceEntity_2 = new EntityInsertionAdapter<IotDeviceEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT OR REPLACE INTO `IotDeviceEntity` (`id`,`houseId`,`naturalId`,`type`,`createdAt`,`updatedAt`,`status`,`isAlarm`,`errorCode`,`lastActivity`,`currentValue`,`monthValue`,`units`,`battery`,`isHidden`,`isFavorite`,`name`,`room`,`icon`,`roomOrder`,`favoriteOrder`,`kind`,`pipe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IotDeviceEntity entity) {
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getHouseId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseId());
          }
          if (entity.getNaturalId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getNaturalId());
          }
          if (entity.getType() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getType());
          }
          if (entity.getCreatedAt() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getCreatedAt());
          }
          if (entity.getUpdatedAt() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getUpdatedAt());
          }
          if (entity.getState().getStatus() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getState().getStatus());
          }
          if (entity.getState().isAlarm() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, entity.getState().isAlarm() ? 1 : 0);
          }
          if (entity.getState().getErrorCode() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, entity.getState().getErrorCode());
          }
          final Long _tmp_10 = __dateConverter.dateToTimestamp(entity.getState().getLastActivity());
          if (_tmp_10 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_10);
          }
          if (entity.getState().getCurrentValue() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getState().getCurrentValue());
          }
          if (entity.getState().getMonthValue() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getState().getMonthValue());
          }
          if (entity.getState().getUnits() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getState().getUnits());
          }
          if (entity.getState().getBattery() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getState().getBattery());
          }
          final int _tmp_15 = entity.getParameters().isHidden() ? 1 : 0;
          stmt.bindLong(15, _tmp_15);
          final int _tmp_16 = entity.getParameters().isFavorite() ? 1 : 0;
          stmt.bindLong(16, _tmp_16);
          if (entity.getParameters().getName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, entity.getParameters().getName());
          }
          if (entity.getParameters().getRoom() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, entity.getParameters().getRoom());
          }
          if (entity.getParameters().getIcon() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, entity.getParameters().getIcon());
          }
          stmt.bindLong(20, entity.getParameters().getRoomOrder());
          stmt.bindLong(21, entity.getParameters().getFavoriteOrder());
          if (entity.getParameters().getKind() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, entity.getParameters().getKind());
          }
          if (entity.getParameters().getPipe() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, entity.getParameters().getPipe());
          }
        }
      };
  }

  @Override
  public Flow<List<IotDeviceEntity>> observeWaterMeters(final String houseIdV5) {
    // The type filter is a literal in the SQL, so only rows whose type is exactly iot_water_meter
    // match.
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ? AND type = 'iot_water_meter'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    // The flow watches the whole IotDeviceEntity table. A write to any device, of any type or
    // house, reruns this query and emits again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"IotDeviceEntity"}, new Callable<List<IotDeviceEntity>>() {
      @Override
      public List<IotDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<IotDeviceEntity> _result = new ArrayList<IotDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IotDeviceEntity _item_1 = __entityCursorConverter_IotDeviceEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor closes on each run. The query object is reused by every rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking twin of observeWaterMeters: it runs the same SQL once on the calling thread.
  @Override
  public List<IotDeviceEntity> getWaterMetersForHouse(final String houseIdV5) {
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ? AND type = 'iot_water_meter'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    // Room rejects blocking access here from a coroutine that inherited a suspending transaction's
    // context on a different thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An unknown house, or a house with no water meters, yields an empty list and never null.
      final List<IotDeviceEntity> _result = new ArrayList<IotDeviceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IotDeviceEntity _item_1 = __entityCursorConverter_IotDeviceEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same shape as observeWaterMeters, with the type fixed to iot_heat_meter.
  @Override
  public Flow<List<IotDeviceEntity>> observeHeatMeters(final String houseIdV5) {
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ? AND type = 'iot_heat_meter'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"IotDeviceEntity"}, new Callable<List<IotDeviceEntity>>() {
      @Override
      public List<IotDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<IotDeviceEntity> _result = new ArrayList<IotDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IotDeviceEntity _item_1 = __entityCursorConverter_IotDeviceEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking twin of observeHeatMeters that reads once on the calling thread.
  @Override
  public List<IotDeviceEntity> getHeatMetersForHouse(final String houseIdV5) {
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ? AND type = 'iot_heat_meter'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<IotDeviceEntity> _result = new ArrayList<IotDeviceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IotDeviceEntity _item_1 = __entityCursorConverter_IotDeviceEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same shape as observeWaterMeters, with the type fixed to iot_electro_meter.
  @Override
  public Flow<List<IotDeviceEntity>> observeElectroMeters(final String houseIdV5) {
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ? AND type = 'iot_electro_meter'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"IotDeviceEntity"}, new Callable<List<IotDeviceEntity>>() {
      @Override
      public List<IotDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<IotDeviceEntity> _result = new ArrayList<IotDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IotDeviceEntity _item_1 = __entityCursorConverter_IotDeviceEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking twin of observeElectroMeters that reads once on the calling thread.
  @Override
  public List<IotDeviceEntity> getElectroMetersForHouse(final String houseIdV5) {
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ? AND type = 'iot_electro_meter'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<IotDeviceEntity> _result = new ArrayList<IotDeviceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IotDeviceEntity _item_1 = __entityCursorConverter_IotDeviceEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getDeviceInHouseById(final String houseIdV5, final String meterId, final Continuation<? super IotDeviceEntity> $completion) {
    // The SQL has no LIMIT, but only the first row is read. The id and houseId pair selects at
    // most one row anyway.
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    if (meterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterId);
    }
    _argIndex++;
    // Cancelling the calling coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IotDeviceEntity>() {
      @Override
      public IotDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IotDeviceEntity _result;
          // When no device matches, the method returns null instead of throwing.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_IotDeviceEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeviceById(final String meterId, final Continuation<? super IotDeviceEntity> $completion) {
    // The filter is on id alone. If the id exists in several houses, the first row SQLite returns
    // is used, and with no ORDER BY that choice is not fixed.
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IotDeviceEntity>() {
      @Override
      public IotDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IotDeviceEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_IotDeviceEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every device of the house, of all types.
  @Override
  public Object getDevicesForHouse(final String houseIdV5, final Continuation<? super List<IotDeviceEntity>> $completion) {
    final String _sql = "SELECT * FROM IotDeviceEntity WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseIdV5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseIdV5);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IotDeviceEntity>>() {
      @Override
      public List<IotDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count, so a house with no devices gives an empty list.
          final List<IotDeviceEntity> _result = new ArrayList<IotDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IotDeviceEntity _item_1 = __entityCursorConverter_IotDeviceEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released after its single run, unlike the Flow queries, which keep
          // theirs for reruns.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByHouse(final String houseIdV5, final Continuation<? super Unit> $completion) {
    // Passing true runs the delete on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHouse.acquire();
        int _argIndex = 1;
        if (houseIdV5 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, houseIdV5);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // Removes every device of the house, of all types. A house with no devices deletes
          // nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByHouse.release(_stmt);
        }
      }
    }, $completion);
  }

  // Like setFavorite below, this touches every row with this id in any house. A missing id changes
  // nothing.
  @Override
  public Object setHidden(final String meterId, final boolean isHidden, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHidden.acquire();
        int _argIndex = 1;
        // Example: setHidden("m", true) binds 1 and then "m".
        final int _tmp_isHidden = isHidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_isHidden);
        _argIndex++;
        if (meterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meterId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetHidden.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setFavorite(final String meterId, final boolean isFavorite, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavorite.acquire();
        int _argIndex = 1;
        // Example: setFavorite("m", false) binds 0 and then "m".
        final int _tmp_isFavorite = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_isFavorite);
        _argIndex++;
        if (meterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meterId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceAllDevices(final Pair<String, List<IotDeviceEntity>>[] fullData, final Continuation<? super Unit> $completion) {
    // Runs DevicesDao's own replaceAllDevices body inside withTransaction. Every DAO call it makes
    // through these methods joins that one transaction, so they commit together or roll back
    // together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DevicesDao.super.replaceAllDevices(fullData, __cont), $completion);
  }

  @Override
  public Object insertAll(final IotDeviceEntity[] devices, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // All devices are inserted in one transaction, so an exception on any row rolls back every
        // row of the call.
        __db.beginTransaction();
        try {
          // Returns one row id per device, in array order. Per the Android SQLite API, a device
          // skipped by OR IGNORE gets -1, which lets a caller tell new rows from existing ones.
          final List<Long> _result = __insertionAdapterOfIotDeviceEntity.insertAndReturnIdsList(devices);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertDevices(final IotDeviceEntity[] devices, final Continuation<? super Unit> $completion) {
    // Wraps DevicesDao's own upsertDevices body in one suspending transaction, so its DAO calls
    // commit or roll back as a unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DevicesDao.super.upsertDevices(devices, __cont), $completion);
  }

  @Override
  public Object updateDevices(final IotDeviceEntity[] devices, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each device becomes one UPDATE matched on id and houseId. The affected-row count is
          // not returned, so a device with no stored row is skipped without any signal.
          __updateAdapterOfIotDeviceEntity.handleMultiple(devices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDevice(final IotDeviceEntity device, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the written row. Because a conflicting stored row is deleted
          // first, any column the new entity leaves null replaces the old value.
          final Long _result = __insertionAdapterOfIotDeviceEntity_2.insertAndReturnId(device);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceDevicesForHouse(final String houseIdV5, final IotDeviceEntity[] devices, final Continuation<? super Unit> $completion) {
    // Same transaction wrapping for replaceDevicesForHouse. The house id and the devices are
    // passed through unchanged.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DevicesDao.super.replaceDevicesForHouse(houseIdV5, devices, __cont), $completion);
  }

  @NonNull
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  private IotDeviceEntity __entityCursorConverter_IotDeviceEntity(final Cursor _cursor) {
    // Indexes are resolved by column name on every row. A missing column makes
    // getColumnIndexOrThrow throw.
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_naturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
    final int _cursorIndexOf_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOf_createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final int _cursorIndexOf_updatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    final int _cursorIndexOf_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOf_isAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
    final int _cursorIndexOf_errorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
    final int _cursorIndexOf_lastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
    final int _cursorIndexOf_currentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentValue");
    final int _cursorIndexOf_monthValue = CursorUtil.getColumnIndexOrThrow(_cursor, "monthValue");
    final int _cursorIndexOf_units = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
    final int _cursorIndexOf_battery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
    final int _cursorIndexOf_isHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
    final int _cursorIndexOf_isFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf_room = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
    final int _cursorIndexOf_icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOf_roomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "roomOrder");
    final int _cursorIndexOf_favoriteOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteOrder");
    final int _cursorIndexOf_kind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
    final int _cursorIndexOf_pipe = CursorUtil.getColumnIndexOrThrow(_cursor, "pipe");
    final String _tmp_id;
    if (_cursor.isNull(_cursorIndexOf_id)) {
      _tmp_id = null;
    } else {
      _tmp_id = _cursor.getString(_cursorIndexOf_id);
    }
    final String _tmp_houseId;
    if (_cursor.isNull(_cursorIndexOf_houseId)) {
      _tmp_houseId = null;
    } else {
      _tmp_houseId = _cursor.getString(_cursorIndexOf_houseId);
    }
    final String _tmp_naturalId;
    if (_cursor.isNull(_cursorIndexOf_naturalId)) {
      _tmp_naturalId = null;
    } else {
      // naturalId is read back as text, matching the way it is bound.
      _tmp_naturalId = _cursor.getString(_cursorIndexOf_naturalId);
    }
    final String _tmp_type;
    if (_cursor.isNull(_cursorIndexOf_type)) {
      _tmp_type = null;
    } else {
      _tmp_type = _cursor.getString(_cursorIndexOf_type);
    }
    final String _tmp_createdAt;
    if (_cursor.isNull(_cursorIndexOf_createdAt)) {
      _tmp_createdAt = null;
    } else {
      _tmp_createdAt = _cursor.getString(_cursorIndexOf_createdAt);
    }
    final String _tmp_updatedAt;
    if (_cursor.isNull(_cursorIndexOf_updatedAt)) {
      _tmp_updatedAt = null;
    } else {
      _tmp_updatedAt = _cursor.getString(_cursorIndexOf_updatedAt);
    }
    final String _tmp_status;
    if (_cursor.isNull(_cursorIndexOf_status)) {
      _tmp_status = null;
    } else {
      _tmp_status = _cursor.getString(_cursorIndexOf_status);
    }
    final Boolean _tmp_isAlarm;
    if (_cursor.isNull(_cursorIndexOf_isAlarm)) {
      _tmp_isAlarm = null;
    } else {
      // isAlarm keeps three states when read: NULL stays null, 0 reads false, and any other
      // integer reads true.
      _tmp_isAlarm = _cursor.getInt(_cursorIndexOf_isAlarm) != 0;
    }
    final Integer _tmp_errorCode;
    if (_cursor.isNull(_cursorIndexOf_errorCode)) {
      _tmp_errorCode = null;
    } else {
      _tmp_errorCode = _cursor.getInt(_cursorIndexOf_errorCode);
    }
    final Long _tmpL__tmp_lastActivity;
    if (_cursor.isNull(_cursorIndexOf_lastActivity)) {
      _tmpL__tmp_lastActivity = null;
    } else {
      _tmpL__tmp_lastActivity = _cursor.getLong(_cursorIndexOf_lastActivity);
    }
    // The raw Long, which may be null, goes to DateConverter. The Date it returns, null included,
    // is placed into State.
    final Date _tmp_lastActivity = __dateConverter.timestampToDate(_tmpL__tmp_lastActivity);
    final String _tmp_currentValue;
    if (_cursor.isNull(_cursorIndexOf_currentValue)) {
      _tmp_currentValue = null;
    } else {
      _tmp_currentValue = _cursor.getString(_cursorIndexOf_currentValue);
    }
    final String _tmp_monthValue;
    if (_cursor.isNull(_cursorIndexOf_monthValue)) {
      _tmp_monthValue = null;
    } else {
      _tmp_monthValue = _cursor.getString(_cursorIndexOf_monthValue);
    }
    final String _tmp_units;
    if (_cursor.isNull(_cursorIndexOf_units)) {
      _tmp_units = null;
    } else {
      _tmp_units = _cursor.getString(_cursorIndexOf_units);
    }
    final String _tmp_battery;
    if (_cursor.isNull(_cursorIndexOf_battery)) {
      _tmp_battery = null;
    } else {
      _tmp_battery = _cursor.getString(_cursorIndexOf_battery);
    }
    // The flags treat any non-zero value as true, without a NULL check. A NULL column comes back
    // from getInt as 0 and so reads as false.
    final boolean _tmp_isHidden = _cursor.getInt(_cursorIndexOf_isHidden) != 0;
    final boolean _tmp_isFavorite = _cursor.getInt(_cursorIndexOf_isFavorite) != 0;
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final String _tmp_room;
    if (_cursor.isNull(_cursorIndexOf_room)) {
      _tmp_room = null;
    } else {
      _tmp_room = _cursor.getString(_cursorIndexOf_room);
    }
    final String _tmp_icon;
    if (_cursor.isNull(_cursorIndexOf_icon)) {
      _tmp_icon = null;
    } else {
      _tmp_icon = _cursor.getString(_cursorIndexOf_icon);
    }
    // The orders are read directly; a NULL here would come back as 0.
    final int _tmp_roomOrder = _cursor.getInt(_cursorIndexOf_roomOrder);
    final int _tmp_favoriteOrder = _cursor.getInt(_cursorIndexOf_favoriteOrder);
    final String _tmp_kind;
    if (_cursor.isNull(_cursorIndexOf_kind)) {
      _tmp_kind = null;
    } else {
      _tmp_kind = _cursor.getString(_cursorIndexOf_kind);
    }
    final Integer _tmp_pipe;
    if (_cursor.isNull(_cursorIndexOf_pipe)) {
      _tmp_pipe = null;
    } else {
      _tmp_pipe = _cursor.getInt(_cursorIndexOf_pipe);
    }
    final IotDeviceEntity _item;
    // State is always constructed here, even when every one of its columns is NULL. This matches
    // the non-null State that the three binders dereference.
    final State _tmpState = new State(_tmp_status, _tmp_isAlarm, _tmp_errorCode, _tmp_lastActivity, _tmp_currentValue, _tmp_monthValue, _tmp_units, _tmp_battery);
    // The ParametersEntity arguments follow its constructor order. Reordering that class's fields
    // requires changing this call.
    final ParametersEntity _tmpParameters = new ParametersEntity(_tmp_isHidden, _tmp_isFavorite, _tmp_name, _tmp_room, _tmp_icon, _tmp_roomOrder, _tmp_favoriteOrder, _tmp_kind, _tmp_pipe);
    // The argument order follows IotDeviceEntity's constructor: identity fields, then State, then
    // parameters.
    _item = new IotDeviceEntity(_tmp_id, _tmp_houseId, _tmp_naturalId, _tmp_type, _tmp_createdAt, _tmp_updatedAt, _tmpState, _tmpParameters);
    return _item;
  }
}
