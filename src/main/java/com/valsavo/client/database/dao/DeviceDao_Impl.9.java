package com.valsavo.client.database.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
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

import kotlinx.coroutines.flow.Flow;

/**
 * Maps rows of the Device table to Device objects, including the embedded notification settings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Emits every device of the given house whose class is in a fixed list, and emits again whenever
  // the Device table changes.
  @Override
  public Flow<List<Device>> allDeviceForDeviceFlow(final int houseId) {
    // Only rows whose class is one of these eight literals are returned. A row with a NULL class
    // never matches, since NULL = 'x' is not true in SQL. Supporting a new device class means
    // adding it to this list.
    final String _sql = "SELECT * FROM Device WHERE houseId = ? AND (class = 'sst' OR class = 'wifi' OR class = '433' OR class = '443' OR class = '868' OR class = 'iot' OR class = 'cc' OR class = 'cc_sub')";
    // The argument count 1 must equal the number of '?' placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Only the "Device" table is observed. Changes to any other table never trigger a new
    // emission, even if they matter to callers. The false flag means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Device"}, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // No cancellation signal is passed, so a running query cannot be cut short.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter. A column
          // missing from the Device table makes this throw before any row is read.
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
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfType_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfType_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfType_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfType_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfType_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfType_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfType_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfType_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfType_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfType_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfType_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is pre-sized to the row count. When no rows match, the result is an empty
          // list, never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpNaturalId;
            // There is no NULL check here, unlike most columns, so naturalId is handled as a
            // non-null column. The same applies to device_mode and name.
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
            // houseId and lastActivity are read as plain int, so a NULL in either column would
            // come back as 0.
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
            final Boolean _tmpHidden;
            // Booleans are stored as integers. Any non-zero value maps to true (for example 2
            // gives true), 0 gives false, and NULL stays null, so "unknown" remains distinct from
            // false.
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
            final Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            // customData is stored as text and turned into a map by MutableMapConverter. A NULL
            // column yields a null map without calling the converter.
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
            // The embedded NotifyTypesEntity is null only when all fifteen of its columns are
            // NULL. If even one notify_type_* column holds a value, the object is built, and a
            // NULL notifyTypeRoomId then reads as 0 through getInt.
            if (_cursor.isNull(_cursorIndexOfRoomId) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfType_3) && _cursor.isNull(_cursorIndexOfType_4) && _cursor.isNull(_cursorIndexOfType_5) && _cursor.isNull(_cursorIndexOfType_6) && _cursor.isNull(_cursorIndexOfType_7) && _cursor.isNull(_cursorIndexOfType_8) && _cursor.isNull(_cursorIndexOfType_9) && _cursor.isNull(_cursorIndexOfType_10) && _cursor.isNull(_cursorIndexOfType_11) && _cursor.isNull(_cursorIndexOfType_12) && _cursor.isNull(_cursorIndexOfType_13) && _cursor.isNull(_cursorIndexOfType_14)) {
              _tmpNotifyTypes = null;
            } else {
              final int _tmpRoomId;
              _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
              }
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfType_2)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
              }
              final String _tmpType_3;
              if (_cursor.isNull(_cursorIndexOfType_3)) {
                _tmpType_3 = null;
              } else {
                _tmpType_3 = _cursor.getString(_cursorIndexOfType_3);
              }
              final String _tmpType_4;
              if (_cursor.isNull(_cursorIndexOfType_4)) {
                _tmpType_4 = null;
              } else {
                _tmpType_4 = _cursor.getString(_cursorIndexOfType_4);
              }
              final String _tmpType_5;
              if (_cursor.isNull(_cursorIndexOfType_5)) {
                _tmpType_5 = null;
              } else {
                _tmpType_5 = _cursor.getString(_cursorIndexOfType_5);
              }
              final String _tmpType_6;
              if (_cursor.isNull(_cursorIndexOfType_6)) {
                _tmpType_6 = null;
              } else {
                _tmpType_6 = _cursor.getString(_cursorIndexOfType_6);
              }
              final String _tmpType_7;
              if (_cursor.isNull(_cursorIndexOfType_7)) {
                _tmpType_7 = null;
              } else {
                _tmpType_7 = _cursor.getString(_cursorIndexOfType_7);
              }
              final String _tmpType_8;
              if (_cursor.isNull(_cursorIndexOfType_8)) {
                _tmpType_8 = null;
              } else {
                _tmpType_8 = _cursor.getString(_cursorIndexOfType_8);
              }
              final String _tmpType_9;
              if (_cursor.isNull(_cursorIndexOfType_9)) {
                _tmpType_9 = null;
              } else {
                _tmpType_9 = _cursor.getString(_cursorIndexOfType_9);
              }
              final String _tmpType_10;
              if (_cursor.isNull(_cursorIndexOfType_10)) {
                _tmpType_10 = null;
              } else {
                _tmpType_10 = _cursor.getString(_cursorIndexOfType_10);
              }
              final String _tmpType_11;
              if (_cursor.isNull(_cursorIndexOfType_11)) {
                _tmpType_11 = null;
              } else {
                _tmpType_11 = _cursor.getString(_cursorIndexOfType_11);
              }
              final String _tmpType_12;
              if (_cursor.isNull(_cursorIndexOfType_12)) {
                _tmpType_12 = null;
              } else {
                _tmpType_12 = _cursor.getString(_cursorIndexOfType_12);
              }
              final String _tmpType_13;
              if (_cursor.isNull(_cursorIndexOfType_13)) {
                _tmpType_13 = null;
              } else {
                _tmpType_13 = _cursor.getString(_cursorIndexOfType_13);
              }
              final String _tmpType_14;
              if (_cursor.isNull(_cursorIndexOfType_14)) {
                _tmpType_14 = null;
              } else {
                _tmpType_14 = _cursor.getString(_cursorIndexOfType_14);
              }
              // The arguments are positional and must follow NotifyTypesEntity's constructor
              // order: room id first, then the fourteen notify types in the order their indexes
              // were read.
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpRoomId,_tmpType_1,_tmpType_2,_tmpType_3,_tmpType_4,_tmpType_5,_tmpType_6,_tmpType_7,_tmpType_8,_tmpType_9,_tmpType_10,_tmpType_11,_tmpType_12,_tmpType_13,_tmpType_14);
            }
            // These arguments are positional too and must match the Device constructor order
            // exactly. Swapping two String fields would compile but store values in the wrong
            // properties.
            final Device _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor parameters, so they are set after
            // construction. syncTime is read as long to keep its full range.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws, for example from the map
          // converter.
          _cursor.close();
        }
      }

      // The statement is released here rather than after call(), because the Flow runs call()
      // again on every Device table change. Releasing it early would leave later runs with an
      // unbound statement, so it goes back to the shared pool only once this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
