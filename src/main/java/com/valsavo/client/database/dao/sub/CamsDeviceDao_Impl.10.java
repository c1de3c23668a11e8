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
 * Room DAO for camera rows of the Device table. Each query maps every Device column, including the
 * embedded notify_type_* columns, back into a Device.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CamsDeviceDao_Impl extends CamsDeviceDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Device> insertionAdapter;

  // Suspending lookup of every Device row whose naturalId matches and whose class is exactly
  // 'cam'. It returns an empty list when nothing matches, never null, and holds one entry per
  // matching row.
  @Override
  public Object getCameraByNaturalId(final String naturalId,
      Continuation<? super List<Device>> $completion) {
    // The class filter is a literal in the SQL, so rows stored with any other class value,
    // including NULL, are never returned here.
    final String _sql = "SELECT * FROM Device WHERE naturalId = ? AND class = 'cam'";
    // The statement is taken from Room's shared pool sized for one argument and must be released
    // exactly once. The finally block below does this after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, naturalId);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction. The Callable body runs on Room's query executor,
    // not on the caller's thread.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(CamsDeviceDao_Impl.getDatabase(CamsDeviceDao_Impl.this), _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, not per row. A missing column
          // throws here before any row is read, so the Device table must keep every name listed
          // below.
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
          // getCount sizes the list up front, so it is not resized while rows are added.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          // Rows are added in cursor order; the SQL has no ORDER BY, so that order is not fixed.
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read without an isNull check, unlike the
            // nullable columns around them.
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
            // houseId and lastActivity are read as plain ints with no null check, so a NULL in
            // either column arrives as 0.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpClass_;
            if (_cursor.isNull(_cursorIndexOfClass)) {
              _tmpClass_ = null;
            } else {
              _tmpClass_ = _cursor.getString(_cursorIndexOfClass);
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
            // Booleans are stored as integers. NULL stays null, 0 gives false and any other value
            // gives true; a stored 2, for example, reads as true.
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
            final String _tmpGroup_id;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroup_id = null;
            } else {
              _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            }
            final Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCustomData);
            }
            // A NULL column gives a null map and the converter is not called; any other text is
            // passed to MutableMapConverter as stored.
            _tmpCustomData = _tmp_4 == null ? null : MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpCc_synced;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCcSynced)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCcSynced);
            }
            _tmpCc_synced = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpLocal_cc_id;
            if (_cursor.isNull(_cursorIndexOfLocalCcId)) {
              _tmpLocal_cc_id = null;
            } else {
              _tmpLocal_cc_id = _cursor.getString(_cursorIndexOfLocalCcId);
            }
            final NotifyTypesEntity _tmpNotifyTypes;
            // The embedded notification settings become null only when every one of their fifteen
            // columns is NULL. If even one column holds a value, a NotifyTypesEntity is built, and
            // any NULL among the others stays null, except the room id.
            if (_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfNotifyTypeClosed) && _cursor.isNull(_cursorIndexOfNotifyTypeGas) && _cursor.isNull(_cursorIndexOfNotifyTypeGlassBreakage) && _cursor.isNull(_cursorIndexOfNotifyTypeMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeLeak) && _cursor.isNull(_cursorIndexOfNotifyTypeNoMotion) && _cursor.isNull(_cursorIndexOfNotifyTypeOffline) && _cursor.isNull(_cursorIndexOfNotifyTypeOnline) && _cursor.isNull(_cursorIndexOfNotifyTypeOpen) && _cursor.isNull(_cursorIndexOfNotifyTypeOverheat) && _cursor.isNull(_cursorIndexOfNotifyTypeOverload) && _cursor.isNull(_cursorIndexOfNotifyTypeSmoke) && _cursor.isNull(_cursorIndexOfNotifyTypeTamper) && _cursor.isNull(_cursorIndexOfNotifyTypeLowBattery)) {
              _tmpNotifyTypes = null;
            } else {
              final int _tmpNotifyTypeRoomId;
              // Read without a null check, so when the entity is built because some other notify
              // column is set, a NULL room id arrives as 0.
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
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpNotifyTypeClosed,_tmpNotifyTypeGas,_tmpNotifyTypeGlassBreakage,_tmpNotifyTypeMotion,_tmpNotifyTypeLeak,_tmpNotifyTypeNoMotion,_tmpNotifyTypeOffline,_tmpNotifyTypeOnline,_tmpNotifyTypeOpen,_tmpNotifyTypeOverheat,_tmpNotifyTypeOverload,_tmpNotifyTypeSmoke,_tmpNotifyTypeTamper,_tmpNotifyTypeLowBattery);
            }
            // The argument order must match Device's constructor parameter order exactly, because
            // adjacent String parameters would not catch a swap at compile time.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpClass_,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroup_id,_tmpCustomData,_tmpState,_tmpCc_synced,_tmpParent_id,_tmpLocal_cc_id,_tmpNotifyTypes);
            // sync and syncTime are set through setters after construction, not through the
            // constructor. Both are read without a null check, so a NULL in either column arrives
            // as 0.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // After release the statement may be handed to another query, so it must not be touched
          // again here.
          _statement.release();
        }
      }
    }, $completion);
  }
}
