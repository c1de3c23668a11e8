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

/**
 * Room DAO implementation for IoT devices. It holds the database and an insertion adapter, and
 * maps rows of the Device table, including the embedded notify-type columns, into Device objects.
 */
public final class IotDeviceDao_Impl extends IotDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapter;

  /**
   * Suspending query that returns every device of class 'iot' in the given house. The cursor work
   * runs inside CoroutinesRoom.execute, off the caller's thread. If no rows match, the result is
   * an empty list, never null.
   */
  @Override
  public Object getIOTDevicesByHouseId(final String houseIdV5,
      final Continuation<? super List<Device>> continuation) {
    // The class filter is a fixed literal, so only houseIdV5 is bound. That makes the argument
    // count passed to acquire below exactly 1.
    final String _sql = "SELECT * FROM Device WHERE class = 'iot' AND houseIdV5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction. The cancellation signal lets coroutine
    // cancellation abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws IllegalArgumentException if the column is absent from SELECT *.
          // These names must match the table schema exactly.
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
          // Columns of the embedded notify type carry the notify_type_ prefix. Only the room id
          // column is unprefixed.
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          // The _1 suffix keeps notify_type_online apart from the device's own online column read
          // above. Mixing the two indexes would read the wrong field without any error.
          final int _cursorIndexOfOnline_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // Pre-sizing from getCount makes the cursor count all rows before iteration starts.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_naturalId;
            // naturalId, device_mode and name are read without a NULL check, so the mapping treats
            // them as never NULL. The same goes for houseId and lastActivity.
            _item_naturalId = _cursor.getString(_cursorIndexOfNaturalId);
            final String _item_createdAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item_createdAt = null;
            } else {
              _item_createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _item_deletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _item_deletedAt = null;
            } else {
              _item_deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _item_updatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item_updatedAt = null;
            } else {
              _item_updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _item_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_id = null;
            } else {
              _item_id = _cursor.getString(_cursorIndexOfId);
            }
            final int _item_houseId;
            // getInt turns a NULL houseId into 0, so 0 and a missing value look the same here.
            _item_houseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _item_houseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _item_houseIdV5 = null;
            } else {
              _item_houseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _item_class;
            if (_cursor.isNull(_cursorIndexOfClass)) {
              _item_class = null;
            } else {
              _item_class = _cursor.getString(_cursorIndexOfClass);
            }
            final String _item_type;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item_type = null;
            } else {
              _item_type = _cursor.getString(_cursorIndexOfType);
            }
            final String _item_device_mode;
            _item_device_mode = _cursor.getString(_cursorIndexOfDeviceMode);
            final int _item_lastActivity;
            _item_lastActivity = _cursor.getInt(_cursorIndexOfLastActivity);
            final String _item_icon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item_icon = null;
            } else {
              _item_icon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _item_name;
            _item_name = _cursor.getString(_cursorIndexOfName);
            final String _item_room;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _item_room = null;
            } else {
              _item_room = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _item_hidden;
            // Booleans are stored as integers: any nonzero value maps to true and 0 to false. A
            // NULL stays null instead of becoming false, so the field has three states. For
            // example, 2 reads as true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            _item_hidden = _tmp == null ? null : _tmp != 0;
            final Boolean _item_favorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            _item_favorite = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _item_disabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDisabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
            }
            _item_disabled = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _item_online;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
            }
            _item_online = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _item_group_id;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item_group_id = null;
            } else {
              _item_group_id = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            final Map<String, Object> _item_customData;
            // customData is kept as text and turned into a map by MutableMapConverter. A NULL
            // column stays null and never reaches the converter.
            if (_tmp_4 == null) {
              _item_customData = null;
            } else {
              _item_customData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
            }
            final String _item_state;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item_state = null;
            } else {
              _item_state = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _item_cc_synced;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCcSynced)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCcSynced);
            }
            _item_cc_synced = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _item_parent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _item_parent_id = null;
            } else {
              _item_parent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _item_local_cc_id;
            if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
              _item_local_cc_id = null;
            } else {
              _item_local_cc_id = _cursor.getString(_cursorIndexOfLocalCcId);
            }
            final NotifyTypesEntity _item_notifyType;
            final boolean _tmp_6;
            // The embedded NotifyTypesEntity becomes null only when every one of its fifteen
            // columns is NULL. If any single column is set, the whole entity is built. Adding a
            // column to NotifyTypesEntity means extending both this check and the constructor call
            // below.
            _tmp_6 = _cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfGas) && _cursor.isNull(_cursorIndexOfGlassBreakage) && _cursor.isNull(_cursorIndexOfMotion) && _cursor.isNull(_cursorIndexOfLeak) && _cursor.isNull(_cursorIndexOfNoMotion) && _cursor.isNull(_cursorIndexOfOffline) && _cursor.isNull(_cursorIndexOfOnline_1) && _cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfOverheat) && _cursor.isNull(_cursorIndexOfOverload) && _cursor.isNull(_cursorIndexOfSmoke) && _cursor.isNull(_cursorIndexOfTamper) && _cursor.isNull(_cursorIndexOfLowBattery);
            if (_tmp_6) {
              _item_notifyType = null;
            } else {
              final int _tmp_7;
              // The room id is read with getInt, so a NULL room id in an otherwise populated row
              // becomes 0 rather than null.
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfClosed)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfClosed);
              }
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfGas)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfGas);
              }
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfGlassBreakage)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfGlassBreakage);
              }
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfMotion)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfMotion);
              }
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfLeak)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfLeak);
              }
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfNoMotion)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfNoMotion);
              }
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfOffline)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfOffline);
              }
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfOnline_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfOnline_1);
              }
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfOpen)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfOpen);
              }
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfOverheat)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfOverheat);
              }
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfOverload)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfOverload);
              }
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfSmoke)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfSmoke);
              }
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfTamper)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfTamper);
              }
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfLowBattery)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfLowBattery);
              }
              _item_notifyType = new NotifyTypesEntity(_tmp_7,_tmp_8,_tmp_9,_tmp_10,_tmp_11,_tmp_12,_tmp_13,_tmp_14,_tmp_15,_tmp_16,_tmp_17,_tmp_18,_tmp_19,_tmp_20,_tmp_21);
            }
            // Argument order must match the Device constructor exactly. Adjacent String parameters
            // would accept a swap without a compile error.
            final Device _item = new Device(_item_naturalId,_item_createdAt,_item_deletedAt,_item_updatedAt,_item_id,_item_houseId,_item_houseIdV5,_item_class,_item_type,_item_device_mode,_item_lastActivity,_item_icon,_item_name,_item_room,_item_hidden,_item_favorite,_item_disabled,_item_online,_item_group_id,_item_customData,_item_state,_item_cc_synced,_item_parent_id,_item_local_cc_id,_item_notifyType);
            // sync and syncTime are not constructor parameters. They are applied through setters
            // after the Device exists, so they must stay after the constructor call.
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            // syncTime is read as a long; reading it with getInt would truncate large timestamps.
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both happen on every path,
          // including exceptions. release returns the pooled RoomSQLiteQuery from acquire, so it
          // must not be touched after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
