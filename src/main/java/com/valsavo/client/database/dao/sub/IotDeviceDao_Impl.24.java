package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of IotDeviceDao for Device rows. Each write runs in its own
 * transaction, and each read maps every column of the Device table back into a Device.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IotDeviceDao_Impl extends IotDeviceDao {
  // Every query and transaction below goes through this database handle.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntercom;

  @Override
  public List<Device> waterMetersList(final String houseIdV5) {
    // Only rows for the given house whose class is exactly 'iot' and whose type is exactly
    // 'iot_water_meter' match. When nothing matches, the result is an empty list, not null.
    final String _sql = "SELECT * FROM Device WHERE houseIdV5 = ? AND class = 'iot' AND type = 'iot_water_meter'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // This blocking read fails fast if it is called while a suspending transaction is active,
    // instead of deadlocking on the transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query, not once per row. A missing column throws
      // here, before any Device is built, so the table schema and this mapping must change
      // together.
      final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
      final int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfNotifyTypeRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
      // Columns with the notify_type_ prefix belong to the embedded NotifyTypesEntity.
      // notify_type_online gets the _1 suffix to keep it apart from the Device's own online
      // column.
      final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
      final int _cursorIndexOfGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
      final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
      final int _cursorIndexOfLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
      final int _cursorIndexOfNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
      final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
      final int _cursorIndexOfOnline_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
      final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
      final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
      final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
      final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
      final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
      // The list is sized up front from the row count, so adding rows never has to grow it.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        final String _tmpNaturalId;
        // naturalId, device_mode and name are read without a null check, unlike the nullable
        // columns around them. houseId and lastActivity are read as primitive int for the same
        // reason: they are expected never to be null.
        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpDeletedAt;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        final String _tmpHouseIdV5;
        if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
          _tmpHouseIdV5 = null;
        } else {
          _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
        }
        final String _tmpClass;
        if (_cursor.isNull(_cursorIndexOfClass)) {
          _tmpClass = null;
        } else {
          _tmpClass = _cursor.getString(_cursorIndexOfClass);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDeviceMode;
        _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
        final int _tmpLastActivity;
        _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        // Booleans are stored as integers. NULL stays null, 0 becomes false, and any other value
        // becomes true, so 1 and 2 both read as true.
        final Boolean _tmpHidden;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHidden)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHidden);
        }
        if (_tmp == null) {
          _tmpHidden = null;
        } else {
          _tmpHidden = _tmp != 0;
        }
        final Boolean _tmpFavorite;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        }
        if (_tmp_1 == null) {
          _tmpFavorite = null;
        } else {
          _tmpFavorite = _tmp_1 != 0;
        }
        final Boolean _tmpDisabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
        }
        if (_tmp_2 == null) {
          _tmpDisabled = null;
        } else {
          _tmpDisabled = _tmp_2 != 0;
        }
        final Boolean _tmpOnline;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
        }
        if (_tmp_3 == null) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _tmp_3 != 0;
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        // customData is stored as text and turned back into a map by MutableMapConverter. A NULL
        // column yields a null map and never reaches the converter.
        final Map<String, Object> _tmpCustomData;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_tmp_4 == null) {
          _tmpCustomData = null;
        } else {
          _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final Boolean _tmpCcSynced;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCcSynced)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfCcSynced);
        }
        if (_tmp_5 == null) {
          _tmpCcSynced = null;
        } else {
          _tmpCcSynced = _tmp_5 != 0;
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpLocalCcId;
        if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
          _tmpLocalCcId = null;
        } else {
          _tmpLocalCcId = _cursor.getString(_cursorIndexOfLocalCcId);
        }
        final NotifyTypesEntity _tmpNotifyTypes;
        // The embedded NotifyTypesEntity is built only if at least one of its fifteen columns is
        // non-null. If all of them are NULL, notifyTypes is null instead of an entity full of
        // nulls. Once it is built, the individual NULL columns stay null inside it.
        if (! (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfGas) && _cursor.isNull(_cursorIndexOfGlassBreakage) && _cursor.isNull(_cursorIndexOfMotion) && _cursor.isNull(_cursorIndexOfLeak) && _cursor.isNull(_cursorIndexOfNoMotion) && _cursor.isNull(_cursorIndexOfOffline) && _cursor.isNull(_cursorIndexOfOnline_1) && _cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfOverheat) && _cursor.isNull(_cursorIndexOfOverload) && _cursor.isNull(_cursorIndexOfSmoke) && _cursor.isNull(_cursorIndexOfTamper) && _cursor.isNull(_cursorIndexOfLowBattery))) {
          final int _tmpRoomId;
          // The room id is read as a primitive int, so it needs no null check like the string
          // fields below.
          _tmpRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
          final String _tmpClosed;
          if (_cursor.isNull(_cursorIndexOfClosed)) {
            _tmpClosed = null;
          } else {
            _tmpClosed = _cursor.getString(_cursorIndexOfClosed);
          }
          final String _tmpGas;
          if (_cursor.isNull(_cursorIndexOfGas)) {
            _tmpGas = null;
          } else {
            _tmpGas = _cursor.getString(_cursorIndexOfGas);
          }
          final String _tmpGlassBreakage;
          if (_cursor.isNull(_cursorIndexOfGlassBreakage)) {
            _tmpGlassBreakage = null;
          } else {
            _tmpGlassBreakage = _cursor.getString(_cursorIndexOfGlassBreakage);
          }
          final String _tmpMotion;
          if (_cursor.isNull(_cursorIndexOfMotion)) {
            _tmpMotion = null;
          } else {
            _tmpMotion = _cursor.getString(_cursorIndexOfMotion);
          }
          final String _tmpLeak;
          if (_cursor.isNull(_cursorIndexOfLeak)) {
            _tmpLeak = null;
          } else {
            _tmpLeak = _cursor.getString(_cursorIndexOfLeak);
          }
          final String _tmpNoMotion;
          if (_cursor.isNull(_cursorIndexOfNoMotion)) {
            _tmpNoMotion = null;
          } else {
            _tmpNoMotion = _cursor.getString(_cursorIndexOfNoMotion);
          }
          final String _tmpOffline;
          if (_cursor.isNull(_cursorIndexOfOffline)) {
            _tmpOffline = null;
          } else {
            _tmpOffline = _cursor.getString(_cursorIndexOfOffline);
          }
          final String _tmpOnline_1;
          if (_cursor.isNull(_cursorIndexOfOnline_1)) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _cursor.getString(_cursorIndexOfOnline_1);
          }
          final String _tmpOpen;
          if (_cursor.isNull(_cursorIndexOfOpen)) {
            _tmpOpen = null;
          } else {
            _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
          }
          final String _tmpOverheat;
          if (_cursor.isNull(_cursorIndexOfOverheat)) {
            _tmpOverheat = null;
          } else {
            _tmpOverheat = _cursor.getString(_cursorIndexOfOverheat);
          }
          final String _tmpOverload;
          if (_cursor.isNull(_cursorIndexOfOverload)) {
            _tmpOverload = null;
          } else {
            _tmpOverload = _cursor.getString(_cursorIndexOfOverload);
          }
          final String _tmpSmoke;
          if (_cursor.isNull(_cursorIndexOfSmoke)) {
            _tmpSmoke = null;
          } else {
            _tmpSmoke = _cursor.getString(_cursorIndexOfSmoke);
          }
          final String _tmpTamper;
          if (_cursor.isNull(_cursorIndexOfTamper)) {
            _tmpTamper = null;
          } else {
            _tmpTamper = _cursor.getString(_cursorIndexOfTamper);
          }
          final String _tmpLowBattery;
          if (_cursor.isNull(_cursorIndexOfLowBattery)) {
            _tmpLowBattery = null;
          } else {
            _tmpLowBattery = _cursor.getString(_cursorIndexOfLowBattery);
          }
          _tmpNotifyTypes = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
        } else {
          _tmpNotifyTypes = null;
        }
        // sync and syncTime are not constructor parameters. They are applied through setters after
        // the Device exists, so they must stay after this line.
        _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final long _tmpSyncTime;
        // syncTime is read as a long; reading it as an int would cut off larger values.
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _item.setSyncTime(_tmpSyncTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object delete(final Device[] list, final Continuation<? super Integer> continuation) {
    // The true flag makes Room run this work inside a transaction on its own executor. The caller
    // suspends until the callable returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the deletes to commit. If
        // handleMultiple throws, endTransaction rolls everything back, so either every row is
        // deleted or none is.
        IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).beginTransaction();
        try {
          int _total = 0;
          // The count is the number of rows actually removed. Devices with no matching primary key
          // add nothing, so an empty array yields 0.
          _total += IotDeviceDao_Impl.accessDeletionAdapter(IotDeviceDao_Impl.this).handleMultiple(list);
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).setTransactionSuccessful();
          final Integer _result = _total;
          return _result;
        } finally {
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Device[] list, final Continuation<? super long[]> continuation) {
    // Inserts run in one transaction, so a failure partway through keeps none of the new rows.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).beginTransaction();
        try {
          // The returned array holds one row id per input Device, in input order. An empty array
          // gives an empty result.
          final long[] _result = IotDeviceDao_Impl.accessInsertionAdapter(IotDeviceDao_Impl.this).insertAndReturnIdsArray(list);
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Device[] list, final Continuation<? super Integer> continuation) {
    // Updates match rows by primary key inside a single transaction. A throw from the adapter
    // rolls back every update in the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).beginTransaction();
        try {
          int _total = 0;
          // The total counts only rows that really changed. Devices without a stored row count
          // zero and are not inserted.
          _total += IotDeviceDao_Impl.accessUpdateAdapter(IotDeviceDao_Impl.this).handleMultiple(list);
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).setTransactionSuccessful();
          final Integer _result = _total;
          return _result;
        } finally {
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  // This does the same as the array overload and has the same all-or-nothing transaction. An empty
  // list deletes nothing and returns 0.
  @Override
  public Object delete(final List<? extends Device> list,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).beginTransaction();
        try {
          int _total = 0;
          _total += IotDeviceDao_Impl.accessDeletionAdapter(IotDeviceDao_Impl.this).handleMultiple(list);
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).setTransactionSuccessful();
          final Integer _result = _total;
          return _result;
        } finally {
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  // This does the same as the array overload. The ids come back in the list's iteration order.
  @Override
  public Object insert(final List<? extends Device> list,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).beginTransaction();
        try {
          final long[] _result = IotDeviceDao_Impl.accessInsertionAdapter(IotDeviceDao_Impl.this).insertAndReturnIdsArray(list);
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  // This does the same as the array overload. The count covers only rows whose primary key already
  // exists.
  @Override
  public Object update(final List<? extends Device> list,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).beginTransaction();
        try {
          int _total = 0;
          _total += IotDeviceDao_Impl.accessUpdateAdapter(IotDeviceDao_Impl.this).handleMultiple(list);
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).setTransactionSuccessful();
          final Integer _result = _total;
          return _result;
        } finally {
          IotDeviceDao_Impl.accessDatabase(IotDeviceDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }
}
