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
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Generated Room DAO. Every column read below must match the Device table and its embedded
 * notify-type columns by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteValsavoDevicesNotInList;

  // Loads the devices of one house whose class is in the fixed list and whose sync is not 3. Each
  // row is mapped to a Device, keeping the cursor's row order. With no matches the result is an
  // empty list, never null.
  @Override
  public Object allActualDeviceForDevice(final int houseId,
      Continuation<? super List<Device>> $completion) {
    // Rows with sync 3 are skipped. Rows with a NULL sync are skipped too, because "NULL != 3" is
    // not true in SQL. Only the six listed class values pass, so a NULL class or any other value
    // is left out.
    final String _sql = "SELECT * FROM Device WHERE sync != 3 AND houseId = ? AND (class = 'sst' OR class = 'wifi' OR class = '433' OR class = '443' OR class = '868' OR class = 'iot')";
    // The statement is borrowed from Room's shared pool with one bind slot for houseId. It must be
    // released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the query as a suspending call outside any transaction (false). Cancelling the calling
    // coroutine cancels this signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // The cursor is read in place rather than copied first (false). It stays open until the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per query, not once per row. A column missing from
          // SELECT * throws here before any row is read.
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
          final int _cursorIndexOfCls = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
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
          final int _cursorIndexOfCLOSED = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_closed");
          final int _cursorIndexOfGAS = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_gas");
          final int _cursorIndexOfGLASSBREAKAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_glass_breakage");
          final int _cursorIndexOfMOTION = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_motion");
          final int _cursorIndexOfLEAK = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_leak");
          final int _cursorIndexOfNOMOTION = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_no_motion");
          final int _cursorIndexOfOFFLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_offline");
          final int _cursorIndexOfONLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
          final int _cursorIndexOfOPEN = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
          final int _cursorIndexOfOVERHEAT = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
          final int _cursorIndexOfOVERLOAD = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
          final int _cursorIndexOfSMOKE = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
          final int _cursorIndexOfTAMPER = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
          final int _cursorIndexOfLOWBATTERY = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
          // Sized to the row count up front so the list does not grow while rows are added.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpNaturalId;
            // naturalId, device_mode and name are read without a NULL check. A NULL in any of them
            // reaches the Device constructor as null.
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
            // houseId and lastActivity are plain ints, so a NULL column reads as 0.
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCls;
            if (_cursor.isNull(_cursorIndexOfCls)) {
              _tmpCls = null;
            } else {
              _tmpCls = _cursor.getString(_cursorIndexOfCls);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpMode;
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
            // Booleans are stored as integers. NULL stays null, 0 becomes false, and any other
            // value becomes true, so 2 or -1 also read as true.
            final Boolean _tmpHidden;
            // The Integer step keeps NULL apart from 0. Without it, a missing flag would read as
            // false.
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
            // customData is stored as text and turned into a map by MutableMapConverter. The
            // converter never receives null: a NULL column gives a null map directly.
            final Map<String, Object> _tmpCustomData;
            final String _tmp_4;
            // Only this column passes through a type converter. Changing how the map is stored
            // means changing MutableMapConverter, not this read.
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
            final NotifyTypesEntity _tmpNotifyTypes;
            // The embedded NotifyTypesEntity is built only if at least one of its fifteen columns
            // is non-null. When every one is NULL, notifyTypes is null rather than an entity full
            // of nulls.
            if (!(_cursor.isNull(_cursorIndexOfNotifyTypeRoomId) && _cursor.isNull(_cursorIndexOfCLOSED) && _cursor.isNull(_cursorIndexOfGAS) && _cursor.isNull(_cursorIndexOfGLASSBREAKAGE) && _cursor.isNull(_cursorIndexOfMOTION) && _cursor.isNull(_cursorIndexOfLEAK) && _cursor.isNull(_cursorIndexOfNOMOTION) && _cursor.isNull(_cursorIndexOfOFFLINE) && _cursor.isNull(_cursorIndexOfONLINE) && _cursor.isNull(_cursorIndexOfOPEN) && _cursor.isNull(_cursorIndexOfOVERHEAT) && _cursor.isNull(_cursorIndexOfOVERLOAD) && _cursor.isNull(_cursorIndexOfSMOKE) && _cursor.isNull(_cursorIndexOfTAMPER) && _cursor.isNull(_cursorIndexOfLOWBATTERY))) {
              final int _tmpNotifyTypeRoomId;
              // An absent room id reads as 0 from getInt. A row with only one notify_type column
              // set still yields an entity, with notifyTypeRoomId 0.
              _tmpNotifyTypeRoomId = _cursor.getInt(_cursorIndexOfNotifyTypeRoomId);
              final String _tmpCLOSED;
              if (_cursor.isNull(_cursorIndexOfCLOSED)) {
                _tmpCLOSED = null;
              } else {
                _tmpCLOSED = _cursor.getString(_cursorIndexOfCLOSED);
              }
              final String _tmpGAS;
              if (_cursor.isNull(_cursorIndexOfGAS)) {
                _tmpGAS = null;
              } else {
                _tmpGAS = _cursor.getString(_cursorIndexOfGAS);
              }
              final String _tmpGLASS_BREAKAGE;
              if (_cursor.isNull(_cursorIndexOfGLASSBREAKAGE)) {
                _tmpGLASS_BREAKAGE = null;
              } else {
                _tmpGLASS_BREAKAGE = _cursor.getString(_cursorIndexOfGLASSBREAKAGE);
              }
              final String _tmpMOTION;
              if (_cursor.isNull(_cursorIndexOfMOTION)) {
                _tmpMOTION = null;
              } else {
                _tmpMOTION = _cursor.getString(_cursorIndexOfMOTION);
              }
              final String _tmpLEAK;
              if (_cursor.isNull(_cursorIndexOfLEAK)) {
                _tmpLEAK = null;
              } else {
                _tmpLEAK = _cursor.getString(_cursorIndexOfLEAK);
              }
              final String _tmpNO_MOTION;
              if (_cursor.isNull(_cursorIndexOfNOMOTION)) {
                _tmpNO_MOTION = null;
              } else {
                _tmpNO_MOTION = _cursor.getString(_cursorIndexOfNOMOTION);
              }
              final String _tmpOFFLINE;
              if (_cursor.isNull(_cursorIndexOfOFFLINE)) {
                _tmpOFFLINE = null;
              } else {
                _tmpOFFLINE = _cursor.getString(_cursorIndexOfOFFLINE);
              }
              final String _tmpONLINE;
              if (_cursor.isNull(_cursorIndexOfONLINE)) {
                _tmpONLINE = null;
              } else {
                _tmpONLINE = _cursor.getString(_cursorIndexOfONLINE);
              }
              final String _tmpOPEN;
              if (_cursor.isNull(_cursorIndexOfOPEN)) {
                _tmpOPEN = null;
              } else {
                _tmpOPEN = _cursor.getString(_cursorIndexOfOPEN);
              }
              final String _tmpOVERHEAT;
              if (_cursor.isNull(_cursorIndexOfOVERHEAT)) {
                _tmpOVERHEAT = null;
              } else {
                _tmpOVERHEAT = _cursor.getString(_cursorIndexOfOVERHEAT);
              }
              final String _tmpOVERLOAD;
              if (_cursor.isNull(_cursorIndexOfOVERLOAD)) {
                _tmpOVERLOAD = null;
              } else {
                _tmpOVERLOAD = _cursor.getString(_cursorIndexOfOVERLOAD);
              }
              final String _tmpSMOKE;
              if (_cursor.isNull(_cursorIndexOfSMOKE)) {
                _tmpSMOKE = null;
              } else {
                _tmpSMOKE = _cursor.getString(_cursorIndexOfSMOKE);
              }
              final String _tmpTAMPER;
              if (_cursor.isNull(_cursorIndexOfTAMPER)) {
                _tmpTAMPER = null;
              } else {
                _tmpTAMPER = _cursor.getString(_cursorIndexOfTAMPER);
              }
              final String _tmpLOW_BATTERY;
              if (_cursor.isNull(_cursorIndexOfLOWBATTERY)) {
                _tmpLOW_BATTERY = null;
              } else {
                _tmpLOW_BATTERY = _cursor.getString(_cursorIndexOfLOWBATTERY);
              }
              // Argument order must follow the NotifyTypesEntity constructor exactly. Every value
              // is a String, so a swapped pair still compiles.
              _tmpNotifyTypes = new NotifyTypesEntity(_tmpNotifyTypeRoomId,_tmpCLOSED,_tmpGAS,_tmpGLASS_BREAKAGE,_tmpMOTION,_tmpLEAK,_tmpNO_MOTION,_tmpOFFLINE,_tmpONLINE,_tmpOPEN,_tmpOVERHEAT,_tmpOVERLOAD,_tmpSMOKE,_tmpTAMPER,_tmpLOW_BATTERY);
            } else {
              _tmpNotifyTypes = null;
            }
            // Argument order must follow the Device constructor. Several neighbouring values share
            // a type, such as the String ids or the four Boolean flags, so a swap still compiles.
            _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpCls,_tmpType,_tmpMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpDisabled,_tmpOnline,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypes);
            // sync and syncTime go through setters after construction because the Device
            // constructor does not take them. A NULL in either column becomes 0 here.
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // After release, the statement may be handed to another query, so nothing here may touch
          // it afterwards.
          _statement.release();
        }
      }
    }, $completion);
  }
}
