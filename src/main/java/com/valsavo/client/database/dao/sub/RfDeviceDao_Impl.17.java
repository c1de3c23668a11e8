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
 * Room DAO implementation that maps Device rows, together with their embedded notify types, column
 * by column into Device objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RfDeviceDao_Impl extends RfDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // Reads the devices of class '868' with the given natural ID in the given house,
  // each with its notify types when any of their columns is set.
  @Override
  public Object getRf868(final String naturalId, final int houseId,
      final Continuation<? super List<Device>> $completion) {
    // The class filter compares against the string literal '868'. Rows whose class holds the
    // number 868 in another form, or NULL, are not returned.
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND houseId = ? AND class = '868'";
    // The pool sizes the statement for exactly two bound arguments, one per placeholder in _sql.
    // Binding starts at index 1, not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument, false, runs the query outside a transaction. The cancellation signal
    // lets the coroutine's cancellation stop the work.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // Passing false means the cursor is not copied before it is read. It stays open over the
        // database until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved once, before the loop. The query uses SELECT *, so any
          // column missing from the table throws here and no row is mapped.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndexOfClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType_ = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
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
          final int _cursorIndexOfNotifyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          final int _cursorIndexOfNotifyTypesClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfNotifyTypesGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfNotifyTypesGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfNotifyTypesMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfNotifyTypesLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfNotifyTypesNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfNotifyTypesOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfNotifyTypesOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfNotifyTypesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfNotifyTypesOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfNotifyTypesOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfNotifyTypesSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfNotifyTypesTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfNotifyTypesLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is presized to the row count. It is empty, not null, when no device matches.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          // Rows are added in the order SQLite returns them. The query has no ORDER BY, so callers
          // must not rely on any ordering.
          while (_cursor.moveToNext()) {
            final String _tmpNaturalId;
            // naturalId is read without an isNull check, unlike most of the String fields. The
            // same holds for device_mode and name, and for the int columns houseId and
            // lastActivity.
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
            // houseId is also bound as a query argument, so every returned row carries the houseId
            // that was passed in.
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
            final String _tmpType_;
            if (_cursor.isNull(_cursorIndexOfType_)) {
              _tmpType_ = null;
            } else {
              _tmpType_ = _cursor.getString(_cursorIndexOfType_);
            }
            final String _tmpDeviceMode;
            // A NULL device_mode is not checked here, even though the field is typed as a String
            // like the nullable fields around it.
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
            // The raw integer is kept as a nullable Integer first, so NULL can be told apart from
            // 0 before it is converted to a Boolean.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            // Booleans are stored as integers. Any nonzero value reads as true (2 gives true, 0
            // gives false), and NULL stays null instead of turning into false. The same rule
            // applies to favorite, disabled, online and cc_synced.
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
            // The converter runs only on a non-null string. A NULL customData column gives a null
            // map rather than an empty one.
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
            // The notify types are not their own query. They are the notifyTypeRoomId column plus
            // the notify_type_* columns of the same Device row.
            final NotifyTypesEntity _tmpNotifyTypes;
            // The embedded notify types become null only when every one of their fifteen columns
            // is NULL. If even one column holds a value, a NotifyTypesEntity is built, and its
            // other fields may still be null. Adding a column to the embedded type means adding it
            // to this check, or rows with only that column set would lose it.
            if (!(_cursor.isNull(_cursorIndexOfNotifyTypes) && _cursor.isNull(_cursorIndexOfNotifyTypesClosed) && _cursor.isNull(_cursorIndexOfNotifyTypesGas) && _cursor.isNull(_cursorIndexOfNotifyTypesGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypesMotion) && _cursor.isNull(_cursorIndexOfNotifyTypesLeak) && _cursor.isNull(_cursorIndexOfNotifyTypesNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypesOffline) && _cursor.isNull(_cursorIndexOfNotifyTypesOnline) && _cursor.isNull(_cursorIndexOfNotifyTypesOpen) && _cursor.isNull(_cursorIndexOfNotifyTypesOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypesOverload) && _cursor.isNull(_cursorIndexOfNotifyTypesSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypesTamper) && _cursor.isNull(_cursorIndexOfNotifyTypesLowBattery))) {
              final int _tmpNotifyTypes_roomId;
              // The room id is read with no null check, unlike the fields below it. A row can
              // reach this point with notifyTypeRoomId NULL and some other notify column set, and
              // then the id comes from whatever getInt returns for a NULL value.
              _tmpNotifyTypes_roomId = _cursor.getInt(_cursorIndexOfNotifyTypes);
              final String _tmpNotifyTypes_closed;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesClosed)) {
                _tmpNotifyTypes_closed = null;
              } else {
                _tmpNotifyTypes_closed = _cursor.getString(_cursorIndexOfNotifyTypesClosed);
              }
              final String _tmpNotifyTypes_gas;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesGas)) {
                _tmpNotifyTypes_gas = null;
              } else {
                _tmpNotifyTypes_gas = _cursor.getString(_cursorIndexOfNotifyTypesGas);
              }
              final String _tmpNotifyTypes_glassBreakage;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesGlassBreakage)) {
                _tmpNotifyTypes_glassBreakage = null;
              } else {
                _tmpNotifyTypes_glassBreakage = _cursor.getString(_cursorIndexOfNotifyTypesGlassBreakage);
              }
              final String _tmpNotifyTypes_motion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesMotion)) {
                _tmpNotifyTypes_motion = null;
              } else {
                _tmpNotifyTypes_motion = _cursor.getString(_cursorIndexOfNotifyTypesMotion);
              }
              final String _tmpNotifyTypes_leak;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesLeak)) {
                _tmpNotifyTypes_leak = null;
              } else {
                _tmpNotifyTypes_leak = _cursor.getString(_cursorIndexOfNotifyTypesLeak);
              }
              final String _tmpNotifyTypes_noMotion;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesNoMotion)) {
                _tmpNotifyTypes_noMotion = null;
              } else {
                _tmpNotifyTypes_noMotion = _cursor.getString(_cursorIndexOfNotifyTypesNoMotion);
              }
              final String _tmpNotifyTypes_offline;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesOffline)) {
                _tmpNotifyTypes_offline = null;
              } else {
                _tmpNotifyTypes_offline = _cursor.getString(_cursorIndexOfNotifyTypesOffline);
              }
              final String _tmpNotifyTypes_online;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesOnline)) {
                _tmpNotifyTypes_online = null;
              } else {
                _tmpNotifyTypes_online = _cursor.getString(_cursorIndexOfNotifyTypesOnline);
              }
              final String _tmpNotifyTypes_open;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesOpen)) {
                _tmpNotifyTypes_open = null;
              } else {
                _tmpNotifyTypes_open = _cursor.getString(_cursorIndexOfNotifyTypesOpen);
              }
              final String _tmpNotifyTypes_overheat;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesOverheat)) {
                _tmpNotifyTypes_overheat = null;
              } else {
                _tmpNotifyTypes_overheat = _cursor.getString(_cursorIndexOfNotifyTypesOverheat);
              }
              final String _tmpNotifyTypes_overload;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesOverload)) {
                _tmpNotifyTypes_overload = null;
              } else {
                _tmpNotifyTypes_overload = _cursor.getString(_cursorIndexOfNotifyTypesOverload);
              }
              final String _tmpNotifyTypes_smoke;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesSmoke)) {
                _tmpNotifyTypes_smoke = null;
              } else {
                _tmpNotifyTypes_smoke = _cursor.getString(_cursorIndexOfNotifyTypesSmoke);
              }
              final String _tmpNotifyTypes_tamper;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesTamper)) {
                _tmpNotifyTypes_tamper = null;
              } else {
                _tmpNotifyTypes_tamper = _cursor.getString(_cursorIndexOfNotifyTypesTamper);
              }
              final String _tmpNotifyTypes_lowBattery;
              if (_cursor.isNull(_cursorIndexOfNotifyTypesLowBattery)) {
                _tmpNotifyTypes_lowBattery = null;
              } else {
                _tmpNotifyTypes_lowBattery = _cursor.getString(_cursorIndexOfNotifyTypesLowBattery);
              }
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypes_roomId,_tmpNotifyTypes_closed,_tmpNotifyTypes_gas,_tmpNotifyTypes_glassBreakage,_tmpNotifyTypes_motion,_tmpNotifyTypes_leak,_tmpNotifyTypes_noMotion,_tmpNotifyTypes_offline,_tmpNotifyTypes_online,_tmpNotifyTypes_open,_tmpNotifyTypes_overheat,_tmpNotifyTypes_overload,_tmpNotifyTypes_smoke,_tmpNotifyTypes_tamper,_tmpNotifyTypes_lowBattery);
            }  else  {
              _tmpNotifyTypes = null;
            }
            // The arguments are positional and must keep the order of the Device constructor.
            // Swapping two adjacent String columns such as createdAt and deletedAt would still
            // compile but store the values in the wrong fields.
            final Device _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType_,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor parameters, so they are set after
            // construction. Both are read without a null check.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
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
