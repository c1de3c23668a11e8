package com.valsavo.client.database.dao.sub;

import android.database.Cursor;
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

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for Device rows. Each query builds Device objects, including the embedded
 * notify types, straight from cursor columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IotDeviceDao_Impl extends IotDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapter;

  // Emits every water meter of the given house, then emits again after each change to the Device
  // table. Only rows with class 'iot' and type 'iot_water_meter' are included.
  @Override
  public Flow<List<Device>> waterMetersFlow(String houseIdV5) {
    final String _sql = "SELECT * FROM Device WHERE houseIdV5 = ? AND class = 'iot' AND type = 'iot_water_meter'";
    // The argument count of 1 has to match the single placeholder. The class and type filters are
    // literals in the SQL and are not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // The flow watches only the Device table, so any write to Device runs the query again and
    // emits a new full list. Writes to other tables never trigger it.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Device"}, new Callable<List<Device>>() {
      @Override
      protected void finalize() {
        // The statement is released only when this callable is collected, not after each call,
        // because the flow runs call() again on every change and needs the same bound statement
        // each time.
        _statement.release();
      }

      @Override
      public List<Device> call() throws Exception {
        // The query runs without a cancellation signal and without copying the cursor. Rows are
        // read directly while the cursor is open.
        final Cursor _cursor = DBUtil.query(IotDeviceDao_Impl.getDatabase(IotDeviceDao_Impl.this), _statement, false, null);
        try {
          // Column positions are looked up once per query rather than once per row. The lookup
          // throws if a column is missing from the Device table, which fails the whole emission
          // instead of a single row.
          final int _cursorIndex0 = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndex1 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndex2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndex3 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndex4 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndex5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndex6 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndex7 = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndex8 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndex9 = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
          final int _cursorIndex10 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndex11 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndex12 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndex13 = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndex14 = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndex15 = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndex16 = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
          final int _cursorIndex17 = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndex18 = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndex19 = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final int _cursorIndex20 = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndex21 = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
          final int _cursorIndex22 = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndex23 = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
          final int _cursorIndex24 = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndex25 = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndex26 = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          final int _cursorIndex27 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndex28 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndex29 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndex30 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndex31 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndex32 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndex33 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndex34 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndex35 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndex36 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndex37 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndex38 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndex39 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndex40 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is sized from the row count, so an empty result gives an empty list rather
          // than null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read without an isNull check, unlike the other
            // text columns.
            _tmpNaturalId = _cursor.getString(_cursorIndex0);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndex1)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndex1);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndex2)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndex2);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndex3)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndex3);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndex4)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndex4);
            }
            final int _tmpHouseId;
            // houseId and lastActivity are read as primitive ints with no null check.
            _tmpHouseId = _cursor.getInt(_cursorIndex5);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndex6)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndex6);
            }
            final String _tmpClass;
            if (_cursor.isNull(_cursorIndex7)) {
              _tmpClass = null;
            } else {
              _tmpClass = _cursor.getString(_cursorIndex7);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndex8)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndex8);
            }
            final String _tmpDeviceMode;
            _tmpDeviceMode = _cursor.getString(_cursorIndex9);
            final int _tmpLastActivity;
            _tmpLastActivity = _cursor.getInt(_cursorIndex10);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndex11)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndex11);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndex12);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndex13)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndex13);
            }
            // Boolean columns are stored as integers. NULL stays null and any nonzero value counts
            // as true, so 2 maps to true and 0 maps to false.
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndex14)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndex14);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndex15)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndex15);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Boolean _tmpDisabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndex16)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndex16);
            }
            if (_tmp_2 == null) {
              _tmpDisabled = null;
            } else {
              _tmpDisabled = _tmp_2 != 0;
            }
            final Boolean _tmpOnline;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndex17)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndex17);
            }
            if (_tmp_3 == null) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _tmp_3 != 0;
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndex18)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndex18);
            }
            // Custom data is stored as a string. The converter runs only for a non-null value, and
            // a NULL column gives a null map without calling it.
            final Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndex19)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndex19);
            }
            if (_tmp_4 == null) {
              _tmpCustomData = null;
            } else {
              _tmpCustomData = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndex20)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndex20);
            }
            final Boolean _tmpCcSynced;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndex21)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndex21);
            }
            if (_tmp_5 == null) {
              _tmpCcSynced = null;
            } else {
              _tmpCcSynced = _tmp_5 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndex22)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndex22);
            }
            final String _tmpLocalCcId;
            if (_cursor.isNull(_cursorIndex23)) {
              _tmpLocalCcId = null;
            } else {
              _tmpLocalCcId = _cursor.getString(_cursorIndex23);
            }
            // The embedded notify types are absent only when all of their columns are null
            final NotifyTypesEntity _tmpNotifyType;
            // The embedded notify types become null only when all fifteen of their columns are
            // null. A single non-null column, such as notify_type_gas alone, is enough to build a
            // NotifyTypesEntity with the other fields left null.
            if (_cursor.isNull(_cursorIndex26) && _cursor.isNull(_cursorIndex27) && _cursor.isNull(_cursorIndex28) && _cursor.isNull(_cursorIndex29) && _cursor.isNull(_cursorIndex30) && _cursor.isNull(_cursorIndex31) && _cursor.isNull(_cursorIndex32) && _cursor.isNull(_cursorIndex33) && _cursor.isNull(_cursorIndex34) && _cursor.isNull(_cursorIndex35) && _cursor.isNull(_cursorIndex36) && _cursor.isNull(_cursorIndex37) && _cursor.isNull(_cursorIndex38) && _cursor.isNull(_cursorIndex39) && _cursor.isNull(_cursorIndex40)) {
              _tmpNotifyType = null;
            } else {
              final int _tmpRoomId;
              // The room id is read as a primitive with no null check. If it is null while some
              // other notify column is set, the entity still gets whatever getInt returns for it.
              _tmpRoomId = _cursor.getInt(_cursorIndex26);
              final String _tmpClosed;
              if (_cursor.isNull(_cursorIndex27)) {
                _tmpClosed = null;
              } else {
                _tmpClosed = _cursor.getString(_cursorIndex27);
              }
              final String _tmpGas;
              if (_cursor.isNull(_cursorIndex28)) {
                _tmpGas = null;
              } else {
                _tmpGas = _cursor.getString(_cursorIndex28);
              }
              final String _tmpGlassBreakage;
              if (_cursor.isNull(_cursorIndex29)) {
                _tmpGlassBreakage = null;
              } else {
                _tmpGlassBreakage = _cursor.getString(_cursorIndex29);
              }
              final String _tmpMotion;
              if (_cursor.isNull(_cursorIndex30)) {
                _tmpMotion = null;
              } else {
                _tmpMotion = _cursor.getString(_cursorIndex30);
              }
              final String _tmpLeak;
              if (_cursor.isNull(_cursorIndex31)) {
                _tmpLeak = null;
              } else {
                _tmpLeak = _cursor.getString(_cursorIndex31);
              }
              final String _tmpNoMotion;
              if (_cursor.isNull(_cursorIndex32)) {
                _tmpNoMotion = null;
              } else {
                _tmpNoMotion = _cursor.getString(_cursorIndex32);
              }
              final String _tmpOffline;
              if (_cursor.isNull(_cursorIndex33)) {
                _tmpOffline = null;
              } else {
                _tmpOffline = _cursor.getString(_cursorIndex33);
              }
              // This is named apart from _tmpOnline, which already holds the device's own online
              // flag. The two come from different columns, online and notify_type_online.
              final String _tmpOnlineType;
              if (_cursor.isNull(_cursorIndex34)) {
                _tmpOnlineType = null;
              } else {
                _tmpOnlineType = _cursor.getString(_cursorIndex34);
              }
              final String _tmpOpen;
              if (_cursor.isNull(_cursorIndex35)) {
                _tmpOpen = null;
              } else {
                _tmpOpen = _cursor.getString(_cursorIndex35);
              }
              final String _tmpOverheat;
              if (_cursor.isNull(_cursorIndex36)) {
                _tmpOverheat = null;
              } else {
                _tmpOverheat = _cursor.getString(_cursorIndex36);
              }
              final String _tmpOverload;
              if (_cursor.isNull(_cursorIndex37)) {
                _tmpOverload = null;
              } else {
                _tmpOverload = _cursor.getString(_cursorIndex37);
              }
              final String _tmpSmoke;
              if (_cursor.isNull(_cursorIndex38)) {
                _tmpSmoke = null;
              } else {
                _tmpSmoke = _cursor.getString(_cursorIndex38);
              }
              final String _tmpTamper;
              if (_cursor.isNull(_cursorIndex39)) {
                _tmpTamper = null;
              } else {
                _tmpTamper = _cursor.getString(_cursorIndex39);
              }
              final String _tmpLowBattery;
              if (_cursor.isNull(_cursorIndex40)) {
                _tmpLowBattery = null;
              } else {
                _tmpLowBattery = _cursor.getString(_cursorIndex40);
              }
              _tmpNotifyType = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnlineType,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
            }
            _item = new Device(_tmpNaturalId, _tmpCreatedAt, _tmpDeletedAt, _tmpUpdatedAt, _tmpId, _tmpHouseId, _tmpHouseIdV5, _tmpClass, _tmpType, _tmpDeviceMode, _tmpLastActivity, _tmpIcon, _tmpName, _tmpRoom, _tmpHidden, _tmpFavorite, _tmpDisabled, _tmpOnline, _tmpGroupId, _tmpCustomData, _tmpState, _tmpCcSynced, _tmpParentId, _tmpLocalCcId, _tmpNotifyType);
            // The sync and syncTime columns are not constructor arguments, so they are applied
            // through setters after construction. Their indexes are skipped in the constructor
            // call for this reason.
            _item.setSync(_cursor.getInt(_cursorIndex24));
            _item.setSyncTime(_cursor.getLong(_cursorIndex25));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws. The statement stays open because
          // later runs of the flow reuse it.
          _cursor.close();
        }
      }
    });
  }
}
