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

@SuppressWarnings({"unchecked", "deprecation"})
public final class RfDeviceDao_Impl extends RfDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPhysicalDeviceNamesEntity;

  @Override
  public Flow<List<Device>> getActualRf433Flow(final String group_id, final int house_id) {
    // Only rows whose sync is not 3 and whose class is '433' or '443' are returned. The group_id
    // argument is matched against naturalId, not group_id.
    final String _sql = "SELECT * FROM Device WHERE sync != 3 AND naturalId = ? AND houseId = ? AND (class = '433' OR class = '443')";
    // The argument count of 2 must match the number of ? placeholders in _sql. Adding a filter
    // means changing both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based. Index 1 is naturalId and index 2 is houseId, in placeholder order.
    int _argIndex = 1;
    _statement.bindString(_argIndex, group_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, house_id);
    // The flow re-runs call() each time the Device table is invalidated, so every write to Device
    // emits a fresh list. The false flag means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Device"}, new Callable<List<Device>>() {
      // The statement is shared by every re-query of this flow. It goes back to the pool only when
      // this callable is garbage collected, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Device> call() throws Exception {
        // The false flag returns the live cursor rather than a copied one, so it must be closed on
        // every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the named column is missing from the result. Renaming a column
          // in Device without updating these names fails on the first emission.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfSvgIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfGlassBreakage = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfLeak = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfNoMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfOnline_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read with no null check and are passed to Device
            // as they come back from the cursor.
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
            // A plain getInt returns 0 for a NULL column, so a null houseId or lastActivity
            // reaches Device as 0.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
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
            final String _tmpSvgIcon;
            if (_cursor.isNull(_cursorIndexOfSvgIcon)) {
              _tmpSvgIcon = null;
            } else {
              _tmpSvgIcon = _cursor.getString(_cursorIndexOfSvgIcon);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final Boolean _tmpIsHidden;
            // Boolean columns are read into a nullable Integer first, so that SQL NULL can be told
            // apart from 0.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            // A NULL column stays null, 0 becomes false, and any other value becomes true. For
            // example, 2 maps to true.
            _tmpIsHidden = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            }
            _tmpIsFavorite = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpIsDisabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDisabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisabled);
            }
            _tmpIsDisabled = _tmp_2 == null ? null : _tmp_2 != 0;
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
            // The converter only runs on a non-null string, so a NULL customData gives a null map
            // rather than an empty one.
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
            // The embedded notify types are absent only when all of their columns are null
            final boolean _tmp_6;
            // The check only asks whether every notify column is null. One non-null column is
            // enough to build a NotifyTypesEntity, and all the others then stay null inside it.
            _tmp_6 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfGas) && _cursor.isNull(_cursorIndexOfGlassBreakage) && _cursor.isNull(_cursorIndexOfMotion) && _cursor.isNull(_cursorIndexOfLeak) && _cursor.isNull(_cursorIndexOfNoMotion) && _cursor.isNull(_cursorIndexOfOffline) && _cursor.isNull(_cursorIndexOfOnline_1) && _cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfOverheat) && _cursor.isNull(_cursorIndexOfOverload) && _cursor.isNull(_cursorIndexOfSmoke) && _cursor.isNull(_cursorIndexOfTamper) && _cursor.isNull(_cursorIndexOfLowBattery);
            if (_tmp_6) {
              _tmpNotifyTypes = null;
            } else {
              final NotifyTypesEntity _tmpNotifyTypesEntity;
              final int _tmpNotifyTypeRoomId;
              // The id is read without a null check. A row with a null notifyTypeRoomId but some
              // other notify column set gets 0 here.
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfId_1);
              final String _tmpClosed;
              if (_cursor.isNull(_cursorIndexOfClosed)) {
                _tmpClosed = null;
              } else {
                _tmpClosed = _cursor.getString(_cursorIndexOfClosed);
              }
              final String _tmpGas;
              if (_cursor.isNull(_cursorIndexOfGas)) {
                _tmpGas = null;
              } else {
                _tmpGas = _cursor.getString(_cursorIndexOfGas);
              }
              final String _tmpGlassBreakage;
              if (_cursor.isNull(_cursorIndexOfGlassBreakage)) {
                _tmpGlassBreakage = null;
              } else {
                _tmpGlassBreakage = _cursor.getString(_cursorIndexOfGlassBreakage);
              }
              final String _tmpMotion;
              if (_cursor.isNull(_cursorIndexOfMotion)) {
                _tmpMotion = null;
              } else {
                _tmpMotion = _cursor.getString(_cursorIndexOfMotion);
              }
              final String _tmpLeak;
              if (_cursor.isNull(_cursorIndexOfLeak)) {
                _tmpLeak = null;
              } else {
                _tmpLeak = _cursor.getString(_cursorIndexOfLeak);
              }
              final String _tmpNoMotion;
              if (_cursor.isNull(_cursorIndexOfNoMotion)) {
                _tmpNoMotion = null;
              } else {
                _tmpNoMotion = _cursor.getString(_cursorIndexOfNoMotion);
              }
              final String _tmpOffline;
              if (_cursor.isNull(_cursorIndexOfOffline)) {
                _tmpOffline = null;
              } else {
                _tmpOffline = _cursor.getString(_cursorIndexOfOffline);
              }
              final String _tmpOnline_1;
              if (_cursor.isNull(_cursorIndexOfOnline_1)) {
                _tmpOnline_1 = null;
              } else {
                _tmpOnline_1 = _cursor.getString(_cursorIndexOfOnline_1);
              }
              final String _tmpOpen;
              if (_cursor.isNull(_cursorIndexOfOpen)) {
                _tmpOpen = null;
              } else {
                _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
              }
              final String _tmpOverheat;
              if (_cursor.isNull(_cursorIndexOfOverheat)) {
                _tmpOverheat = null;
              } else {
                _tmpOverheat = _cursor.getString(_cursorIndexOfOverheat);
              }
              final String _tmpOverload;
              if (_cursor.isNull(_cursorIndexOfOverload)) {
                _tmpOverload = null;
              } else {
                _tmpOverload = _cursor.getString(_cursorIndexOfOverload);
              }
              final String _tmpSmoke;
              if (_cursor.isNull(_cursorIndexOfSmoke)) {
                _tmpSmoke = null;
              } else {
                _tmpSmoke = _cursor.getString(_cursorIndexOfSmoke);
              }
              final String _tmpTamper;
              if (_cursor.isNull(_cursorIndexOfTamper)) {
                _tmpTamper = null;
              } else {
                _tmpTamper = _cursor.getString(_cursorIndexOfTamper);
              }
              final String _tmpLowBattery;
              if (_cursor.isNull(_cursorIndexOfLowBattery)) {
                _tmpLowBattery = null;
              } else {
                _tmpLowBattery = _cursor.getString(_cursorIndexOfLowBattery);
              }
              // The constructor argument order must match the column reads above. Each notify
              // field comes from its own notify_type_ column.
              _tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
              _tmpNotifyTypes = _tmpNotifyTypesEntity;
            }
            // The argument order must follow the Device constructor. Reordering its parameters
            // without updating this call silently swaps same-typed fields.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClassId,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpSvgIcon,_tmpName,_tmpTag,_tmpIsHidden,_tmpIsFavorite,_tmpIsDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime are not constructor arguments and are set afterwards. Because of
            // the query filter, sync is never 3 here.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or the map converter
          // throws.
          _cursor.close();
        }
      }
    });
  }
}
