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

// Sets up the database, the insert, delete and update adapters, and the prepared statements
// for the IoT device table.
@SuppressWarnings({"unchecked", "deprecation"})
public final class IotDeviceDao_Impl extends IotDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntercom;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMeters;

  // One adapter or shared statement is built per operation and kept for the life of this object.
  // Each is tied to the database passed in here.
  public IotDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind positions below: position N binds the Nth listed
        // column, 41 in all. Adding, removing or reordering a column means changing this list, the
        // placeholder count and every bind index together. OR REPLACE means a new row that clashes
        // with an existing key or unique index takes the old row's place instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `Device` (`naturalId`,`createdAt`,`deletedAt`,`updatedAt`,`id`,`houseId`,`houseIdV5`,`class`,`type`,`device_mode`,`lastActivity`,`icon`,`name`,`room`,`hidden`,`favorite`,`disabled`,`online`,`group_id`,`customData`,`state`,`cc_synced`,`parent_id`,`local_cc_id`,`sync`,`syncTime`,`notifyTypeRoomId`,`notify_type_closed`,`notify_type_gas`,`notify_type_glass_breakage`,`notify_type_motion`,`notify_type_leak`,`notify_type_no_motion`,`notify_type_offline`,`notify_type_online`,`notify_type_open`,`notify_type_overheat`,`notify_type_overload`,`notify_type_smoke`,`notify_type_tamper`,`notify_type_low_battery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device entity) {
        // naturalId, deviceMode and name are bound with no null check. Their getters must return
        // non-null values for the insert to bind.
        statement.bindString(1, entity.getNaturalId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeletedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdatedAt());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
        // houseId, lastActivity, sync and syncTime are bound as longs with no null branch, so
        // these columns always receive a number.
        statement.bindLong(6, entity.getHouseId());
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHouseIdV5());
        }
        if (entity.getDeviceClass() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDeviceClass());
        }
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getType());
        }
        statement.bindString(10, entity.getDeviceMode());
        statement.bindLong(11, entity.getLastActivity());
        if (entity.getIcon() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIcon());
        }
        statement.bindString(13, entity.getName());
        if (entity.getRoom() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getRoom());
        }
        // Nullable booleans are stored as integers: true becomes 1 and false becomes 0. Null stays
        // NULL, so "unset" remains distinct from false.
        final Integer _tmp;
        if (entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getOnline() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_3);
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getGroupId());
        }
        final String _tmp_4;
        if (entity.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          // The map is stored as one text column through the converter. A null map is never passed
          // to the converter and is stored as NULL.
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(entity.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        if (entity.getState() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getState());
        }
        final Integer _tmp_5;
        if (entity.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getCcSynced() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_5);
        }
        if (entity.getCcIdDeviceAttachedTo() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCcIdDeviceAttachedTo());
        }
        if (entity.getLocalCCId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLocalCCId());
        }
        statement.bindLong(25, entity.getSync());
        statement.bindLong(26, entity.getSyncTime());
        // The notify-type columns are filled from one embedded object. When that object is null,
        // all 15 of its columns, notifyTypeRoomId included, are written as NULL.
        final NotifyTypesEntity _tmpNotifyTypes = entity.getNotifyTypes();
        if (_tmpNotifyTypes != null) {
          // This is bound as a plain long with no null branch, so a present notify-type object
          // always stores a room id.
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
          // These must cover every position from 27 to 41. A position left unbound here could keep
          // a value bound earlier to this reused statement.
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
    };
    // Only the three key columns are bound here. Every other field of the entity is ignored when
    // deleting.
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row is matched only on naturalId, houseId and device_mode together. Two devices that
        // share a naturalId but differ in house or mode are separate rows.
        return "DELETE FROM `Device` WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device entity) {
        statement.bindString(1, entity.getNaturalId());
        statement.bindLong(2, entity.getHouseId());
        statement.bindString(3, entity.getDeviceMode());
      }
    };
    // The bind order below must match the SET list and then the WHERE list of this query.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list uses the same 41 positions as the insert, and the three WHERE placeholders
        // take positions 42 to 44. OR ABORT means a constraint clash stops this statement and
        // undoes its changes rather than replacing another row.
        return "UPDATE OR ABORT `Device` SET `naturalId` = ?,`createdAt` = ?,`deletedAt` = ?,`updatedAt` = ?,`id` = ?,`houseId` = ?,`houseIdV5` = ?,`class` = ?,`type` = ?,`device_mode` = ?,`lastActivity` = ?,`icon` = ?,`name` = ?,`room` = ?,`hidden` = ?,`favorite` = ?,`disabled` = ?,`online` = ?,`group_id` = ?,`customData` = ?,`state` = ?,`cc_synced` = ?,`parent_id` = ?,`local_cc_id` = ?,`sync` = ?,`syncTime` = ?,`notifyTypeRoomId` = ?,`notify_type_closed` = ?,`notify_type_gas` = ?,`notify_type_glass_breakage` = ?,`notify_type_motion` = ?,`notify_type_leak` = ?,`notify_type_no_motion` = ?,`notify_type_offline` = ?,`notify_type_online` = ?,`notify_type_open` = ?,`notify_type_overheat` = ?,`notify_type_overload` = ?,`notify_type_smoke` = ?,`notify_type_tamper` = ?,`notify_type_low_battery` = ? WHERE `naturalId` = ? AND `houseId` = ? AND `device_mode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Device entity) {
        // This block repeats the insert binding one for one. A change to how a field is stored
        // must be made in both places.
        statement.bindString(1, entity.getNaturalId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeletedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdatedAt());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
        statement.bindLong(6, entity.getHouseId());
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHouseIdV5());
        }
        if (entity.getDeviceClass() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDeviceClass());
        }
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getType());
        }
        statement.bindString(10, entity.getDeviceMode());
        statement.bindLong(11, entity.getLastActivity());
        if (entity.getIcon() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIcon());
        }
        statement.bindString(13, entity.getName());
        if (entity.getRoom() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getRoom());
        }
        final Integer _tmp;
        if (entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getDisabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getDisabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getOnline() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getOnline() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_3);
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getGroupId());
        }
        final String _tmp_4;
        if (entity.getCustomDataLocal() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = MutableMapConverter.INSTANCE.fromMapToString(entity.getCustomDataLocal());
        }
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        if (entity.getState() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getState());
        }
        final Integer _tmp_5;
        if (entity.getCcSynced() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getCcSynced() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_5);
        }
        if (entity.getCcIdDeviceAttachedTo() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCcIdDeviceAttachedTo());
        }
        if (entity.getLocalCCId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLocalCCId());
        }
        statement.bindLong(25, entity.getSync());
        statement.bindLong(26, entity.getSyncTime());
        final NotifyTypesEntity _tmpNotifyTypes = entity.getNotifyTypes();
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
        // The WHERE key is bound from the same entity as positions 1, 6 and 10. So an update only
        // finds a row whose naturalId, houseId and device_mode already equal the new values, and
        // it can never change those three columns.
        statement.bindString(42, entity.getNaturalId());
        statement.bindLong(43, entity.getHouseId());
        statement.bindString(44, entity.getDeviceMode());
      }
    };
    this.__preparedStmtOfDeleteAllIntercom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement takes no parameters. It removes every row whose class is 'iot' and whose
        // type is 'iot_relay', across all houses.
        final String _query = "DELETE FROM Device WHERE class = 'iot' AND type = 'iot_relay'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMeters = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single parameter is houseIdV5. Rows with a NULL houseIdV5 never match, because
        // comparing NULL with = is not true in SQL. Only the three listed meter classes are
        // removed from that house.
        final String _query = "Delete FROM Device WHERE houseIdV5 = ? AND (class = 'iot_water_meter' OR class = 'iot_heat_meter' OR class = 'iot_electro_meter')";
        return _query;
      }
    };
  }

}
