package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
 * The raw EntityInsertionAdapter field triggers unchecked warnings, which this annotation silences
 * for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl extends DeviceDao {
  // Every query and statement in this class runs against this database instance.
  private final RoomDatabase __db;

  // Declared without a type argument, so inserts through it are not checked against Device at
  // compile time.
  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  // A SharedSQLiteStatement is compiled once and reused across calls. It is meant to be acquired
  // and released around each use rather than held.
  private final SharedSQLiteStatement __preparedStmtOfBaseDeviceDaoUpdate;

  // Finds the devices of a room in a house whose sync state is not 3 and maps each row,
  // with its notification types, to a Device.
  @Override
  public Object findDevicesFromRoom(final int houseId, final String room,
      final Continuation<? super List<Device>> $completion) {
    // The room is bound to the first placeholder and houseId to the second. Reordering the WHERE
    // terms without swapping the binds would silently query the wrong columns. Rows whose sync
    // value is exactly 3 are excluded, whatever houseId or room they have.
    final String _sql = "SELECT * FROM Device WHERE room = ? AND houseId = ? AND sync != 3";
    // The argument count must equal the number of placeholders, which is 2 here. Changing the SQL
    // means updating this count and the binds below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, room);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    // The signal is handed to the coroutine runner so that cancelling the calling coroutine can
    // abandon the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read does not run inside a transaction. The Callable body runs on
    // the database executor, not on the caller's thread.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // A null cancellation signal is passed to the query itself. The false flag means the
        // cursor is not copied into memory first, so rows are read straight from the database
        // cursor.
        final Cursor _cursor = DBUtil.query(DeviceDao_Impl.getDatabase(DeviceDao_Impl.this), _statement, false, null);
        try {
          // Each column index is resolved once, before the row loop. If the table lacks any named
          // column, getColumnIndexOrThrow throws instead of returning -1, so a schema rename fails
          // here rather than yielding wrong values.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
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
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once. It
          // does nothing when the cursor is empty.
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, houseId, device_mode, lastActivity and name are read without a null
            // check, unlike the other columns. This treats them as non-null fields of Device.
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
            final String _tmpAClass;
            if (_cursor.isNull(_cursorIndexOfClass)) {
              _tmpAClass = null;
            } else {
              _tmpAClass = _cursor.getString(_cursorIndexOfClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpMode;
            // device_mode is read into the mode field. The column name differs from the property
            // name, so renaming either side must keep this mapping.
            _tmpMode = _cursor.getString(_cursorIndexOfMode);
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
            // A NULL column stays null rather than becoming false. Otherwise any stored integer
            // other than 0 counts as true, so 2 gives true and 0 gives false. The same mapping is
            // used for favorite, disabled, online and cc_synced.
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
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            final Map<String, Object> _tmpCustomData;
            // The converter only ever sees a non-null string. A NULL customData column becomes a
            // null map, not an empty one.
            if (_tmp_4 == null) {
              _tmpCustomData = null;
            } else {
              // Parsing happens for every row, so a malformed customData string in any row makes
              // the whole query fail, not just that device.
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
            final NotifyTypesEntity _tmpNotifyTypesEntity;
            // The notification types object is null only when all 15 notify columns are NULL. If
            // even one of them holds a value, a full NotifyTypesEntity is built, and its other
            // fields may still be null.
            if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
              _tmpNotifyTypesEntity = null;
            } else {
              final int _tmpRoomId;
              // Unlike the other notify fields, roomId is read as a plain int without a null
              // check. So a row with only notify_type_gas set still gets a roomId from whatever
              // the cursor returns for that column.
              _tmpRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmpClosed;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                _tmpClosed = null;
              } else {
                _tmpClosed = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
              }
              final String _tmpGas;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                _tmpGas = null;
              } else {
                _tmpGas = _cursor.getString(_cursorIndexOfNotifyTypeGas);
              }
              final String _tmpGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                _tmpGlassBreakage = null;
              } else {
                _tmpGlassBreakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
              }
              final String _tmpMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                _tmpMotion = null;
              } else {
                _tmpMotion = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
              }
              final String _tmpLeak;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                _tmpLeak = null;
              } else {
                _tmpLeak = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
              }
              final String _tmpNoMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                _tmpNoMotion = null;
              } else {
                _tmpNoMotion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
              }
              final String _tmpOffline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                _tmpOffline = null;
              } else {
                _tmpOffline = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
              }
              final String _tmpOnline_1;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                _tmpOnline_1 = null;
              } else {
                _tmpOnline_1 = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
              }
              final String _tmpOpen;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                _tmpOpen = null;
              } else {
                _tmpOpen = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
              }
              final String _tmpOverheat;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                _tmpOverheat = null;
              } else {
                _tmpOverheat = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
              }
              final String _tmpOverload;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                _tmpOverload = null;
              } else {
                _tmpOverload = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
              }
              final String _tmpSmoke;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                _tmpSmoke = null;
              } else {
                _tmpSmoke = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
              }
              final String _tmpTamper;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                _tmpTamper = null;
              } else {
                _tmpTamper = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
              }
              final String _tmpLowBattery;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                _tmpLowBattery = null;
              } else {
                _tmpLowBattery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
              }
              // The arguments are positional and must follow the NotifyTypesEntity constructor
              // order. Swapping two String fields, such as open and closed, would compile and
              // misassign them.
              _tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
            }
            // The arguments are positional and must follow the Device constructor order. Several
            // neighbours share a type, such as the String timestamps or the Boolean flags, so a
            // misordering compiles silently.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpAClass,_tmpType,_tmpMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypesEntity);
            // sync and syncTime are not constructor parameters. They are set through the
            // BaseSyncEntity setters after construction, so they overwrite whatever defaults the
            // constructor assigns.
            final BaseSyncEntity _syncEntity = _item;
            // Every returned row has sync values other than 3, because the WHERE clause filters
            // those out.
            _syncEntity.setSync(_cursor.getInt(_cursorIndexOfSync));
            // syncTime is read as a long, while houseId and lastActivity are read as ints.
            _syncEntity.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          // The list keeps cursor order. The SQL has no ORDER BY, so callers should not depend on
          // a particular order.
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen in finally, so both occur even
          // when a column lookup or a converter throws. The statement goes back to the shared pool
          // here and must not be used after this line.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
