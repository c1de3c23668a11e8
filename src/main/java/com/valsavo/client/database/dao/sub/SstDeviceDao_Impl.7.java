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
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of SstDeviceDao over the Device table. Only Device rows with class 'sst' are read
 * here, and they come back as a Flow that re-queries when the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SstDeviceDao_Impl extends SstDeviceDao {
  // Database that the Flow watches for invalidation and that each re-query runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // Emits the matching device, or null when no row matches, and emits again after every write to
  // Device. If several rows match, only the first row the cursor returns is used and the rest are
  // ignored.
  @Override
  public Flow<Device> getActualSSTByNaturalIdFlow(final String naturalId, final int houseId) {
    // Rows whose sync value is 3 are left out, so such a row makes the Flow emit null even though
    // the row is still stored.
    final String _sql = "SELECT * FROM Device WHERE sync != 3 AND naturalId = ? AND houseId = ? AND class = 'sst'";
    // The argument count must equal the number of ? placeholders. Two are bound below, in the
    // order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    // The statement is bound once and reused for every re-run, so the arguments cannot change over
    // the Flow's life. Passing false means the query does not run inside a transaction. Only
    // changes to the tables named in the array trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Device"}, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        // Each call opens a fresh cursor on the shared statement. The cursor is closed in the
        // finally block, even if mapping or the map converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter. A column
          // that is missing from the schema throws here before any row is read.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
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
          // An empty result is not an error; it becomes a null emission.
          if (_cursor.moveToFirst()) {
            final String _tmpNaturalId;
            // Unlike most of its neighbours, this read has no isNull check. The same holds for
            // device_mode and name below.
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
            // getInt turns a NULL into 0, so a missing houseId cannot be told apart from 0.
            // lastActivity below is read the same way.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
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
            // Nullable flags keep three states. NULL stays null, 0 becomes false, and any other
            // number becomes true, so 2 also reads as true. favorite, disabled, online and
            // cc_synced follow the same rule.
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
            // The converter is only called for non-null text. A NULL column gives a null map
            // rather than an empty one.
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
              _tmpCustomData = MutableMapConverter.INSTANCE .fromStringToMap(_tmp_4);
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
            // The notification columns form one embedded object. It is null only when all fifteen
            // columns are NULL. Each check in the chain runs only while every earlier column has
            // been NULL, so the first non-null column ends the scan.
            final NotifyTypesEntity _tmpNotifyTypesEntity;
            final boolean _tmp_6;
            _tmp_6 = _cursor.isNull(_cursorIndexOfNotifyTypeRoomId);
            boolean _tmp_7;
            if (_tmp_6) {
              _tmp_7 = _cursor.isNull(_cursorIndexOfNotifyTypeClosed);
            } else {
              _tmp_7 = false;
            }
            boolean _tmp_8;
            if (_tmp_7) {
              _tmp_8 = _cursor.isNull(_cursorIndexOfNotifyTypeGas);
            } else {
              _tmp_8 = false;
            }
            boolean _tmp_9;
            if (_tmp_8) {
              _tmp_9 = _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage);
            } else {
              _tmp_9 = false;
            }
            boolean _tmp_10;
            if (_tmp_9) {
              _tmp_10 = _cursor.isNull(_cursorIndexOfNotifyTypeMotion);
            } else {
              _tmp_10 = false;
            }
            boolean _tmp_11;
            if (_tmp_10) {
              _tmp_11 = _cursor.isNull(_cursorIndexOfNotifyTypeLeak);
            } else {
              _tmp_11 = false;
            }
            boolean _tmp_12;
            if (_tmp_11) {
              _tmp_12 = _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion);
            } else {
              _tmp_12 = false;
            }
            boolean _tmp_13;
            if (_tmp_12) {
              _tmp_13 = _cursor.isNull(_cursorIndexOfNotifyTypeOffline);
            } else {
              _tmp_13 = false;
            }
            boolean _tmp_14;
            if (_tmp_13) {
              _tmp_14 = _cursor.isNull(_cursorIndexOfNotifyTypeOnline);
            } else {
              _tmp_14 = false;
            }
            boolean _tmp_15;
            if (_tmp_14) {
              _tmp_15 = _cursor.isNull(_cursorIndexOfNotifyTypeOpen);
            } else {
              _tmp_15 = false;
            }
            boolean _tmp_16;
            if (_tmp_15) {
              _tmp_16 = _cursor.isNull(_cursorIndexOfNotifyTypeOverheat);
            } else {
              _tmp_16 = false;
            }
            boolean _tmp_17;
            if (_tmp_16) {
              _tmp_17 = _cursor.isNull(_cursorIndexOfNotifyTypeOverload);
            } else {
              _tmp_17 = false;
            }
            boolean _tmp_18;
            if (_tmp_17) {
              _tmp_18 = _cursor.isNull(_cursorIndexOfNotifyTypeSmoke);
            } else {
              _tmp_18 = false;
            }
            boolean _tmp_19;
            if (_tmp_18) {
              _tmp_19 = _cursor.isNull(_cursorIndexOfNotifyTypeTamper);
            } else {
              _tmp_19 = false;
            }
            boolean _tmp_20;
            if (_tmp_19) {
              _tmp_20 = _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery);
            } else {
              _tmp_20 = false;
            }
            // If any single notification column holds a value, a full entity is built. For
            // example, with only notify_type_gas set, the entity has the gas value, every other
            // type null, and room id 0.
            if (_tmp_20) {
              _tmpNotifyTypesEntity = null;
            } else {
              final int _tmpNotifyTypeRoomId;
              // notifyTypeRoomId has no null check. Because the entity can exist only through
              // another column, a NULL here becomes 0.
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
              _tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotifyTypeClosed,_tmpNotifyTypeGas,_tmpNotifyTypeGlassBreakage,_tmpNotifyTypeMotion,_tmpNotifyTypeLeak,_tmpNotifyTypeNoMotion,_tmpNotifyTypeOffline,_tmpNotifyTypeOnline,_tmpNotifyTypeOpen,_tmpNotifyTypeOverheat,_tmpNotifyTypeOverload,_tmpNotifyTypeSmoke,_tmpNotifyTypeTamper,_tmpNotifyTypeLowBattery);
            }
            // The constructor argument order must match the Device constructor exactly. Several
            // neighbouring arguments are Strings, so swapping two of them still compiles but
            // stores values in the wrong fields.
            _result = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpDeviceClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypesEntity);
            // sync and syncTime are not constructor arguments, so they are set after construction.
            // syncTime is read as a long so that values beyond the int range are kept.
            _result.setSync(_cursor.getInt(_cursorIndexOfSync));
            _result.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage-collected, not after
      // each query, because every re-emission runs it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
