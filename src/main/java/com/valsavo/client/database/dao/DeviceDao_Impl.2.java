package com.valsavo.client.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

/**
 * Room DAO implementation for the Device table. It holds one insert adapter, one delete adapter
 * and one update adapter, plus a reusable statement for each fixed query. All of them are bound to
 * the database passed to the constructor.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class DeviceDao_Impl extends DeviceDao {
  private final RoomDatabase __db;

  // Writes all 41 columns of a Device with INSERT OR REPLACE. The bind indices 1 to 41 must stay
  // in the same order as the column list in its query.
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // Deletes by the three key columns naturalId, houseId and device_mode, bound in that order.
  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  // Rewrites every column of the row whose key (naturalId, houseId, device_mode) matches the
  // entity. It uses 44 parameters: 41 for SET and 3 for WHERE.
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  // Each SharedSQLiteStatement reuses one compiled statement between calls. Callers bind
  // parameters by position, so the placeholder order in each query is part of its contract.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClearGroupId;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemoved;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemovedV2;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsRemovedV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDisabledV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDisabledV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteByIdV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupIdV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupIdV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsHiddenV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsHiddenV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIconV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIconV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNameV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNameV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNameByIdV5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomV5;

  // Only builds the adapters and statements. Nothing touches the database until one of them is
  // used.
  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device value) {
        // naturalId is bound without a null check, so the getter must return a non-null value.
        statement.bindString(1, value.getNaturalId());
        if (value.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCreatedAt());
        }
        if (value.getDeletedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDeletedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUpdatedAt());
        }
        if (value.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getId());
        }
        // houseId is a primitive long, so it has no NULL case and is always written as a number.
        statement.bindLong(6, value.getHouseId());
        if (value.getHouseIdV5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getHouseIdV5());
        }
        if (value.getDeviceClass() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDeviceClass());
        }
        if (value.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getType());
        }
        // deviceMode and name, like naturalId, are bound with no null check and must be non-null.
        statement.bindString(10, value.getDeviceMode());
        statement.bindLong(11, value.getLastActivity());
        if (value.getIcon() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getIcon());
        }
        statement.bindString(13, value.getName());
        if (value.getRoom() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getRoom());
        }
        // Nullable Booleans are stored three ways: null becomes NULL, true becomes 1 and false
        // becomes 0. Columns 15 to 18 and 22 follow this rule.
        final Integer _tmp;
        if (value.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (value.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOnline() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_3);
        }
        if (value.getGroupId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getGroupId());
        }
        // A null map is stored as NULL and the converter is never called for it. A non-null map is
        // stored as the string the converter returns, and NULL if it returns null.
        final String _tmp_4;
        if (value.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(value.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        if (value.getState() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getState());
        }
        final Integer _tmp_5;
        if (value.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCcSynced() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_5);
        }
        if (value.getCcIdDeviceAttachedTo() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getCcIdDeviceAttachedTo());
        }
        if (value.getLocalCCId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getLocalCCId());
        }
        // sync and syncTime are primitives and are always written. They are the same columns the
        // shared statements below set to 2 or 3.
        statement.bindLong(25, value.getSync());
        statement.bindLong(26, value.getSyncTime());
        // The NotifyTypes fields are stored flat in columns 27 to 41, starting with
        // notifyTypeRoomId.
        final NotifyTypesEntity _tmpNotifyTypes = value.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          statement.bindLong(27, _tmpNotifyTypes.getNotifyTypeRoomId());
          if (_tmpNotifyTypes.getClosed() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpNotifyTypes.getClosed());
          }
          if (_tmpNotifyTypes.getGas() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpNotifyTypes.getGas());
          }
          if (_tmpNotifyTypes.getGlass_breakage() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpNotifyTypes.getGlass_breakage());
          }
          if (_tmpNotifyTypes.getMotion() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpNotifyTypes.getMotion());
          }
          if (_tmpNotifyTypes.getLeak() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpNotifyTypes.getLeak());
          }
          if (_tmpNotifyTypes.getNo_motion() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpNotifyTypes.getNo_motion());
          }
          if (_tmpNotifyTypes.getOffline() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpNotifyTypes.getOffline());
          }
          if (_tmpNotifyTypes.getOnline() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpNotifyTypes.getOnline());
          }
          if (_tmpNotifyTypes.getOpen() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpNotifyTypes.getOpen());
          }
          if (_tmpNotifyTypes.getOverheat() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpNotifyTypes.getOverheat());
          }
          if (_tmpNotifyTypes.getOverload() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpNotifyTypes.getOverload());
          }
          if (_tmpNotifyTypes.getSmoke() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpNotifyTypes.getSmoke());
          }
          if (_tmpNotifyTypes.getTamper() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpNotifyTypes.getTamper());
          }
          if (_tmpNotifyTypes.getLow_battery() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpNotifyTypes.getLow_battery());
          }
        } else {
          // When the entity has no NotifyTypes, all fifteen columns are set to NULL, including
          // notifyTypeRoomId. That column is otherwise bound as a number.
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row with the same key is removed and the new values are written in
        // its place. Every column comes from the entity, so an earlier local sync or syncTime
        // value is overwritten too.
        return "INSERT OR REPLACE INTO `Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`cc_synced`,`parent_id`,`local_cc_id`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device value) {
        // The order here matches the WHERE clause below: naturalId, then houseId, then
        // device_mode.
        statement.bindString(1, value.getNaturalId());
        statement.bindLong(2, value.getHouseId());
        statement.bindString(3, value.getDeviceMode());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Device` WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device value) {
        // Indices 1 to 41 are bound exactly as in the insert adapter. Only indices 42 to 44 are
        // extra.
        statement.bindString(1, value.getNaturalId());
        if (value.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCreatedAt());
        }
        if (value.getDeletedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDeletedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUpdatedAt());
        }
        if (value.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getId());
        }
        statement.bindLong(6, value.getHouseId());
        if (value.getHouseIdV5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getHouseIdV5());
        }
        if (value.getDeviceClass() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDeviceClass());
        }
        if (value.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getType());
        }
        statement.bindString(10, value.getDeviceMode());
        statement.bindLong(11, value.getLastActivity());
        if (value.getIcon() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getIcon());
        }
        statement.bindString(13, value.getName());
        if (value.getRoom() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getRoom());
        }
        final Integer _tmp;
        if (value.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (value.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOnline() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_3);
        }
        if (value.getGroupId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getGroupId());
        }
        final String _tmp_4;
        if (value.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(value.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        if (value.getState() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getState());
        }
        final Integer _tmp_5;
        if (value.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCcSynced() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_5);
        }
        if (value.getCcIdDeviceAttachedTo() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getCcIdDeviceAttachedTo());
        }
        if (value.getLocalCCId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getLocalCCId());
        }
        statement.bindLong(25, value.getSync());
        statement.bindLong(26, value.getSyncTime());
        final NotifyTypesEntity _tmpNotifyTypes = value.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          statement.bindLong(27, _tmpNotifyTypes.getNotifyTypeRoomId());
          if (_tmpNotifyTypes.getClosed() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpNotifyTypes.getClosed());
          }
          if (_tmpNotifyTypes.getGas() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpNotifyTypes.getGas());
          }
          if (_tmpNotifyTypes.getGlass_breakage() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpNotifyTypes.getGlass_breakage());
          }
          if (_tmpNotifyTypes.getMotion() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpNotifyTypes.getMotion());
          }
          if (_tmpNotifyTypes.getLeak() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpNotifyTypes.getLeak());
          }
          if (_tmpNotifyTypes.getNo_motion() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpNotifyTypes.getNo_motion());
          }
          if (_tmpNotifyTypes.getOffline() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpNotifyTypes.getOffline());
          }
          if (_tmpNotifyTypes.getOnline() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpNotifyTypes.getOnline());
          }
          if (_tmpNotifyTypes.getOpen() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpNotifyTypes.getOpen());
          }
          if (_tmpNotifyTypes.getOverheat() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpNotifyTypes.getOverheat());
          }
          if (_tmpNotifyTypes.getOverload() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpNotifyTypes.getOverload());
          }
          if (_tmpNotifyTypes.getSmoke() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpNotifyTypes.getSmoke());
          }
          if (_tmpNotifyTypes.getTamper() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpNotifyTypes.getTamper());
          }
          if (_tmpNotifyTypes.getLow_battery() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpNotifyTypes.getLow_battery());
          }
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
        // The WHERE values come from the same getters as the SET values, so this adapter cannot
        // change a key column. An entity whose key matches no row updates nothing.
        statement.bindString(42, value.getNaturalId());
        statement.bindLong(43, value.getHouseId());
        statement.bindString(44, value.getDeviceMode());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a constraint conflict cancels this statement's changes instead of
        // replacing the other row.
        return "UPDATE OR ABORT `Device` SET `naturalId` = ?,`createdAt` = ?,`deletedAt` = ?,`updatedAt` = ?,`id` = ?,`houseId` = ?,`houseIdV5` = ?,`class` = ?,`type` = ?,`device_mode` = ?,`lastActivity` = ?,`icon` = ?,`name` = ?,`room` = ?,`hidden` = ?,`favorite` = ?,`disabled` = ?,`online` = ?,`group_id` = ?,`customData` = ?,`state` = ?,`cc_synced` = ?,`parent_id` = ?,`local_cc_id` = ?,`sync` = ?,`syncTime` = ?,`notifyTypeRoomId` = ?,`notify_type_closed` = ?,`notify_type_gas` = ?,`notify_type_glass_breakage` = ?,`notify_type_motion` = ?,`notify_type_leak` = ?,`notify_type_no_motion` = ?,`notify_type_offline` = ?,`notify_type_online` = ?,`notify_type_open` = ?,`notify_type_overheat` = ?,`notify_type_overload` = ?,`notify_type_smoke` = ?,`notify_type_tamper` = ?,`notify_type_low_battery` = ? WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This removes the row outright, while the MarkAsRemoved statements only change sync. A
        // NULL id never matches under "==", so rows with no id cannot be deleted here.
        final String _query = "DELETE FROM Device WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearGroupId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is syncTime and placeholder 2 is the group id being cleared. Every row in
        // that group is affected whatever its sync value, so rows at sync 3 end up at 2.
        final String _query = "UPDATE Device SET group_id = null, sync = 2, syncTime = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsRemoved = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This matches on naturalId alone, so it marks every row with that naturalId in every
        // house and device mode.
        final String _query = "UPDATE Device SET sync = 3, syncTime = ? WHERE naturalId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsRemovedV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order is syncTime, naturalId, device_mode, houseId. Here device_mode
        // comes before the house column, which is the reverse of the update statements below.
        final String _query = "UPDATE Device SET sync = 3, syncTime = ? WHERE naturalId = ? AND device_mode = ? AND houseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsRemovedV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This has the same layout as the V2 statement but filters on the houseIdV5 column instead
        // of houseId.
        final String _query = "UPDATE Device SET sync = 3, syncTime = ? WHERE naturalId = ? AND device_mode = ? AND houseIdV5 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: name, icon, room, syncTime, naturalId, houseId, device_mode. Rows
        // already at sync 3 are skipped, so the update then changes zero rows and raises no error.
        final String _query = "UPDATE Device SET name = ?, icon = ?, room = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ?  AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisabledV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The per-field update statements share one layout: value, syncTime, naturalId, house
        // column, device_mode. The "sync != 3" filter leaves rows set to 3 by MarkAsRemoved
        // unchanged.
        final String _query = "UPDATE Device SET disabled = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisabledV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The V5 variants differ from V2 only in placeholder 4, which is compared with houseIdV5
        // rather than houseId.
        final String _query = "UPDATE Device SET disabled = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseIdV5 = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET favorite = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET favorite = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseIdV5 = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteByIdV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: favorite, syncTime, id, houseIdV5. Because device_mode is not
        // matched, every row with that id in the house is updated.
        final String _query = "UPDATE Device SET favorite = ?, sync = 2, syncTime = ? WHERE id = ? AND houseIdV5 = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupIdV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new group_id is placeholder 1. If it is bound as NULL, the device is removed from
        // its group while still being set to sync 2.
        final String _query = "UPDATE Device SET group_id = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupIdV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET group_id = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseIdV5 = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsHiddenV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET hidden = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsHiddenV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET hidden = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseIdV5 = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIconV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The layout is the same as the other V2 updates. The double space before AND has no
        // effect on the SQL.
        final String _query = "UPDATE Device SET icon = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ?  AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIconV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET icon = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseIdV5 = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET name = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET name = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseIdV5 = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameByIdV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This matches on id and houseIdV5 rather than the key columns, so it can rename several
        // rows with the same id in one call.
        final String _query = "UPDATE Device SET name = ?, sync = 2, syncTime = ? WHERE id = ? AND houseIdV5 = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomV2 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new room value, and the rest follow the shared V2 layout.
        final String _query = "UPDATE Device SET room = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseId = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomV5 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Device SET room = ?, sync = 2, syncTime = ? WHERE naturalId = ? AND houseIdV5 = ? AND device_mode = ? AND sync != 3";
        return _query;
      }
    };
  }

}
