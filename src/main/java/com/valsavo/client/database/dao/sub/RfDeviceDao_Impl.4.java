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

// Room-backed DAO implementation for RF devices.
@SuppressWarnings({"unchecked", "deprecation"})
public final class RfDeviceDao_Impl extends RfDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // Observes devices of class 868 in the given house whose sync state is not 3, mapping each row to a Device.
  @Override
  public Flow<List<Device>> allActualRf868Flow(final int houseId) {
    // Both filters drop rows where the value is NULL, since comparing NULL with != or = never
    // yields true. A row with sync NULL is excluded just like one with sync 3. The class is
    // compared as the text '868' and read back with getString.
    final String _sql = "SELECT * FROM Device WHERE sync != 3 AND houseId = ? AND class = '868'";
    // The statement holds exactly one bound argument, houseId at index 1. It is kept for the whole
    // life of the flow, not released after each run, because every re-query reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The query reruns whenever the Device table is invalidated. Writes to other tables do not
    // trigger a new emission, even if they change what a caller derives from these rows. The false
    // argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Device"}, new Callable<List<Device>>() {
      @Override
      public List<Device> call() {
        // The cursor is read directly (no copy) and no cancellation signal is passed. A long read
        // cannot be cut short from here.
        final Cursor _cursor = DBUtil.query(RfDeviceDao_Impl.getDatabase(RfDeviceDao_Impl.this), _statement, false, null);
        try {
          // Every column lookup throws if the column is missing from the result. A schema that
          // lacks any listed column fails the query instead of returning partial devices.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The "id" column fills the old id, which is passed fifth to the Device constructor. It
          // is not the natural id.
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          // The "class" column feeds the first type argument and "type" feeds the second. Swapping
          // these two lookups would silently swap the values.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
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
          // These index names do not match their columns; only the column strings decide what is
          // read. The values must stay in this order, because they are passed to the
          // NotifyTypesEntity constructor in the same sequence.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfSyncTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfNaturalId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfDeletedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfOldId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfRoom_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfOnline_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // The list is presized to the row count, so a query with no matches returns an empty
          // list, never null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // The natural id, device mode and name are read with no null check. The Device
            // constructor receives whatever getString gives for them.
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
            final String _tmpOldId;
            if (_cursor.isNull(_cursorIndexOfOldId)) {
              _tmpOldId = null;
            } else {
              _tmpOldId = _cursor.getString(_cursorIndexOfOldId);
            }
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpType_1;
            if (_cursor.isNull(_cursorIndexOfType_1)) {
              _tmpType_1 = null;
            } else {
              _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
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
            // Flags are stored as integers and any non-zero value counts as true, so 2 reads as
            // true and 0 as false. A NULL column stays null, which keeps three states: unset, true
            // and false.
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
            // Custom data is parsed from text only when the column holds a value. A NULL column
            // gives a null map, not an empty one.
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
            // The embedded notify types are null only when all of their columns are null.
            final NotifyTypesEntity _tmpNotifyTypes;
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfSyncTime_1) && _cursor.isNull(_cursorIndexOfNaturalId_1) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfDeletedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1) && _cursor.isNull(_cursorIndexOfOldId_1) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRoom_1) && _cursor.isNull(_cursorIndexOfOnline_1) && _cursor.isNull(_cursorIndexOfProperties))) {
              final int _tmpId;
              // The notify type room id is read as a plain int with no null check. This runs
              // whenever any one of the fifteen notify columns is set, even if this one is NULL.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpDeleted;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpDeleted = null;
              } else {
                _tmpDeleted = _cursor.getString(_cursorIndexOfDeleted);
              }
              final String _tmpUpdated;
              if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
              } else {
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              }
              final String _tmpSynced;
              if (_cursor.isNull(_cursorIndexOfSynced)) {
                _tmpSynced = null;
              } else {
                _tmpSynced = _cursor.getString(_cursorIndexOfSynced);
              }
              final String _tmpSyncTime;
              if (_cursor.isNull(_cursorIndexOfSyncTime_1)) {
                _tmpSyncTime = null;
              } else {
                _tmpSyncTime = _cursor.getString(_cursorIndexOfSyncTime_1);
              }
              final String _tmpNaturalId_1;
              if (_cursor.isNull(_cursorIndexOfNaturalId_1)) {
                _tmpNaturalId_1 = null;
              } else {
                _tmpNaturalId_1 = _cursor.getString(_cursorIndexOfNaturalId_1);
              }
              final String _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              final String _tmpDeletedAt_1;
              if (_cursor.isNull(_cursorIndexOfDeletedAt_1)) {
                _tmpDeletedAt_1 = null;
              } else {
                _tmpDeletedAt_1 = _cursor.getString(_cursorIndexOfDeletedAt_1);
              }
              final String _tmpUpdatedAt_1;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmpUpdatedAt_1 = null;
              } else {
                _tmpUpdatedAt_1 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              final String _tmpOldId_1;
              if (_cursor.isNull(_cursorIndexOfOldId_1)) {
                _tmpOldId_1 = null;
              } else {
                _tmpOldId_1 = _cursor.getString(_cursorIndexOfOldId_1);
              }
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfType_2)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpRoom_1;
              if (_cursor.isNull(_cursorIndexOfRoom_1)) {
                _tmpRoom_1 = null;
              } else {
                _tmpRoom_1 = _cursor.getString(_cursorIndexOfRoom_1);
              }
              final String _tmpOnline_1;
              if (_cursor.isNull(_cursorIndexOfOnline_1)) {
                _tmpOnline_1 = null;
              } else {
                _tmpOnline_1 = _cursor.getString(_cursorIndexOfOnline_1);
              }
              final String _tmpProperties;
              if (_cursor.isNull(_cursorIndexOfProperties)) {
                _tmpProperties = null;
              } else {
                _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
              }
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpId,_tmpDeleted,_tmpUpdated,_tmpSynced,_tmpSyncTime,_tmpNaturalId_1,_tmpCreatedAt_1,_tmpDeletedAt_1,_tmpUpdatedAt_1,_tmpOldId_1,_tmpType_2,_tmpName_1,_tmpRoom_1,_tmpOnline_1,_tmpProperties);
            } else {
              _tmpNotifyTypes = null;
            }
            // Sync and sync time are not constructor arguments. They are applied with setters
            // after the Device is built, so they overwrite any defaults the constructor sets.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpOldId,_tmpHouseId,_tmpHouseIdV5,_tmpType,_tmpType_1,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // Sync is read without a null check. The WHERE clause has already excluded rows where
            // it is NULL.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup or a conversion throws partway through
          // the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is collected. It must outlive
        // every rerun of the flow, so releasing it after a single run would break later emissions.
        _statement.release();
      }
    });
  }
}
