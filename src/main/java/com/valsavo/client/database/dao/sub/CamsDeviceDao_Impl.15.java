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
import com.valsavo.client.database.entities.BaseSyncEntity;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for camera devices. Every Device column, including the embedded notify
 * columns, is mapped by hand from the cursor.
 */
@SuppressWarnings("unchecked")
public final class CamsDeviceDao_Impl extends CamsDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapter;

  @Override
  public Object allCameras(final int houseId, final Continuation<? super List<Device>> continuation) {
    // Only rows whose class is exactly the literal 'cam' and whose houseId matches are returned.
    // Other device classes in the same house are excluded.
    final String _sql = "SELECT * FROM Device WHERE houseId = ? AND class = 'cam'";
    // The argument count of 1 must match the single ? placeholder in the SQL. Adding a filter
    // means raising this count and binding the new value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, matching the first ? in the query.
    _statement.bindLong(_argIndex, houseId);
    // A cancellation signal is created for the coroutine call so Room can tie the work to
    // coroutine cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query is not wrapped in a transaction, which is enough for a single SELECT.
    // The Callable runs off the caller's thread, and the list is delivered through the
    // continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name, before the loop. getColumnIndexOrThrow
          // throws if a column is absent, so a renamed or dropped column fails on the first read
          // instead of mapping wrong data.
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
          final int _cursorIndexOfClientGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfNotifyTypeRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          final int _cursorIndexOfEventConfigClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfEventConfigGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfEventConfigGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfEventConfigMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfEventConfigLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfEventConfigNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfEventConfigOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfEventConfigOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfEventConfigOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfEventConfigOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfEventConfigOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfEventConfigSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfEventConfigTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfEventConfigLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The capacity is taken from the row count so the list does not grow during the loop.
          // With no matching rows the result is an empty list, never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read with no NULL branch. The code treats them
            // as always present, and a NULL there is passed straight into Device.
            _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
            final String _tmpCreatedAt;
            // The timestamp and id columns below are nullable text. A NULL column is kept as null
            // rather than turned into an empty string.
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
            // houseId and lastActivity are read as plain ints, so a NULL in either reads as 0.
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
            // room holds text here and is unrelated to notifyTypeRoomId further down.
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            // Each nullable flag is first read into an Integer so that NULL can be told apart from
            // 0 before the boolean conversion.
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            // A nullable boolean keeps three states. NULL stays null, 0 becomes false, and any
            // other integer becomes true. For example, a stored 2 reads as true, not as an error.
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
            final String _tmpClientGroupId;
            if (_cursor.isNull(_cursorIndexOfClientGroupId)) {
              _tmpClientGroupId = null;
            } else {
              _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
            }
            final Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            // The converter only ever sees non-null text. A NULL customData column yields a null
            // map rather than an empty one, so callers must handle null.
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
            final NotifyTypesEntity _tmpNotifyTypes;
            // The embedded NotifyTypesEntity is left null only when every one of its fifteen
            // columns is NULL. A single non-null column, even one flag, makes the whole object get
            // built. Any column added to the entity must also join this check, or a row holding
            // only that column would come back with no notify types.
            if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfEventConfigClosed) && _cursor.isNull(_cursorIndexOfEventConfigGas) && _cursor.isNull(_cursorIndexOfEventConfigGlassBreakage) && _cursor.isNull(_cursorIndexOfEventConfigMotion) && _cursor.isNull(_cursorIndexOfEventConfigLeak) && _cursor.isNull(_cursorIndexOfEventConfigNoMotion) && _cursor.isNull(_cursorIndexOfEventConfigOffline) && _cursor.isNull(_cursorIndexOfEventConfigOnline) && _cursor.isNull(_cursorIndexOfEventConfigOpen) && _cursor.isNull(_cursorIndexOfEventConfigOverheat) && _cursor.isNull(_cursorIndexOfEventConfigOverload) && _cursor.isNull(_cursorIndexOfEventConfigSmoke) && _cursor.isNull(_cursorIndexOfEventConfigTamper) && _cursor.isNull(_cursorIndexOfEventConfigLowBattery)) {
              _tmpNotifyTypes = null;
            } else {
              final int _tmpNotifyTypeRoomId;
              // This is read without a NULL branch. When some other notify column is set but
              // notifyTypeRoomId is NULL, getInt returns 0, so the entity carries room id 0 rather
              // than null.
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmpClosed;
              if (_cursor.isNull(_cursorIndexOfEventConfigClosed)) {
                _tmpClosed = null;
              } else {
                _tmpClosed = _cursor.getString(_cursorIndexOfEventConfigClosed);
              }
              final String _tmpGas;
              if (_cursor.isNull(_cursorIndexOfEventConfigGas)) {
                _tmpGas = null;
              } else {
                _tmpGas = _cursor.getString(_cursorIndexOfEventConfigGas);
              }
              final String _tmpGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfEventConfigGlassBreakage)) {
                _tmpGlassBreakage = null;
              } else {
                _tmpGlassBreakage = _cursor.getString(_cursorIndexOfEventConfigGlassBreakage);
              }
              final String _tmpMotion;
              if (_cursor.isNull(_cursorIndexOfEventConfigMotion)) {
                _tmpMotion = null;
              } else {
                _tmpMotion = _cursor.getString(_cursorIndexOfEventConfigMotion);
              }
              final String _tmpLeak;
              if (_cursor.isNull(_cursorIndexOfEventConfigLeak)) {
                _tmpLeak = null;
              } else {
                _tmpLeak = _cursor.getString(_cursorIndexOfEventConfigLeak);
              }
              final String _tmpNoMotion;
              if (_cursor.isNull(_cursorIndexOfEventConfigNoMotion)) {
                _tmpNoMotion = null;
              } else {
                _tmpNoMotion = _cursor.getString(_cursorIndexOfEventConfigNoMotion);
              }
              final String _tmpOffline;
              if (_cursor.isNull(_cursorIndexOfEventConfigOffline)) {
                _tmpOffline = null;
              } else {
                _tmpOffline = _cursor.getString(_cursorIndexOfEventConfigOffline);
              }
              final String _tmpOnline_1;
              if (_cursor.isNull(_cursorIndexOfEventConfigOnline)) {
                _tmpOnline_1 = null;
              } else {
                _tmpOnline_1 = _cursor.getString(_cursorIndexOfEventConfigOnline);
              }
              final String _tmpOpen;
              if (_cursor.isNull(_cursorIndexOfEventConfigOpen)) {
                _tmpOpen = null;
              } else {
                _tmpOpen = _cursor.getString(_cursorIndexOfEventConfigOpen);
              }
              final String _tmpOverheat;
              if (_cursor.isNull(_cursorIndexOfEventConfigOverheat)) {
                _tmpOverheat = null;
              } else {
                _tmpOverheat = _cursor.getString(_cursorIndexOfEventConfigOverheat);
              }
              final String _tmpOverload;
              if (_cursor.isNull(_cursorIndexOfEventConfigOverload)) {
                _tmpOverload = null;
              } else {
                _tmpOverload = _cursor.getString(_cursorIndexOfEventConfigOverload);
              }
              final String _tmpSmoke;
              if (_cursor.isNull(_cursorIndexOfEventConfigSmoke)) {
                _tmpSmoke = null;
              } else {
                _tmpSmoke = _cursor.getString(_cursorIndexOfEventConfigSmoke);
              }
              final String _tmpTamper;
              if (_cursor.isNull(_cursorIndexOfEventConfigTamper)) {
                _tmpTamper = null;
              } else {
                _tmpTamper = _cursor.getString(_cursorIndexOfEventConfigTamper);
              }
              final String _tmpLowBattery;
              if (_cursor.isNull(_cursorIndexOfEventConfigLowBattery)) {
                _tmpLowBattery = null;
              } else {
                _tmpLowBattery = _cursor.getString(_cursorIndexOfEventConfigLowBattery);
              }
              // The argument order follows the NotifyTypesEntity constructor. All fourteen event
              // values are Strings, so reordering them would compile but shift every event type.
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
            }
            // The argument order must match the Device constructor exactly. Several neighbouring
            // parameters share a type, so a swap would still compile but would store values in the
            // wrong fields.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpClientGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor parameters, so they are set on the built
            // Device afterwards. A new column that is missing from both the constructor and a
            // setter would be silently dropped here.
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            // syncTime is read as a long so the full 64-bit value survives. Reading it with getInt
            // would truncate values above 2147483647.
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen in finally, so they run even
          // when a column lookup or the converter throws. The released statement goes back to
          // Room's pool and must not be bound or queried again after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

}
