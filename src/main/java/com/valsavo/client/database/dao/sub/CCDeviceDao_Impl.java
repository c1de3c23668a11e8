package com.valsavo.client.database.dao.sub;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

@SuppressWarnings({ "unchecked" })
public final class CCDeviceDao_Impl extends CCDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  // All three adapters use the database passed in. Nothing runs here; only the statement text and
  // bind logic are set up.
  public CCDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        // naturalId, deviceMode and name are bound with no null check, and the platform's
        // bindString rejects null. All three must be set before an insert or update.
        stmt.bindString(1, value.getNaturalId());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeletedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        // houseId, lastActivity, sync and syncTime are bound as longs with no null branch.
        stmt.bindLong(6, value.getHouseId());
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHouseIdV5());
        }
        if (value.getDeviceClass() == null) {
          stmt.bindNull(8);
        } else {
          // deviceClass goes to the `class` column. Other fields are also stored under different
          // column names: groupId in group_id, customDataLocal in customData, ccIdDeviceAttachedTo
          // in parent_id and localCCId in local_cc_id. Match by column name when changing the
          // schema.
          stmt.bindString(8, value.getDeviceClass());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        stmt.bindString(10, value.getDeviceMode());
        stmt.bindLong(11, value.getLastActivity());
        if (value.getIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIcon());
        }
        stmt.bindString(13, value.getName());
        if (value.getRoom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRoom());
        }
        final Integer _tmp;
        // A nullable Boolean is stored in three states: true becomes 1, false becomes 0 and null
        // becomes NULL. Favorite, disabled, online and ccSynced use the same mapping.
        _tmp = value.getHidden() == null ? null : value.getHidden() ? 1 : 0;
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getFavorite() == null ? null : value.getFavorite() ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getDisabled() == null ? null : value.getDisabled() ? 1 : 0;
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getOnline() == null ? null : value.getOnline() ? 1 : 0;
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupId());
        }
        // customDataLocal is stored as text in the customData column through MutableMapConverter.
        // A null map stores NULL without calling the converter.
        final String _tmp_4;
        if (value.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(value.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        if (value.getState() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getState());
        }
        final Integer _tmp_5;
        _tmp_5 = value.getCcSynced() == null ? null : value.getCcSynced() ? 1 : 0;
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_5);
        }
        if (value.getCcIdDeviceAttachedTo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCcIdDeviceAttachedTo());
        }
        if (value.getLocalCCId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLocalCCId());
        }
        stmt.bindLong(25, value.getSync());
        stmt.bindLong(26, value.getSyncTime());
        // NotifyTypes is kept as columns 27 to 41 of this same row.
        final NotifyTypesEntity _tmpNotifyTypes = value.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          // notifyTypeRoomId is bound as a long, so it is non-null whenever a NotifyTypes object
          // is present, even if all its strings are null.
          stmt.bindLong(27, _tmpNotifyTypes.getNotifyTypeRoomId());
          if (_tmpNotifyTypes.getClosed() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpNotifyTypes.getClosed());
          }
          if (_tmpNotifyTypes.getGas() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpNotifyTypes.getGas());
          }
          if (_tmpNotifyTypes.getGlass_breakage() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpNotifyTypes.getGlass_breakage());
          }
          if (_tmpNotifyTypes.getMotion() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpNotifyTypes.getMotion());
          }
          if (_tmpNotifyTypes.getLeak() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpNotifyTypes.getLeak());
          }
          if (_tmpNotifyTypes.getNo_motion() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpNotifyTypes.getNo_motion());
          }
          if (_tmpNotifyTypes.getOffline() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpNotifyTypes.getOffline());
          }
          if (_tmpNotifyTypes.getOnline() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpNotifyTypes.getOnline());
          }
          if (_tmpNotifyTypes.getOpen() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpNotifyTypes.getOpen());
          }
          if (_tmpNotifyTypes.getOverheat() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpNotifyTypes.getOverheat());
          }
          if (_tmpNotifyTypes.getOverload() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpNotifyTypes.getOverload());
          }
          if (_tmpNotifyTypes.getSmoke() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpNotifyTypes.getSmoke());
          }
          if (_tmpNotifyTypes.getTamper() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpNotifyTypes.getTamper());
          }
          if (_tmpNotifyTypes.getLow_battery() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpNotifyTypes.getLow_battery());
          }
        } else {
          // With no NotifyTypes object, all fifteen of its columns are set to NULL,
          // notifyTypeRoomId included. This is the only way that column becomes NULL.
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the parameter positions bound above: 41 columns and 41
        // placeholders. Adding, removing or reordering a column means renumbering every bind here
        // and in the update adapter. REPLACE deletes any row that conflicts on a unique or primary
        // key and inserts the new one, so every column is rewritten, not merged.
        return "INSERT OR REPLACE INTO `Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`cc_synced`,`parent_id`,`local_cc_id`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        // These positions belong to the DELETE text below only and are independent of the insert
        // numbering.
        stmt.bindString(1, value.getNaturalId());
        stmt.bindLong(2, value.getHouseId());
        stmt.bindString(3, value.getDeviceMode());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A row is matched on naturalId, houseId and device_mode together. A Device that differs
        // from the stored row in any one of them deletes nothing, and all its other fields are
        // ignored.
        return "DELETE FROM `Device` WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        // Positions 1 to 41 must mirror the insert adapter exactly, because the SET list uses the
        // same column order.
        stmt.bindString(1, value.getNaturalId());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeletedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        stmt.bindLong(6, value.getHouseId());
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHouseIdV5());
        }
        if (value.getDeviceClass() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceClass());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        stmt.bindString(10, value.getDeviceMode());
        stmt.bindLong(11, value.getLastActivity());
        if (value.getIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIcon());
        }
        stmt.bindString(13, value.getName());
        if (value.getRoom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRoom());
        }
        final Integer _tmp;
        _tmp = value.getHidden() == null ? null : value.getHidden() ? 1 : 0;
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getFavorite() == null ? null : value.getFavorite() ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getDisabled() == null ? null : value.getDisabled() ? 1 : 0;
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getOnline() == null ? null : value.getOnline() ? 1 : 0;
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupId());
        }
        final String _tmp_4;
        if (value.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(value.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        if (value.getState() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getState());
        }
        final Integer _tmp_5;
        _tmp_5 = value.getCcSynced() == null ? null : value.getCcSynced() ? 1 : 0;
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_5);
        }
        if (value.getCcIdDeviceAttachedTo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCcIdDeviceAttachedTo());
        }
        if (value.getLocalCCId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLocalCCId());
        }
        stmt.bindLong(25, value.getSync());
        stmt.bindLong(26, value.getSyncTime());
        // Same NotifyTypes mapping as the insert. Keep the two in step when a notify type is
        // added.
        final NotifyTypesEntity _tmpNotifyTypes = value.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          stmt.bindLong(27, _tmpNotifyTypes.getNotifyTypeRoomId());
          if (_tmpNotifyTypes.getClosed() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpNotifyTypes.getClosed());
          }
          if (_tmpNotifyTypes.getGas() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpNotifyTypes.getGas());
          }
          if (_tmpNotifyTypes.getGlass_breakage() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpNotifyTypes.getGlass_breakage());
          }
          if (_tmpNotifyTypes.getMotion() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpNotifyTypes.getMotion());
          }
          if (_tmpNotifyTypes.getLeak() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpNotifyTypes.getLeak());
          }
          if (_tmpNotifyTypes.getNo_motion() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpNotifyTypes.getNo_motion());
          }
          if (_tmpNotifyTypes.getOffline() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpNotifyTypes.getOffline());
          }
          if (_tmpNotifyTypes.getOnline() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpNotifyTypes.getOnline());
          }
          if (_tmpNotifyTypes.getOpen() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpNotifyTypes.getOpen());
          }
          if (_tmpNotifyTypes.getOverheat() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpNotifyTypes.getOverheat());
          }
          if (_tmpNotifyTypes.getOverload() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpNotifyTypes.getOverload());
          }
          if (_tmpNotifyTypes.getSmoke() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpNotifyTypes.getSmoke());
          }
          if (_tmpNotifyTypes.getTamper() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpNotifyTypes.getTamper());
          }
          if (_tmpNotifyTypes.getLow_battery() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpNotifyTypes.getLow_battery());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // The WHERE key comes from the same object as the SET values, so an update never moves a
        // row to a new naturalId, houseId or device_mode. It rewrites those columns with identical
        // values. If any of the three was changed on the object, the update matches nothing and
        // the stored row stays as it was.
        stmt.bindString(42, value.getNaturalId());
        stmt.bindLong(43, value.getHouseId());
        stmt.bindString(44, value.getDeviceMode());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // SET positions 1 to 41 follow the same column order as the insert, and 42 to 44 are the
        // WHERE key. OR ABORT makes a constraint violation undo this statement and raise an error.
        return "UPDATE OR ABORT `Device` SET `naturalId` = ?,`createdAt` = ?,`deletedAt` = ?,`updatedAt` = ?,`id` = ?,`houseId` = ?,`houseIdV5` = ?,`class` = ?,`type` = ?,`device_mode` = ?,`lastActivity` = ?,`icon` = ?,`name` = ?,`room` = ?,`hidden` = ?,`favorite` = ?,`disabled` = ?,`online` = ?,`group_id` = ?,`customData` = ?,`state` = ?,`cc_synced` = ?,`parent_id` = ?,`local_cc_id` = ?,`sync` = ?,`syncTime` = ?,`notifyTypeRoomId` = ?,`notify_type_closed` = ?,`notify_type_gas` = ?,`notify_type_glass_breakage` = ?,`notify_type_motion` = ?,`notify_type_leak` = ?,`notify_type_no_motion` = ?,`notify_type_offline` = ?,`notify_type_online` = ?,`notify_type_open` = ?,`notify_type_overheat` = ?,`notify_type_overload` = ?,`notify_type_smoke` = ?,`notify_type_tamper` = ?,`notify_type_low_battery` = ? WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
  }
}
