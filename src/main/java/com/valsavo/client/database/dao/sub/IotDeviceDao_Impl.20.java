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
 * Room DAO implementation for devices stored in the Device table. Both queries here select the
 * same rows: class 'iot', type 'iot_relay', and the given houseIdV5.
 */
public final class IotDeviceDao_Impl extends IotDeviceDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapter;

    /**
     * Suspending read of every relay row for one house. An empty result gives an empty list, not
     * null.
     */
    @Override
    public Object getIOTRelaysByHouse(final String houseIdV5,
            final Continuation<? super List<Device>> $completion) {
        // The filter values are SQL literals, so only exact, case-sensitive matches are returned.
        // Rows whose houseIdV5 is NULL never match, because "= ?" is never true for NULL.
        final String _sql = "SELECT * FROM Device WHERE houseIdV5 = ? AND class = 'iot' AND type = 'iot_relay'";
        // The statement comes from Room's shared pool and has exactly one bind slot. Bind indices
        // start at 1. The statement must be released once the query is done, which the finally
        // block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, houseIdV5);
        // Passed to CoroutinesRoom so that cancelling the calling coroutine can cancel the running
        // query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument means the query does not open a transaction. The Callable runs off
        // the caller's thread, and its result resumes $completion.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
            @Override
            public List<Device> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once, before the row loop, so the column order
                    // of SELECT * does not matter. If any column is missing from the table, the
                    // lookup throws and no rows are read.
                    final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
                    final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
                    // Several index variable names differ from the columns they hold. For example,
                    // this one holds "class" and the next holds "type". The position of each value
                    // in the Device constructor call, not the variable name, decides which field
                    // receives it.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
                    final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
                    final int _cursorIndexOfManageState = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
                    final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                    final int _cursorIndexOfConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfModbusTags = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfExternalIds = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
                    final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfClusters = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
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
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_online");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_open");
                    final int _cursorIndexOfOverheat = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overheat");
                    final int _cursorIndexOfOverload = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_overload");
                    final int _cursorIndexOfSmoke = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_smoke");
                    final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_tamper");
                    final int _cursorIndexOfLowBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type_low_battery");
                    // The list is presized to the cursor's row count, so it does not grow while
                    // rows are added.
                    final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
                    // Rows are added in cursor order. The query has no ORDER BY, so callers must
                    // not rely on any particular order.
                    while (_cursor.moveToNext()) {
                        final Device _item;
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
                        // houseId and lastActivity are read as plain ints, with no null check.
                        // naturalId, device_mode and name are read as strings, with no null check.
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
                        final String _tmpGroups;
                        if (_cursor.isNull(_cursorIndexOfGroups)) {
                            _tmpGroups = null;
                        } else {
                            _tmpGroups = _cursor.getString(_cursorIndexOfGroups);
                        }
                        final String _tmpImages;
                        _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        final int _tmpAbout;
                        _tmpAbout = _cursor.getInt(_cursorIndexOfAbout);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // Nullable booleans are stored as integers. NULL stays null, 0 becomes
                        // false, and any other value becomes true (for example, 2 gives true).
                        final Boolean _tmpManageState;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfManageState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfManageState);
                        }
                        if (_tmp == null) {
                            _tmpManageState = null;
                        } else {
                            _tmpManageState = _tmp != 0;
                        }
                        final Boolean _tmpProperties;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfProperties)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfProperties);
                        }
                        if (_tmp_1 == null) {
                            _tmpProperties = null;
                        } else {
                            _tmpProperties = _tmp_1 != 0;
                        }
                        final Boolean _tmpChannels;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfChannels)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfChannels);
                        }
                        if (_tmp_2 == null) {
                            _tmpChannels = null;
                        } else {
                            _tmpChannels = _tmp_2 != 0;
                        }
                        final Boolean _tmpConfiguration;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfConfiguration)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfConfiguration);
                        }
                        if (_tmp_3 == null) {
                            _tmpConfiguration = null;
                        } else {
                            _tmpConfiguration = _tmp_3 != 0;
                        }
                        final String _tmpModbusTags;
                        if (_cursor.isNull(_cursorIndexOfModbusTags)) {
                            _tmpModbusTags = null;
                        } else {
                            _tmpModbusTags = _cursor.getString(_cursorIndexOfModbusTags);
                        }
                        final Map<String, Object> _tmpExternalIds;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfExternalIds)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfExternalIds);
                        }
                        if (_tmp_4 == null) {
                            _tmpExternalIds = null;
                        } else {
                            // The converter is called only for a non-null customData string. A
                            // NULL column gives a null map without calling the converter.
                            _tmpExternalIds = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_4);
                        }
                        final String _tmpActions;
                        if (_cursor.isNull(_cursorIndexOfActions)) {
                            _tmpActions = null;
                        } else {
                            _tmpActions = _cursor.getString(_cursorIndexOfActions);
                        }
                        final Boolean _tmpEvents;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfEvents);
                        }
                        if (_tmp_5 == null) {
                            _tmpEvents = null;
                        } else {
                            _tmpEvents = _tmp_5 != 0;
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final String _tmpClusters;
                        if (_cursor.isNull(_cursorIndexOfClusters)) {
                            _tmpClusters = null;
                        } else {
                            _tmpClusters = _cursor.getString(_cursorIndexOfClusters);
                        }
                        final NotifyTypesEntity _tmpNotifyType;
                        // The embedded notify-type entity is null only when all 15 of its columns
                        // are NULL. If even one column is set, for example only notify_type_smoke,
                        // a full entity is built and the unset fields stay null.
                        if (_cursor.isNull(_cursorIndexOfId_1)
                                && _cursor.isNull(_cursorIndexOfClosed)
                                && _cursor.isNull(_cursorIndexOfGas)
                                && _cursor.isNull(_cursorIndexOfGlassBreakage)
                                && _cursor.isNull(_cursorIndexOfMotion)
                                && _cursor.isNull(_cursorIndexOfLeak)
                                && _cursor.isNull(_cursorIndexOfNoMotion)
                                && _cursor.isNull(_cursorIndexOfOffline)
                                && _cursor.isNull(_cursorIndexOfOnline)
                                && _cursor.isNull(_cursorIndexOfOpen)
                                && _cursor.isNull(_cursorIndexOfOverheat)
                                && _cursor.isNull(_cursorIndexOfOverload)
                                && _cursor.isNull(_cursorIndexOfSmoke)
                                && _cursor.isNull(_cursorIndexOfTamper)
                                && _cursor.isNull(_cursorIndexOfLowBattery)) {
                            _tmpNotifyType = null;
                        } else {
                            final int _tmpId_1;
                            // notifyTypeRoomId is read as a plain int without its own null check.
                            // A row with some notify columns set but this id NULL still reaches
                            // this read.
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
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
                            final String _tmpOnline;
                            if (_cursor.isNull(_cursorIndexOfOnline)) {
                                _tmpOnline = null;
                            } else {
                                _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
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
                            _tmpNotifyType = new NotifyTypesEntity(_tmpId_1,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
                        }
                        // The argument order must match the Device constructor exactly. Adding,
                        // removing or reordering a column in the entity means updating this call.
                        _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpType,_tmpGroups,_tmpImages,_tmpAbout,_tmpIcon,_tmpName,_tmpLocation,_tmpManageState,_tmpProperties,_tmpChannels,_tmpConfiguration,_tmpModbusTags,_tmpExternalIds,_tmpActions,_tmpEvents,_tmpParentId,_tmpClusters,_tmpNotifyType);
                        // sync and syncTime are not constructor parameters, so they are set after
                        // construction. They are read with getInt and getLong, without null
                        // checks.
                        _item.setSync(_cursor.getInt(_cursorIndexOfSync));
                        _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool. After
                    // release, the pooled statement can be handed out again with other arguments,
                    // so it must not be touched.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking check that returns true exactly when getIOTRelaysByHouse would return a non-empty
     * list for the same houseIdV5. The filter clauses are in a different order, but the conditions
     * are the same.
     */
    @Override
    public boolean hasIntercom(final String houseIdV5) {
        final String _sql = "SELECT EXISTS(SELECT 1 FROM Device WHERE class = 'iot' AND type = 'iot_relay' AND houseIdV5 = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, houseIdV5);
        // This call throws if the current thread is inside a suspending transaction. A blocking
        // query there could deadlock, so this method must not be called from within one.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // SELECT EXISTS always returns one row holding 0 or 1. The else branch only covers an
            // empty cursor, which then reads as false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            }
            else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
