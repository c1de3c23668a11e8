package com.valsavo.client.database.dao.sub;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Device;
import com.valsavo.client.database.entities.NotifyTypesEntity;

// The constructor sets up the insertion, deletion and update adapters used to write Device rows
// to the database.
@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiDeviceDao_Impl extends WifiDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  // All three adapters are built once per DAO against the given database and reuse their SQL text.
  // createQuery() returns a constant string for each adapter.
  public WifiDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Device value) {
        // The bind indices follow the column order in createQuery(). Adding, removing or
        // reordering a column means renumbering every later index here and in the update adapter,
        // which binds the same 1 to 41 layout.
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
        // houseId, lastActivity, sync and syncTime are primitive values and are always bound, so
        // these columns never receive NULL from this adapter.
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
        // naturalId, deviceMode and name are bound with bindString and no null branch, so these
        // getters must never return null. Android's SQLite bindings reject a null string.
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
        // Nullable Booleans are stored as 1 or 0, and null stays NULL, so a row keeps three
        // states: true, false and unset. For example, hidden = true binds 1, and hidden = null
        // binds NULL. The same rule applies to favorite, disabled, online and cc_synced.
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
        // The map is serialized to one string in the customData column by MutableMapConverter. A
        // null map writes NULL and does not call the converter.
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
        // getCcIdDeviceAttachedTo fills the parent_id column. Several other getters also map to
        // differently named columns: getDeviceClass to class, getCustomDataLocal to customData and
        // getGroupId to group_id.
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
        // NotifyTypesEntity is flattened into columns 27 to 41 of the same Device row. When it is
        // present, notifyTypeRoomId is always written and each notification string may still be
        // NULL.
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
          // When the embedded object is null, all 15 of its columns are set to NULL, including
          // notifyTypeRoomId. This keeps no stale notification values from an earlier row.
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
        // INSERT OR REPLACE means a row that conflicts with an existing one replaces it instead of
        // failing, so a second insert of the same device overwrites the stored row. The column
        // list has 41 entries and 41 placeholders, and its order fixes the bind indices used in
        // bind() above.
        return "INSERT OR REPLACE INTO `Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`cc_synced`,`parent_id`,`local_cc_id`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete adapter binds only the three columns that identify a row, not the full 41
    // columns.
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Device value) {
        // These three binds must stay in the same order as the WHERE clause: naturalId, then
        // houseId, then device_mode.
        stmt.bindString(1, value.getNaturalId());
        stmt.bindLong(2, value.getHouseId());
        stmt.bindString(3, value.getDeviceMode());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A delete matches on naturalId, houseId and device_mode together. A Device whose three
        // values match no stored row deletes nothing. Other fields of the passed object are
        // ignored.
        return "DELETE FROM `Device` WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
    // The update adapter writes every column of the matched row. Fields that are null on the
    // entity overwrite stored values with NULL and do not keep the old ones.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Device value) {
        // Binds 1 to 41 must mirror the insertion adapter exactly, because both statements list
        // the columns in the same order.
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
        stmt.bindLong(25, value.getSync());
        stmt.bindLong(26, value.getSyncTime());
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
        // The WHERE keys come from the same object as the SET values, so the key columns are only
        // ever set to themselves. If an entity's naturalId, houseId or deviceMode has changed, the
        // update matches the new values, not the old row. In that case nothing is updated, and a
        // delete followed by an insert is needed.
        stmt.bindString(42, value.getNaturalId());
        stmt.bindLong(43, value.getHouseId());
        stmt.bindString(44, value.getDeviceMode());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict and leaves the row
        // unchanged. The SET list repeats the insert's 41 columns, and the three WHERE
        // placeholders follow as 42 to 44.
        return "UPDATE OR ABORT `Device` SET `naturalId` = ?,`createdAt` = ?,`deletedAt` = ?,`updatedAt` = ?,`id` = ?,`houseId` = ?,`houseIdV5` = ?,`class` = ?,`type` = ?,`device_mode` = ?,`lastActivity` = ?,`icon` = ?,`name` = ?,`room` = ?,`hidden` = ?,`favorite` = ?,`disabled` = ?,`online` = ?,`group_id` = ?,`customData` = ?,`state` = ?,`cc_synced` = ?,`parent_id` = ?,`local_cc_id` = ?,`sync` = ?,`syncTime` = ?,`notifyTypeRoomId` = ?,`notify_type_closed` = ?,`notify_type_gas` = ?,`notify_type_glass_breakage` = ?,`notify_type_motion` = ?,`notify_type_leak` = ?,`notify_type_no_motion` = ?,`notify_type_offline` = ?,`notify_type_online` = ?,`notify_type_open` = ?,`notify_type_overheat` = ?,`notify_type_overload` = ?,`notify_type_smoke` = ?,`notify_type_tamper` = ?,`notify_type_low_battery` = ? WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }
    };
  }

}
