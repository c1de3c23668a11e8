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
 * Room access to the Device table. All reads go through the shared RoomDatabase held in __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapter;
  private final SharedSQLiteStatement __sharedStatement;
  private final SharedSQLiteStatement __extraSharedStatement;

  @Override
  public Flow<List<Device>> allDeviceFlow(final int houseId) {
    final String _sql = "SELECT * FROM Device WHERE houseId = ?";
    // The statement takes exactly one argument, matching the single placeholder in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument positions start at 1, not 0.
    int _argIndex = 1;
    // houseId is widened to long for binding; any int value fits.
    _statement.bindLong(_argIndex, houseId);
    // The flow watches the "Device" table and re-runs call() after any write to it, for any house.
    // Each run re-reads every row of the house and emits a fresh list. The false flag means the
    // query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Device"}, new Callable<List<Device>>() {
      @Override
      public List<Device> call() {
        // Runs the query without a cancellation signal, so a run already started is not cut short.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so the order of SELECT * does not
          // matter. A renamed or dropped column makes the whole query throw instead of reading the
          // wrong field.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          // The column is named "class" in the table and read into _tmpClazz.
          final int _cursorIndexOfClazz = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Column names here must match the table exactly, including the snake_case ones such as
          // device_mode and group_id.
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
          final int _cursorIndexOfNotifyTypeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfNotifyTypeGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfNotifyTypeGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfNotifyTypeMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfNotifyTypeLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfNotifyTypeNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfNotifyTypeOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfNotifyTypeOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfNotifyTypeOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfNotifyTypeOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfNotifyTypeOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfNotifyTypeSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfNotifyTypeTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfNotifyTypeLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is sized from the row count, so a house with no devices yields an empty list,
          // never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, deviceMode and name are read with no isNull check, unlike the nullable
            // text columns around them.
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
            // houseId and lastActivity are read as primitive ints with no null branch.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpClazz;
            if (_cursor.isNull(_cursorIndexOfClazz)) {
              _tmpClazz = null;
            } else {
              _tmpClazz = _cursor.getString(_cursorIndexOfClazz);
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
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            // Booleans are stored as integers: any non-zero value reads as true (2 gives true, 0
            // gives false). A NULL column stays null, which is kept apart from false.
            _tmpHidden = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            _tmpFavorite = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpDisabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDisabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
            }
            _tmpDisabled = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpOnline;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
            }
            _tmpOnline = _tmp_3 == null ? null : _tmp_3 != 0;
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
            // The converter only ever sees non-null text; a NULL customData column gives a null
            // map without calling it.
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
            _tmpCcSynced = _tmp_5 == null ? null : _tmp_5 != 0;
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
            // The embedded notify types stay null when all of their columns are null.
            final NotifyTypesEntity _tmpNotifyTypes;
            // The embedded object is built as soon as any one of its columns is non-null, so a row
            // with only one notify column set still yields a NotifyTypesEntity, with its other
            // fields null.
            if (!(_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery))) {
              final int _tmpNotifyTypeRoomId;
              // notifyTypeRoomId is read as a primitive int with no isNull branch, unlike the
              // string columns beside it.
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmpNotifyTypeClosed;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                _tmpNotifyTypeClosed = null;
              } else {
                _tmpNotifyTypeClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
              }
              final String _tmpNotifyTypeGas;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                _tmpNotifyTypeGas = null;
              } else {
                _tmpNotifyTypeGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
              }
              final String _tmpNotifyTypeGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                _tmpNotifyTypeGlassBreakage = null;
              } else {
                _tmpNotifyTypeGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
              }
              final String _tmpNotifyTypeMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                _tmpNotifyTypeMotion = null;
              } else {
                _tmpNotifyTypeMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
              }
              final String _tmpNotifyTypeLeak;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                _tmpNotifyTypeLeak = null;
              } else {
                _tmpNotifyTypeLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
              }
              final String _tmpNotifyTypeNoMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                _tmpNotifyTypeNoMotion = null;
              } else {
                _tmpNotifyTypeNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
              }
              final String _tmpNotifyTypeOffline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                _tmpNotifyTypeOffline = null;
              } else {
                _tmpNotifyTypeOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
              }
              final String _tmpNotifyTypeOnline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                _tmpNotifyTypeOnline = null;
              } else {
                _tmpNotifyTypeOnline = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
              }
              final String _tmpNotifyTypeOpen;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                _tmpNotifyTypeOpen = null;
              } else {
                _tmpNotifyTypeOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
              }
              final String _tmpNotifyTypeOverheat;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                _tmpNotifyTypeOverheat = null;
              } else {
                _tmpNotifyTypeOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
              }
              final String _tmpNotifyTypeOverload;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                _tmpNotifyTypeOverload = null;
              } else {
                _tmpNotifyTypeOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
              }
              final String _tmpNotifyTypeSmoke;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                _tmpNotifyTypeSmoke = null;
              } else {
                _tmpNotifyTypeSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
              }
              final String _tmpNotifyTypeTamper;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                _tmpNotifyTypeTamper = null;
              } else {
                _tmpNotifyTypeTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
              }
              final String _tmpNotifyTypeLowBattery;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                _tmpNotifyTypeLowBattery = null;
              } else {
                _tmpNotifyTypeLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
              }
              // Argument order must match the NotifyTypesEntity constructor; all but the first are
              // nullable strings, so a swap still compiles.
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotifyTypeClosed,_tmpNotifyTypeGas,_tmpNotifyTypeGlassBreakage,_tmpNotifyTypeMotion,_tmpNotifyTypeLeak,_tmpNotifyTypeNoMotion,_tmpNotifyTypeOffline,_tmpNotifyTypeOnline,_tmpNotifyTypeOpen,_tmpNotifyTypeOverheat,_tmpNotifyTypeOverload,_tmpNotifyTypeSmoke,_tmpNotifyTypeTamper,_tmpNotifyTypeLowBattery);
            } else {
              _tmpNotifyTypes = null;
            }
            // Arguments are positional and must follow the Device constructor order exactly.
            // Swapping two String fields here would compile and silently store values in the wrong
            // properties.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClazz,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor parameters, so they are set after
            // construction. Both are read with no isNull check.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter or constructor throws partway through the
          // rows.
          _cursor.close();
        }
      }

      // The bound statement is shared by every run of this callable, so it is only returned to the
      // pool once the callable itself is collected. Releasing it at the end of call() would leave
      // later re-runs of the flow querying a recycled statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
