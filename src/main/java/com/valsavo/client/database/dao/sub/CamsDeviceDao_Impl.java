package com.valsavo.client.database.dao.sub;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

// Device DAO implementation; the constructor sets up the insert, update, delete and statement helpers for the Device table.
@SuppressWarnings({"unchecked", "deprecation"})
public final class CamsDeviceDao_Impl extends CamsDeviceDao {
  // Every adapter and shared statement below is built on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFenrofenDevices;

  // Each helper is built once here, and none of them runs SQL until a DAO method uses it.
  public CamsDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement __stmt, Device value) {
        // naturalId, device_mode and name are bound without a null check. The other text columns
        // keep NULL instead of an empty value.
        __stmt.bindString(1, value.getNaturalId());
        if (value.getCreatedAt() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getDeletedAt() == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindString(3, value.getDeletedAt());
        }
        if (value.getUpdatedAt() == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getId() == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.getId());
        }
        __stmt.bindLong(6, value.getHouseId());
        if (value.getHouseIdV5() == null) {
          __stmt.bindNull(7);
        } else {
          __stmt.bindString(7, value.getHouseIdV5());
        }
        // getDeviceClass fills the `class` column, which the two delete statements below filter
        // on.
        if (value.getDeviceClass() == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindString(8, value.getDeviceClass());
        }
        if (value.getType() == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindString(9, value.getType());
        }
        __stmt.bindString(10, value.getDeviceMode());
        __stmt.bindLong(11, value.getLastActivity());
        if (value.getIcon() == null) {
          __stmt.bindNull(12);
        } else {
          __stmt.bindString(12, value.getIcon());
        }
        __stmt.bindString(13, value.getName());
        if (value.getRoom() == null) {
          __stmt.bindNull(14);
        } else {
          __stmt.bindString(14, value.getRoom());
        }
        // A nullable Boolean is stored as 1, 0 or NULL, so an unset flag stays distinct from
        // false. Columns 16, 17, 18 and 22 follow the same rule.
        final Integer _tmp;
        if (value.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          __stmt.bindNull(15);
        } else {
          __stmt.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (value.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          __stmt.bindNull(16);
        } else {
          __stmt.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          __stmt.bindNull(17);
        } else {
          __stmt.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOnline() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          __stmt.bindNull(18);
        } else {
          __stmt.bindLong(18, _tmp_3);
        }
        if (value.getGroupId() == null) {
          __stmt.bindNull(19);
        } else {
          __stmt.bindString(19, value.getGroupId());
        }
        // MutableMapConverter stores the map as a single text column. A null map becomes NULL
        // without calling the converter.
        final String _tmp_4;
        if (value.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(value.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          __stmt.bindNull(20);
        } else {
          __stmt.bindString(20, _tmp_4);
        }
        if (value.getState() == null) {
          __stmt.bindNull(21);
        } else {
          __stmt.bindString(21, value.getState());
        }
        final Integer _tmp_5;
        if (value.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCcSynced() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          __stmt.bindNull(22);
        } else {
          __stmt.bindLong(22, _tmp_5);
        }
        // getCcIdDeviceAttachedTo fills parent_id and getLocalCCId fills local_cc_id, so the
        // property names differ from the column names.
        if (value.getCcIdDeviceAttachedTo() == null) {
          __stmt.bindNull(23);
        } else {
          __stmt.bindString(23, value.getCcIdDeviceAttachedTo());
        }
        if (value.getLocalCCId() == null) {
          __stmt.bindNull(24);
        } else {
          __stmt.bindString(24, value.getLocalCCId());
        }
        // sync and syncTime, like houseId and lastActivity, are bound as numbers and are never
        // NULL.
        __stmt.bindLong(25, value.getSync());
        __stmt.bindLong(26, value.getSyncTime());
        // Columns 27 to 41 hold the embedded NotifyTypesEntity. When it is present,
        // notifyTypeRoomId is always bound as a number. That keeps a null embedded object, with
        // all fifteen columns NULL, distinct from one whose string fields are all null.
        final NotifyTypesEntity _tmpNotifyTypes = value.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          __stmt.bindLong(27, _tmpNotifyTypes.getNotifyTypeRoomId());
          if (_tmpNotifyTypes.getClosed() == null) {
            __stmt.bindNull(28);
          } else {
            __stmt.bindString(28, _tmpNotifyTypes.getClosed());
          }
          if (_tmpNotifyTypes.getGas() == null) {
            __stmt.bindNull(29);
          } else {
            __stmt.bindString(29, _tmpNotifyTypes.getGas());
          }
          if (_tmpNotifyTypes.getGlass_breakage() == null) {
            __stmt.bindNull(30);
          } else {
            __stmt.bindString(30, _tmpNotifyTypes.getGlass_breakage());
          }
          if (_tmpNotifyTypes.getMotion() == null) {
            __stmt.bindNull(31);
          } else {
            __stmt.bindString(31, _tmpNotifyTypes.getMotion());
          }
          if (_tmpNotifyTypes.getLeak() == null) {
            __stmt.bindNull(32);
          } else {
            __stmt.bindString(32, _tmpNotifyTypes.getLeak());
          }
          if (_tmpNotifyTypes.getNo_motion() == null) {
            __stmt.bindNull(33);
          } else {
            __stmt.bindString(33, _tmpNotifyTypes.getNo_motion());
          }
          if (_tmpNotifyTypes.getOffline() == null) {
            __stmt.bindNull(34);
          } else {
            __stmt.bindString(34, _tmpNotifyTypes.getOffline());
          }
          if (_tmpNotifyTypes.getOnline() == null) {
            __stmt.bindNull(35);
          } else {
            __stmt.bindString(35, _tmpNotifyTypes.getOnline());
          }
          if (_tmpNotifyTypes.getOpen() == null) {
            __stmt.bindNull(36);
          } else {
            __stmt.bindString(36, _tmpNotifyTypes.getOpen());
          }
          if (_tmpNotifyTypes.getOverheat() == null) {
            __stmt.bindNull(37);
          } else {
            __stmt.bindString(37, _tmpNotifyTypes.getOverheat());
          }
          if (_tmpNotifyTypes.getOverload() == null) {
            __stmt.bindNull(38);
          } else {
            __stmt.bindString(38, _tmpNotifyTypes.getOverload());
          }
          if (_tmpNotifyTypes.getSmoke() == null) {
            __stmt.bindNull(39);
          } else {
            __stmt.bindString(39, _tmpNotifyTypes.getSmoke());
          }
          if (_tmpNotifyTypes.getTamper() == null) {
            __stmt.bindNull(40);
          } else {
            __stmt.bindString(40, _tmpNotifyTypes.getTamper());
          }
          if (_tmpNotifyTypes.getLow_battery() == null) {
            __stmt.bindNull(41);
          } else {
            __stmt.bindString(41, _tmpNotifyTypes.getLow_battery());
          }
        } else {
          // Every index from 27 to 41 is set here, so no embedded column is left without a value
          // when there are no notify types.
          __stmt.bindNull(27);
          __stmt.bindNull(28);
          __stmt.bindNull(29);
          __stmt.bindNull(30);
          __stmt.bindNull(31);
          __stmt.bindNull(32);
          __stmt.bindNull(33);
          __stmt.bindNull(34);
          __stmt.bindNull(35);
          __stmt.bindNull(36);
          __stmt.bindNull(37);
          __stmt.bindNull(38);
          __stmt.bindNull(39);
          __stmt.bindNull(40);
          __stmt.bindNull(41);
        }
      }

      @Override
      protected String createQuery() {
        // The column order here fixes every bind index in the insert adapter, so index n fills the
        // nth column. Adding, removing or moving a column means renumbering each bind call in
        // step, or values land in the wrong column without any error. OR REPLACE deletes a row
        // that clashes on a unique key and inserts the new one, so all 41 columns are overwritten,
        // including those bound as NULL.
        return "INSERT OR REPLACE INTO `Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`cc_synced`,`parent_id`,`local_cc_id`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement __stmt, Device value) {
        // The key values are bound with no null check, so naturalId and device_mode must always be
        // non-null on any Device passed in.
        __stmt.bindString(1, value.getNaturalId());
        __stmt.bindLong(2, value.getHouseId());
        __stmt.bindString(3, value.getDeviceMode());
      }

      @Override
      protected String createQuery() {
        // A row goes only when all three key columns match. A mismatch on any one of them deletes
        // nothing and raises no error.
        return "DELETE FROM `Device` WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
    // This binding repeats the insert adapter for indexes 1 to 41, so both must be changed
    // together.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement __stmt, Device value) {
        __stmt.bindString(1, value.getNaturalId());
        if (value.getCreatedAt() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getDeletedAt() == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindString(3, value.getDeletedAt());
        }
        if (value.getUpdatedAt() == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getId() == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.getId());
        }
        __stmt.bindLong(6, value.getHouseId());
        if (value.getHouseIdV5() == null) {
          __stmt.bindNull(7);
        } else {
          __stmt.bindString(7, value.getHouseIdV5());
        }
        if (value.getDeviceClass() == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindString(8, value.getDeviceClass());
        }
        if (value.getType() == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindString(9, value.getType());
        }
        __stmt.bindString(10, value.getDeviceMode());
        __stmt.bindLong(11, value.getLastActivity());
        if (value.getIcon() == null) {
          __stmt.bindNull(12);
        } else {
          __stmt.bindString(12, value.getIcon());
        }
        __stmt.bindString(13, value.getName());
        if (value.getRoom() == null) {
          __stmt.bindNull(14);
        } else {
          __stmt.bindString(14, value.getRoom());
        }
        final Integer _tmp;
        if (value.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          __stmt.bindNull(15);
        } else {
          __stmt.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (value.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          __stmt.bindNull(16);
        } else {
          __stmt.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          __stmt.bindNull(17);
        } else {
          __stmt.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOnline() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          __stmt.bindNull(18);
        } else {
          __stmt.bindLong(18, _tmp_3);
        }
        if (value.getGroupId() == null) {
          __stmt.bindNull(19);
        } else {
          __stmt.bindString(19, value.getGroupId());
        }
        final String _tmp_4;
        if (value.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(value.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          __stmt.bindNull(20);
        } else {
          __stmt.bindString(20, _tmp_4);
        }
        if (value.getState() == null) {
          __stmt.bindNull(21);
        } else {
          __stmt.bindString(21, value.getState());
        }
        final Integer _tmp_5;
        if (value.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCcSynced() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          __stmt.bindNull(22);
        } else {
          __stmt.bindLong(22, _tmp_5);
        }
        if (value.getCcIdDeviceAttachedTo() == null) {
          __stmt.bindNull(23);
        } else {
          __stmt.bindString(23, value.getCcIdDeviceAttachedTo());
        }
        if (value.getLocalCCId() == null) {
          __stmt.bindNull(24);
        } else {
          __stmt.bindString(24, value.getLocalCCId());
        }
        __stmt.bindLong(25, value.getSync());
        __stmt.bindLong(26, value.getSyncTime());
        final NotifyTypesEntity _tmpNotifyTypes = value.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          __stmt.bindLong(27, _tmpNotifyTypes.getNotifyTypeRoomId());
          if (_tmpNotifyTypes.getClosed() == null) {
            __stmt.bindNull(28);
          } else {
            __stmt.bindString(28, _tmpNotifyTypes.getClosed());
          }
          if (_tmpNotifyTypes.getGas() == null) {
            __stmt.bindNull(29);
          } else {
            __stmt.bindString(29, _tmpNotifyTypes.getGas());
          }
          if (_tmpNotifyTypes.getGlass_breakage() == null) {
            __stmt.bindNull(30);
          } else {
            __stmt.bindString(30, _tmpNotifyTypes.getGlass_breakage());
          }
          if (_tmpNotifyTypes.getMotion() == null) {
            __stmt.bindNull(31);
          } else {
            __stmt.bindString(31, _tmpNotifyTypes.getMotion());
          }
          if (_tmpNotifyTypes.getLeak() == null) {
            __stmt.bindNull(32);
          } else {
            __stmt.bindString(32, _tmpNotifyTypes.getLeak());
          }
          if (_tmpNotifyTypes.getNo_motion() == null) {
            __stmt.bindNull(33);
          } else {
            __stmt.bindString(33, _tmpNotifyTypes.getNo_motion());
          }
          if (_tmpNotifyTypes.getOffline() == null) {
            __stmt.bindNull(34);
          } else {
            __stmt.bindString(34, _tmpNotifyTypes.getOffline());
          }
          if (_tmpNotifyTypes.getOnline() == null) {
            __stmt.bindNull(35);
          } else {
            __stmt.bindString(35, _tmpNotifyTypes.getOnline());
          }
          if (_tmpNotifyTypes.getOpen() == null) {
            __stmt.bindNull(36);
          } else {
            __stmt.bindString(36, _tmpNotifyTypes.getOpen());
          }
          if (_tmpNotifyTypes.getOverheat() == null) {
            __stmt.bindNull(37);
          } else {
            __stmt.bindString(37, _tmpNotifyTypes.getOverheat());
          }
          if (_tmpNotifyTypes.getOverload() == null) {
            __stmt.bindNull(38);
          } else {
            __stmt.bindString(38, _tmpNotifyTypes.getOverload());
          }
          if (_tmpNotifyTypes.getSmoke() == null) {
            __stmt.bindNull(39);
          } else {
            __stmt.bindString(39, _tmpNotifyTypes.getSmoke());
          }
          if (_tmpNotifyTypes.getTamper() == null) {
            __stmt.bindNull(40);
          } else {
            __stmt.bindString(40, _tmpNotifyTypes.getTamper());
          }
          if (_tmpNotifyTypes.getLow_battery() == null) {
            __stmt.bindNull(41);
          } else {
            __stmt.bindString(41, _tmpNotifyTypes.getLow_battery());
          }
        } else {
          __stmt.bindNull(27);
          __stmt.bindNull(28);
          __stmt.bindNull(29);
          __stmt.bindNull(30);
          __stmt.bindNull(31);
          __stmt.bindNull(32);
          __stmt.bindNull(33);
          __stmt.bindNull(34);
          __stmt.bindNull(35);
          __stmt.bindNull(36);
          __stmt.bindNull(37);
          __stmt.bindNull(38);
          __stmt.bindNull(39);
          __stmt.bindNull(40);
          __stmt.bindNull(41);
        }
        // These key values are bound after the SET values and must stay in the WHERE clause order:
        // naturalId, houseId, device_mode.
        __stmt.bindString(42, value.getNaturalId());
        __stmt.bindLong(43, value.getHouseId());
        __stmt.bindString(44, value.getDeviceMode());
      }

      @Override
      protected String createQuery() {
        // Indexes 1 to 41 follow the same order as the insert, and 42 to 44 pick the row by
        // naturalId, houseId and device_mode. Both parts read the same object, so the key columns
        // are set to the values they already match. Moving a device to a different key therefore
        // takes a delete and an insert. OR ABORT stops on a constraint violation and rolls back
        // only this statement's changes.
        return "UPDATE OR ABORT `Device` SET `naturalId` = ?,`createdAt` = ?,`deletedAt` = ?,`updatedAt` = ?,`id` = ?,`houseId` = ?,`houseIdV5` = ?,`class` = ?,`type` = ?,`device_mode` = ?,`lastActivity` = ?,`icon` = ?,`name` = ?,`room` = ?,`hidden` = ?,`favorite` = ?,`disabled` = ?,`online` = ?,`group_id` = ?,`customData` = ?,`state` = ?,`cc_synced` = ?,`parent_id` = ?,`local_cc_id` = ?,`sync` = ?,`syncTime` = ?,`notifyTypeRoomId` = ?,`notify_type_closed` = ?,`notify_type_gas` = ?,`notify_type_glass_breakage` = ?,`notify_type_motion` = ?,`notify_type_leak` = ?,`notify_type_no_motion` = ?,`notify_type_offline` = ?,`notify_type_online` = ?,`notify_type_open` = ?,`notify_type_overheat` = ?,`notify_type_overload` = ?,`notify_type_smoke` = ?,`notify_type_tamper` = ?,`notify_type_low_battery` = ? WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
    // A shared statement is compiled once and reused between calls, so its query text has no
    // parameters and stays constant.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only camera rows with this one type literal are deleted, not the whole table, and
        // devices of other classes or types are kept. Both class and type must match exactly, so a
        // row with a NULL type is never removed.
        final String _query = "DELETE FROM Device WHERE class = 'cam' AND type = 'valsavo-inewcam'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFenrofenDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses the same class filter as __preparedStmtOfClear but a different type literal. A
        // row matching neither literal survives both statements.
        final String _query = "DELETE FROM Device WHERE class = 'cam' AND type = 'valsavo-fenrofen'";
        return _query;
      }
    };
  }
}
