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
 * Room DAO implementation for Device rows. The query here streams RF-class devices of one house as
 * a Flow that re-runs on every change to the Device table.
 */
public final class RfDeviceDao_Impl extends RfDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  @Override
  public Flow<List<Device>> allActualRfFlow(final int houseId) {
    // class is matched as text against exactly these three values, so a device stored with any
    // other class, or with a null class, never appears. Rows with sync 3 are excluded here, so
    // every emitted Device has a sync value other than 3.
    final String _sql = "SELECT * FROM Device WHERE sync != 3 AND houseId = ? AND (class = '433' OR class = '443' OR class = '868')";
    // The second argument is the number of placeholders and must stay equal to the count of ? in
    // the SQL. Adding a filter parameter means raising it and binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indices start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Listing only "Device" means only writes to that table re-trigger the query. Joining another
    // table would need its name added here, or the flow goes stale. The false flag runs each query
    // outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Device"}, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // The same bound statement is reused on every re-run of the flow, so it must not be
        // released after a single query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the SELECT * result. A schema that
          // drops or renames a column fails the whole query rather than yielding partial rows.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          // The column is named "class", which the SQL also uses, and it maps to the clazz
          // argument.
          final int _cursorIndexOfClazz = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The column name "device_mode" differs from the mode property. Renaming either side
          // must keep this string in step.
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
          // Presized to the row count so the list never grows while filling; an empty result gives
          // an empty list, not null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_7;
            // naturalId, device_mode and name are read without the null guard used for the other
            // text columns, so the schema is expected to hold them non-null.
            _item_7 = _cursor.getString(_cursorIndexOfNaturalId);
            final String _item_8;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item_8 = null;
            } else {
              _item_8 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _item_9;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _item_9 = null;
            } else {
              _item_9 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _item_10;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item_10 = null;
            } else {
              _item_10 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _item_11;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_11 = null;
            } else {
              _item_11 = _cursor.getString(_cursorIndexOfId);
            }
            final int _item_12;
            // houseId and lastActivity are read as plain ints with no null check, unlike the
            // nullable columns around them.
            _item_12 = _cursor.getInt(_cursorIndexOfHouseId);
            final String _item_13;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _item_13 = null;
            } else {
              _item_13 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _item_14;
            if (_cursor.isNull(_cursorIndexOfClazz)) {
              _item_14 = null;
            } else {
              _item_14 = _cursor.getString(_cursorIndexOfClazz);
            }
            final String _item_15;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item_15 = null;
            } else {
              _item_15 = _cursor.getString(_cursorIndexOfType);
            }
            final String _item_16;
            _item_16 = _cursor.getString(_cursorIndexOfMode);
            final int _item_17;
            _item_17 = _cursor.getInt(_cursorIndexOfLastActivity);
            final String _item_18;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item_18 = null;
            } else {
              _item_18 = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _item_19;
            _item_19 = _cursor.getString(_cursorIndexOfName);
            final String _item_20;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _item_20 = null;
            } else {
              _item_20 = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _item_21;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            // Booleans are stored as integers and read as three states: null stays null, 0 is
            // false, and any other value is true, so a stored 2 also reads as true.
            _item_21 = _tmp == null ? null : _tmp != 0;
            final Boolean _item_22;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            _item_22 = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _item_23;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDisabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
            }
            _item_23 = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _item_24;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
            }
            _item_24 = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _item_25;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item_25 = null;
            } else {
              _item_25 = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Map<String, Object> _item_26;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            // A null customData column gives a null map, not an empty one. The converter only ever
            // sees non-null text.
            if (_tmp_4 == null) {
              _item_26 = null;
            } else {
              _item_26 = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
            }
            final String _item_27;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item_27 = null;
            } else {
              _item_27 = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _item_28;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCcSynced)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCcSynced);
            }
            _item_28 = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _item_29;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _item_29 = null;
            } else {
              _item_29 = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _item_30;
            if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
              _item_30 = null;
            } else {
              _item_30 = _cursor.getString(_cursorIndexOfLocalCcId);
            }
            // The embedded notify types are absent only when every one of their columns is null
            final NotifyTypesEntity _item_31;
            if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
              _item_31 = null;
            } else {
              final int _tmp_6;
              // The room id is read without its own null check. If it is null while another notify
              // column is set, the entity is still built.
              _tmp_6 = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeClosed)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfNotifyTypeClosed);
              }
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGas)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfNotifyTypeGas);
              }
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
              }
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeMotion)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfNotifyTypeMotion);
              }
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLeak)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfNotifyTypeLeak);
              }
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
              }
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOffline)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfNotifyTypeOffline);
              }
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOnline)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfNotifyTypeOnline);
              }
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOpen)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfNotifyTypeOpen);
              }
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverheat)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfNotifyTypeOverheat);
              }
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeOverload)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfNotifyTypeOverload);
              }
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeSmoke)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfNotifyTypeSmoke);
              }
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeTamper)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfNotifyTypeTamper);
              }
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
              }
              // Arguments follow the NotifyTypesEntity constructor order: room id first, then the
              // notify columns in the order read above. Reordering columns or constructor
              // parameters must keep these aligned.
              _item_31 = new NotifyTypesEntity(_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmp_10,_tmp_11,_tmp_12,_tmp_13,_tmp_14,_tmp_15,_tmp_16,_tmp_17,_tmp_18,_tmp_19,_tmp_20);
            }
            final Device _item_6;
            // Positional arguments must match the Device constructor parameter order exactly.
            // Several neighbours share the String type, so a swap would still compile.
            _item_6 = new Device(_item_7,_item_8,_item_9,_item_10,_item_11,_item_12,_item_13,_item_14,_item_15,_item_16,_item_17,_item_18,_item_19,_item_20,_item_21,_item_22,_item_23,_item_24,_item_25,_item_26,_item_27,_item_28,_item_29,_item_30,_item_31);
            final int _tmp_21;
            // sync and syncTime are not constructor parameters and are applied through setters
            // after construction. Moving them into the constructor means moving these reads too.
            _tmp_21 = _cursor.getInt(_cursorIndexOfSync);
            _item_6.setSync(_tmp_21);
            final long _tmp_22;
            _tmp_22 = _cursor.getLong(_cursorIndexOfSyncTime);
            _item_6.setSyncTime(_tmp_22);
            _result.add(_item_6);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column read or the map converter
          // throws partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this callable is finalized, because every flow
        // collection re-executes it. Releasing it sooner would leave later re-runs with a recycled
        // statement.
        _statement.release();
      }
    });
  }
}
