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
 * Room DAO implementation that maps rows of the Device table to Device objects, including the
 * embedded NotifyTypesEntity stored in columns prefixed notify_type_.
 */
public final class WifiDeviceDao_Impl extends WifiDeviceDao {
	private final RoomDatabase database;

	private final EntityInsertionAdapter<Device> insertionAdapterOfDevice;

	@Override
	public Object allWifiDevices(final Continuation<? super List<Device>> continuation) {
		// Only rows whose class column equals the literal 'wifi' are returned. SQLite compares
		// this case-sensitively by default, and rows with a NULL class never match.
		final String _sql = "SELECT * FROM Device WHERE class = 'wifi'";
		// The query has no bind arguments, hence 0. The statement comes from a shared pool, so it
		// must be released exactly once; the finally block does this.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// Because this is a suspend function seen from Java, the return value is either the list
		// or the coroutine-suspended marker. Passing false means the read runs without a wrapping
		// transaction.
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Device>>() {
			@Override
			public List<Device> call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					// Each column index is looked up once before the loop. If any column name is
					// missing from the result set, this throws before a single row is read, so
					// renaming a column in the entity without a matching schema change fails here.
					final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "naturalId");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
					final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
					final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseIdV5");
					// The SQL column "class" is passed to Device as its deviceClass argument.
					final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mode");
					final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
					final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
					final int _cursorIndexOfHiddenInt = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
					final int _cursorIndexOfFavoriteInt = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
					final int _cursorIndexOfDisabledInt = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
					final int _cursorIndexOfOnlineInt = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
					final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
					final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
					final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
					final int _cursorIndexOfCcSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_synced");
					final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
					final int _cursorIndexOfLocalCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_cc_id");
					final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
					final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
					// This is the embedded entity's room id, stored as notifyTypeRoomId. It is a
					// separate column from "room" on the device itself.
					final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTypeRoomId");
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
					// The list is presized to the row count. A query that matches nothing returns
					// an empty list, never null.
					final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _tmpNaturalId;
						// naturalId, device_mode and name are read without a null check, so they
						// are treated as non-nullable columns.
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
						// houseId and lastActivity are primitive ints with no null check. A NULL
						// stored here is read as 0 by Android's cursor.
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
						final Boolean _tmpHiddenInt;
						final Integer _tmp;
						if (_cursor.isNull(_cursorIndexOfHiddenInt)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(_cursorIndexOfHiddenInt);
						}
						// Booleans are stored as INTEGER. NULL stays null, 0 becomes false, and
						// any other value becomes true; for example, 2 maps to true.
						_tmpHiddenInt = _tmp == null ? null : _tmp != 0;
						final Boolean _tmpFavoriteInt;
						final Integer _tmp_1;
						if (_cursor.isNull(_cursorIndexOfFavoriteInt)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getInt(_cursorIndexOfFavoriteInt);
						}
						_tmpFavoriteInt = _tmp_1 == null ? null : _tmp_1 != 0;
						final Boolean _tmpDisabledInt;
						final Integer _tmp_2;
						if (_cursor.isNull(_cursorIndexOfDisabledInt)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getInt(_cursorIndexOfDisabledInt);
						}
						_tmpDisabledInt = _tmp_2 == null ? null : _tmp_2 != 0;
						final Boolean _tmpOnlineInt;
						final Integer _tmp_3;
						if (_cursor.isNull(_cursorIndexOfOnlineInt)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getInt(_cursorIndexOfOnlineInt);
						}
						_tmpOnlineInt = _tmp_3 == null ? null : _tmp_3 != 0;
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
						// The converter is only called for a non-null string. A NULL customData
						// column yields a null map rather than an empty one.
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
						final NotifyTypesEntity _tmpNotifyTypesEntity;
						// The embedded NotifyTypesEntity is null only when all fifteen of its
						// columns are NULL. If even one column has a value, a full entity is built
						// and the remaining NULL fields stay null.
						if (_cursor.isNull(_cursorIndexOfRoomId) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfGas) && _cursor.isNull(_cursorIndexOfGlassBreakage) && _cursor.isNull(_cursorIndexOfMotion) && _cursor.isNull(_cursorIndexOfLeak) && _cursor.isNull(_cursorIndexOfNoMotion) && _cursor.isNull(_cursorIndexOfOffline) && _cursor.isNull(_cursorIndexOfOnline) && _cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfOverheat) && _cursor.isNull(_cursorIndexOfOverload) && _cursor.isNull(_cursorIndexOfSmoke) && _cursor.isNull(_cursorIndexOfTamper) && _cursor.isNull(_cursorIndexOfLowBattery)) {
							_tmpNotifyTypesEntity = null;
						} else {
							final int _tmpRoomId;
							// roomId is an int with no null check. If some notify_type_ column is
							// set but notifyTypeRoomId is NULL, the entity gets roomId 0.
							_tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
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
							_tmpNotifyTypesEntity = new NotifyTypesEntity(_tmpRoomId,_tmpClosed,_tmpGas,_tmpGlassBreakage,_tmpMotion,_tmpLeak,_tmpNoMotion,_tmpOffline,_tmpOnline,_tmpOpen,_tmpOverheat,_tmpOverload,_tmpSmoke,_tmpTamper,_tmpLowBattery);
						}
						// The arguments are positional and must follow the Device constructor's
						// parameter order exactly. Swapping two String arguments would still
						// compile but would silently mix up fields.
						final Device _item = new Device(_tmpNaturalId,_tmpCreatedAt,_tmpDeletedAt,_tmpUpdatedAt,_tmpId,_tmpHouseId,_tmpHouseIdV5,_tmpDeviceClass,_tmpType,_tmpDeviceMode,_tmpLastActivity,_tmpIcon,_tmpName,_tmpRoom,_tmpHiddenInt,_tmpFavoriteInt,_tmpDisabledInt,_tmpOnlineInt,_tmpGroupId,_tmpCustomData,_tmpState,_tmpCcSynced,_tmpParentId,_tmpLocalCcId,_tmpNotifyTypesEntity);
						// sync and syncTime are not constructor parameters, so they are assigned
						// after construction. They overwrite whatever defaults Device sets. Both
						// are read without null checks, so a NULL becomes 0.
						_item.setSync(_cursor.getInt(_cursorIndexOfSync));
						_item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
						_result.add(_item);
					}
					return _result;
				} finally {
					// The cursor is closed and the pooled statement is released even when mapping
					// throws. After the release, the statement must not be reused.
					_cursor.close();
					_statement.release();
				}
			}
		}, continuation);
	}
}
