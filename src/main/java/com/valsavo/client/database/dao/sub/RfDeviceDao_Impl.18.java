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

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for RF devices, reading rows from the Device table. Every query binds
 * its arguments in the order of the "?" markers, and bind indices start at 1.
 */
@SuppressWarnings("unchecked")
public final class RfDeviceDao_Impl extends RfDeviceDao {

  /**
   * Every query below runs against this database and reads only the Device table.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  /**
   * Emits the 868-class devices of one device and house, and emits again whenever the Device table
   * changes. An empty list is emitted when nothing matches.
   */
  @Override
  public Flow<List<Device>> getRf868Flow(final String naturalId, final int houseId) {
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND houseId = ? AND class = '868'";
    // The statement is acquired once and kept for the life of the flow, because the callable
    // re-runs it on every table change with the same bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    // The flow observes only "Device". A change that touches only other tables does not trigger a
    // new emission.
    return CoroutinesRoom.createFlow(database, false, new String[] {"Device"}, new Callable<List<Device>>() {
        @Override
        public List<Device> call() throws Exception {
          // The cursor is opened fresh on each emission and closed in the finally block, even when
          // mapping throws.
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Column indexes are looked up by name once per run, so the SELECT * column order does
            // not matter. A missing column throws before any row is read.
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
            final int _cursorIndexOfNotifyType_ROOM_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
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
            // Sized from the row count so the list does not grow while rows are added.
            final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // naturalId, houseId, deviceMode, lastActivity and name are read without a null
              // check, unlike the other columns, which keep SQL NULL as Java null.
              final String _tmpNaturalId;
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
              // Booleans are stored as integers. NULL stays null, 0 becomes false, and any other
              // value becomes true, so 2 maps to true.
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
              // customData holds text that the converter turns into a map. A NULL column gives a
              // null map, and the converter is never called with null.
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
              // The notify-type columns form one nested object. It is null only when all fifteen
              // columns are NULL. If even one of them is set, the object is built and each missing
              // column becomes a null field.
              final NotifyTypesEntity _tmpNotifyTypes;
              if ((_cursor.isNull(_cursorIndexOfNotifyType_ROOM_ID) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery))) {
                _tmpNotifyTypes = null;
              } else {
                // The room id is read without a null check, unlike the other notify-type columns.
                final int _tmpNotifyType_ROOM_ID;
                _tmpNotifyType_ROOM_ID = _cursor.getInt(_cursorIndexOfNotifyType_ROOM_ID);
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
                final String _tmpGlass_breakage;
                if (_cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage)) {
                  _tmpGlass_breakage = null;
                } else {
                  _tmpGlass_breakage = _cursor.getString(_cursorIndexOfNotifyTypeGlassBreakage);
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
                final String _tmpNo_motion;
                if (_cursor.isNull(_cursorIndexOfNotifyTypeNoMotion)) {
                  _tmpNo_motion = null;
                } else {
                  _tmpNo_motion = _cursor.getString(_cursorIndexOfNotifyTypeNoMotion);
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
                final String _tmpLow_battery;
                if (_cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
                  _tmpLow_battery = null;
                } else {
                  _tmpLow_battery = _cursor.getString(_cursorIndexOfNotifyTypeLowBattery);
                }
                _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyType_ROOM_ID,_tmpClosed,_tmpGas,_tmpGlass_breakage,_tmpMotion,_tmpLeak,_tmpNo_motion,_tmpOffline,_tmpOnline_1,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLow_battery);
              }
              // Constructor arguments follow the Device constructor's parameter order, not the
              // cursor's column order. Reordering either side silently swaps values of the same
              // type.
              final Device _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
              // sync and syncTime are not constructor parameters, so they are set after
              // construction. They are read without null checks.
              _item.setSync(_cursor.getInt(_cursorIndexOfSync));
              _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // Returns the pooled statement only when the callable is garbage-collected. Releasing it
        // after a single run would drop the bound arguments that later emissions still need.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
  }

  /**
   * Counts the devices of one device, house and mode whose class is '433', '443', '868' or
   * 'cc_sub'. This is a suspending call: the Object result is either the count or the coroutine
   * suspension marker.
   */
  @Override
  protected Object getRfCntInternal(final String naturalId, final int houseId,
      final String device_mode, final Continuation<? super Integer> continuation) {
    // The class list here is wider than the single '868' class used by getRf868Flow, so the count
    // can exceed that flow's list size.
    final String _sql = "SELECT COUNT(*) FROM Device WHERE naturalId = ? AND houseId = ? AND (class = '433' OR class = '443' OR class = '868' OR class = 'cc_sub') AND device_mode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 3;
    _statement.bindString(_argIndex, device_mode);
    // Cancelling the calling coroutine fires this signal, which allows a running query to be
    // aborted.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even when nothing matches, so 0 normally comes from the count
          // itself. The else branch only covers a cursor with no row.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // This is a one-shot query, so the statement goes back to the pool right after its
          // single run. It is released in finally, so an exception still returns it.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
