package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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

import kotlinx.coroutines.flow.Flow;

/**
 * This is Room's implementation of WifiDeviceDao. Every query here is limited to Device rows whose
 * class is 'wifi'.
 */
public final class WifiDeviceDao_Impl extends WifiDeviceDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  @Override
  public Flow<List<Device>> allWifiDevicesFlow() {
    // The filter compares against the literal 'wifi'. Under SQLite's default binary collation this
    // is case-sensitive, so 'WiFi' rows are excluded. There is no ORDER BY, so row order is not
    // guaranteed.
    final String _sql = "SELECT * FROM Device WHERE class = 'wifi'";
    // The query has no bind arguments, so the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-emits whenever Room invalidates the "Device" table. A change to any device, wifi
    // or not, re-runs the full query. The false flag means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(this.__db, false, new String[] {"Device"}, new Callable<List<Device>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Device> call() {
        // No cancellation signal is passed here, so an invalidation-triggered query runs to
        // completion.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow fails the whole query if the table lacks any of these columns,
          // so renaming a column requires changing this list too.
          int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
          int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
          int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
          int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
          int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          int _cursorIndexOfNotifyTypeRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          int _cursorIndexOfNotifyTypeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          int _cursorIndexOfNotifyTypeGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          int _cursorIndexOfNotifyTypeGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          int _cursorIndexOfNotifyTypeMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          int _cursorIndexOfNotifyTypeLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          int _cursorIndexOfNotifyTypeNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          int _cursorIndexOfNotifyTypeOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          int _cursorIndexOfNotifyTypeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          int _cursorIndexOfNotifyTypeOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          int _cursorIndexOfNotifyTypeOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          int _cursorIndexOfNotifyTypeOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          int _cursorIndexOfNotifyTypeSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          int _cursorIndexOfNotifyTypeTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          int _cursorIndexOfNotifyTypeLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is presized to the row count. An empty result yields an empty list, never
          // null.
          List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            String _tmpNaturalId;
            // naturalId is read without a null check, unlike most columns here.
            _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
            String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpHouseId;
            // houseId is read as a primitive int with no null branch.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            String _tmpClass;
            if (_cursor.isNull(_cursorIndexOfClass)) {
              _tmpClass = null;
            } else {
              _tmpClass = _cursor.getString(_cursorIndexOfClass);
            }
            String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            String _tmpDeviceMode;
            // device_mode is read without a null check.
            _tmpDeviceMode = _cursor.getString(_cursorIndexOfDeviceMode);
            final int _tmpLastActivity;
            // lastActivity is read as a primitive int with no null branch.
            _tmpLastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
            String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            String _tmpName;
            // name is read without a null check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Integer _tmpHidden;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
            }
            // Booleans are stored as integers. A NULL column stays null, 0 becomes false, and any
            // other value becomes true. For example, 2 maps to true.
            final Boolean _tmpHidden_1;
            final Integer _tmp;
            _tmp = _tmpHidden;
            if (_tmp == null) {
              _tmpHidden_1 = null;
            } else {
              _tmpHidden_1 = _tmp != 0;
            }
            final Integer _tmpFavorite;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            }
            final Boolean _tmpFavorite_1;
            final Integer _tmp_1;
            _tmp_1 = _tmpFavorite;
            if (_tmp_1 == null) {
              _tmpFavorite_1 = null;
            } else {
              _tmpFavorite_1 = _tmp_1 != 0;
            }
            final Integer _tmpDisabled;
            if (_cursor.isNull(_cursorIndexOfDisabled)) {
              _tmpDisabled = null;
            } else {
              _tmpDisabled = _cursor.getInt(_cursorIndexOfDisabled);
            }
            final Boolean _tmpDisabled_1;
            final Integer _tmp_2;
            _tmp_2 = _tmpDisabled;
            if (_tmp_2 == null) {
              _tmpDisabled_1 = null;
            } else {
              _tmpDisabled_1 = _tmp_2 != 0;
            }
            final Integer _tmpOnline;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _cursor.getInt(_cursorIndexOfOnline);
            }
            final Boolean _tmpOnline_1;
            final Integer _tmp_3;
            _tmp_3 = _tmpOnline;
            if (_tmp_3 == null) {
              _tmpOnline_1 = null;
            } else {
              _tmpOnline_1 = _tmp_3 != 0;
            }
            String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            // customData is stored as text and parsed into a map by MutableMapConverter. A NULL
            // column yields a null map, and the converter is never called with null.
            if (_tmp_4 == null) {
              _tmpCustomData = null;
            } else {
              _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
            }
            String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Integer _tmpCcSynced;
            if (_cursor.isNull(_cursorIndexOfCcSynced)) {
              _tmpCcSynced = null;
            } else {
              _tmpCcSynced = _cursor.getInt(_cursorIndexOfCcSynced);
            }
            final Boolean _tmpCcSynced_1;
            final Integer _tmp_5;
            _tmp_5 = _tmpCcSynced;
            if (_tmp_5 == null) {
              _tmpCcSynced_1 = null;
            } else {
              _tmpCcSynced_1 = _tmp_5 != 0;
            }
            String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            String _tmpLocalCcId;
            if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
              _tmpLocalCcId = null;
            } else {
              _tmpLocalCcId = _cursor.getString(_cursorIndexOfLocalCcId);
            }
            // The embedded notify types are absent only when all of their columns are null
            final NotifyTypesEntity _tmpNotifyTypesEntity;
            if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeClosed)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeGas)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeMotion)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeLeak)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeOffline)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeOnline)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeOpen)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeOverload)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeTamper)
                    && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
              _tmpNotifyTypesEntity = null;
            } else {
              // Once any notify-type column is non-null, every field is read. The room id is read
              // as a primitive int with no null branch.
              final int _tmpNotifyTypeRoomId;
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              String _tmpNotifyTypeClosed;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                _tmpNotifyTypeClosed = null;
              } else {
                _tmpNotifyTypeClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
              }
              String _tmpNotifyTypeGas;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                _tmpNotifyTypeGas = null;
              } else {
                _tmpNotifyTypeGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
              }
              String _tmpNotifyTypeGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                _tmpNotifyTypeGlassBreakage = null;
              } else {
                _tmpNotifyTypeGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
              }
              String _tmpNotifyTypeMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                _tmpNotifyTypeMotion = null;
              } else {
                _tmpNotifyTypeMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
              }
              String _tmpNotifyTypeLeak;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                _tmpNotifyTypeLeak = null;
              } else {
                _tmpNotifyTypeLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
              }
              String _tmpNotifyTypeNoMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                _tmpNotifyTypeNoMotion = null;
              } else {
                _tmpNotifyTypeNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
              }
              String _tmpNotifyTypeOffline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                _tmpNotifyTypeOffline = null;
              } else {
                _tmpNotifyTypeOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
              }
              String _tmpNotifyTypeOnline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                _tmpNotifyTypeOnline = null;
              } else {
                _tmpNotifyTypeOnline = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
              }
              String _tmpNotifyTypeOpen;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                _tmpNotifyTypeOpen = null;
              } else {
                _tmpNotifyTypeOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
              }
              String _tmpNotifyTypeOverheat;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                _tmpNotifyTypeOverheat = null;
              } else {
                _tmpNotifyTypeOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
              }
              String _tmpNotifyTypeOverload;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                _tmpNotifyTypeOverload = null;
              } else {
                _tmpNotifyTypeOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
              }
              String _tmpNotifyTypeSmoke;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                _tmpNotifyTypeSmoke = null;
              } else {
                _tmpNotifyTypeSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
              }
              String _tmpNotifyTypeTamper;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                _tmpNotifyTypeTamper = null;
              } else {
                _tmpNotifyTypeTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
              }
              String _tmpNotifyTypeLowBattery;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                _tmpNotifyTypeLowBattery = null;
              } else {
                _tmpNotifyTypeLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
              }
              // Arguments are positional and must match NotifyTypesEntity's constructor order.
              _tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotifyTypeClosed,_tmpNotifyTypeGas,_tmpNotifyTypeGlassBreakage,_tmpNotifyTypeMotion,_tmpNotifyTypeLeak,_tmpNotifyTypeNoMotion,_tmpNotifyTypeOffline,_tmpNotifyTypeOnline,_tmpNotifyTypeOpen,_tmpNotifyTypeOverheat,_tmpNotifyTypeOverload,_tmpNotifyTypeSmoke,_tmpNotifyTypeTamper,_tmpNotifyTypeLowBattery);
            }
            // Arguments are positional and must follow Device's constructor order exactly. Adding,
            // removing or reordering an entity field shifts every later argument.
            final Device _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden_1,_tmpFavorite_1,_tmpDisabled_1,_tmpOnline_1,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced_1,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypesEntity);
            // sync and syncTime are not constructor parameters, so they are assigned after
            // construction. Both are read as primitives with no null branch.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column read or the converter throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object allWifiNaturalIds(final Continuation<? super List<String>> kcont) {
    // DISTINCT collapses devices that share a naturalId into one entry. There is no ORDER BY, so
    // the list order is not guaranteed.
    final String _sql = "SELECT DISTINCT naturalId FROM Device WHERE class = 'wifi'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This is a one-shot suspend query, not a flow, so later table changes are not reported.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Only one column is selected, so it is always at index 0.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Each call acquires its own statement and runs it once. Releasing it here in finally
          // returns it to the pool even when reading the cursor throws.
          _statement.release();
        }
      }
    }, kcont);
  }

  @Override
  public Object allWifiType(final Continuation<? super List<String>> kcont) {
    // DISTINCT returns each type once. A NULL type, if present, appears at most once. There is no
    // ORDER BY.
    final String _sql = "SELECT DISTINCT type FROM Device WHERE class = 'wifi'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Only one column is selected, so it is always at index 0.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after its single run, as in allWifiNaturalIds.
          _statement.release();
        }
      }
    }, kcont);
  }
}
