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
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

// Room implementation of IotDeviceDao: reads IoT meter devices, with their notification types,
// from the database.
@SuppressWarnings({"unchecked", "deprecation"})
public final class IotDeviceDao_Impl extends IotDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  // Suspending lookup of a single IoT meter by house and device id. The result is a Device with
  // its embedded notification types, or null when no row matches.
  @Override
  public Object getIOTMeters(final String houseIdV5, final String id,
      final Continuation<? super Device> $completion) {
    // A row must match both the given houseIdV5 and id, have class 'iot' and be one of the three
    // meter types. A device of another class or type with the same id yields null.
    final String _sql = "SELECT * FROM Device WHERE houseIdV5 = ? AND id = ? AND class = 'iot' AND (type = 'iot_water_meter' OR type = 'iot_heat_meter'  OR type = 'iot_electro_meter')";
    // The argument count, 2, must equal the number of '?' placeholders in the query. The statement
    // comes from a shared pool and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based and follow the order of the placeholders: houseIdV5 first, then id.
    // Swapping them would match no row.
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    _argIndex = 2;
    _statement.bindString(_argIndex, id);
    // The cancellation signal ties the query to the caller's coroutine, so cancelling the
    // coroutine can stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query runs off the caller's thread without an explicit transaction (false). The Callable
    // result resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Device>() {
      @Override
      public Device call() {
        // The cursor is read straight from the query without copying it first. It must stay inside
        // this try so the finally block closes it.
        final Cursor _cursor = DBUtil.query(IotDeviceDao_Impl.getDatabase(IotDeviceDao_Impl.this), _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row is read. A column missing
          // from the result throws here, so a renamed column in Device fails at this point rather
          // than yielding wrong values.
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
          final Device _result;
          // Only the first matching row is mapped and any further rows are ignored. When nothing
          // matches, the continuation resumes with null, so callers must handle a missing device.
          if(_cursor.moveToFirst()) {
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read without an isNull check, unlike the
            // nullable string columns around them.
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
            // houseId and lastActivity are plain int fields, so there is no null branch for them.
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
            // Boolean flags are stored as integer columns and go through a nullable Integer first,
            // so NULL stays null rather than becoming false. Any non-zero value reads as true: 0
            // gives false, 1 or 2 give true.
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
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            final Map<String, Object> _tmpCustomData;
            if (_tmp_4 == null) {
              _tmpCustomData = null;
            } else {
              // customData is stored as a string and turned into a map by MutableMapConverter. A
              // NULL column gives a null map without calling the converter.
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
            // The embedded notification types are null only when all of their columns are null
            final NotifyTypesEntity _tmpNotifyType;
            // A row with at least one non-null notification column yields a NotifyTypesEntity,
            // even if all the others are null. Only a row whose fifteen notification columns are
            // all null leaves the embedded object null.
            if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
              _tmpNotifyType = null;
            } else {
              final int _tmpNotifyTypeRoomId;
              // The notification room id is a plain int and is read without a null check, even
              // though its column can be null when another notification column is set.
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
              // The constructor arguments follow the entity's own parameter order, not the column
              // order in the table. Adding a field means changing this call and the null test
              // above.
              _tmpNotifyType = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotifyTypeClosed,_tmpNotifyTypeGas,_tmpNotifyTypeGlassBreakage,_tmpNotifyTypeMotion,_tmpNotifyTypeLeak,_tmpNotifyTypeNoMotion,_tmpNotifyTypeOffline,_tmpNotifyTypeOnline,_tmpNotifyTypeOpen,_tmpNotifyTypeOverheat,_tmpNotifyTypeOverload,_tmpNotifyTypeSmoke,_tmpNotifyTypeTamper,_tmpNotifyTypeLowBattery);
            }
            // Device takes 25 arguments in a fixed order. The embedded notification object goes
            // last and may be null.
            _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyType);
            // sync and syncTime are not constructor arguments of Device, so they are set after
            // construction. Their columns are read with no null check.
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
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
}
