package com.valsavo.client.database.dao.sub;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

/**
 * Maps Device rows to SQLite for the abstract SstDeviceDao. The three adapters share one database,
 * and a row is keyed by the triple naturalId, houseId and device_mode.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SstDeviceDao_Impl extends SstDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  // All three adapters are built once here. Each createQuery string must keep its placeholder
  // count and column order in step with the bind indexes below it.
  public SstDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 41 placeholders, bound as 1..41 in bind. Adding a column means adding it to
        // this list, the VALUES count and bind in the same position. A row that hits a key or
        // unique conflict is replaced, not rejected.
        return "INSERT OR REPLACE INTO `Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`cc_synced`,`parent_id`,`local_cc_id`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        // naturalId, device_mode and name are bound with no null check, so their getters must not
        // return null. A null here fails the bind instead of storing NULL.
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
        // houseId, lastActivity, sync and syncTime are bound as plain longs, so these columns
        // never receive NULL from this adapter.
        stmt.bindLong(6, value.getHouseId());
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHouseIdV5());
        }
        // The column is `class` but the value comes from getDeviceClass. Column names and getter
        // names do not always match.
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
        // Nullable booleans keep three states: true is stored as 1, false as 0, and null as SQL
        // NULL. Reading code must treat NULL as distinct from false.
        final Integer _tmp;
        if (value.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (value.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOnline() ? 1 : 0;
        }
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
        // customData is stored as the string made by MutableMapConverter from the local map. A
        // null map writes NULL and skips the converter.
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
        if (value.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCcSynced() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_5);
        }
        // The `parent_id` column holds getCcIdDeviceAttachedTo, and `local_cc_id` holds
        // getLocalCCId.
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
        // The notify types are flattened into columns 27..41 of this row. Any column added to
        // NotifyTypesEntity needs a slot in both branches.
        final NotifyTypesEntity _tmpNotifyTypes = value.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          // When the notify types object is present, notifyTypeRoomId is always written as a
          // number. Only a missing object makes this column NULL.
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
          // A missing notify types object clears all 15 columns. Every index from 27 to 41 must be
          // bound here as well, or the row would get an incomplete bind.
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
    };
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by the full composite key. Matching only naturalId would remove the same device
        // in other houses or modes. A key with no match deletes nothing.
        return "DELETE FROM `Device` WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        // These binds must follow the order of the WHERE clause: naturalId, then houseId, then
        // device_mode.
        stmt.bindString(1, value.getNaturalId());
        stmt.bindLong(2, value.getHouseId());
        stmt.bindString(3, value.getDeviceMode());
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 44 placeholders: 41 SET values followed by 3 WHERE key values. A constraint
        // violation aborts this statement instead of replacing a row. A key with no match changes
        // nothing.
        return "UPDATE OR ABORT `Device` SET `naturalId` = ?,`createdAt` = ?,`deletedAt` = ?,`updatedAt` = ?,`id` = ?,`houseId` = ?,`houseIdV5` = ?,`class` = ?,`type` = ?,`device_mode` = ?,`lastActivity` = ?,`icon` = ?,`name` = ?,`room` = ?,`hidden` = ?,`favorite` = ?,`disabled` = ?,`online` = ?,`group_id` = ?,`customData` = ?,`state` = ?,`cc_synced` = ?,`parent_id` = ?,`local_cc_id` = ?,`sync` = ?,`syncTime` = ?,`notifyTypeRoomId` = ?,`notify_type_closed` = ?,`notify_type_gas` = ?,`notify_type_glass_breakage` = ?,`notify_type_motion` = ?,`notify_type_leak` = ?,`notify_type_no_motion` = ?,`notify_type_offline` = ?,`notify_type_online` = ?,`notify_type_open` = ?,`notify_type_overheat` = ?,`notify_type_overload` = ?,`notify_type_smoke` = ?,`notify_type_tamper` = ?,`notify_type_low_battery` = ? WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        // The SET part binds 1..41 exactly as the insert does. The two bind bodies must change
        // together so both statements write the same column layout.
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
        // houseId is written to SET here and to WHERE at index 43 from the same getter. The key
        // match therefore uses the row's stored key, and an update never moves a row to a new key.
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
        if (value.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (value.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOnline() ? 1 : 0;
        }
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
        if (value.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getCcSynced() ? 1 : 0;
        }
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
        // Like the insert, these longs cannot store NULL, so an update always overwrites sync and
        // syncTime.
        stmt.bindLong(25, value.getSync());
        stmt.bindLong(26, value.getSyncTime());
        // A missing notify types object nulls out columns 27..41 on update as well, which erases
        // any notify settings already stored for that row.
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
        // Primary key columns for the WHERE clause
        stmt.bindString(42, value.getNaturalId());
        // houseId and device_mode have to match the stored row exactly, together with naturalId,
        // for the update to touch it.
        stmt.bindLong(43, value.getHouseId());
        stmt.bindString(44, value.getDeviceMode());
      }
    };
  }

}
