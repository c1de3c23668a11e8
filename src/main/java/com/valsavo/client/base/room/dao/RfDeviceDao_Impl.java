/*
 * Stores and reads RfDeviceEntity rows in the RfDevices table of a Room database. Entity fields
 * become positional SQL parameters, and cursor rows become new entities. The constructor builds
 * one insertion adapter, one delete adapter, one update adapter and a set of reusable
 * single-purpose update statements; every write method later borrows one of these, binds its
 * arguments and runs it inside a database transaction. Reads either run once through
 * CoroutinesRoom.execute or become a Flow or Flowable that reruns the query whenever the RfDevices
 * table changes. Most reads skip rows whose sync column is 3. The edits of name, image, favorite,
 * hidden and room also set sync to 2 and stamp syncTime, while the remaining single-column updates
 * touch only their own column.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.modules.house.house.model.RfDeviceEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Subclasses RfDeviceDao and keeps no per-call state in fields: besides the database handle it
 * holds only helper objects that wrap fixed SQL text. Each helper's createQuery runs only when a
 * statement is first acquired, not when the helper is built. Every public method either borrows
 * one of these helpers for a write or builds a fresh pooled query for a read, so methods do not
 * depend on each other being called in any order.
 */
@SuppressWarnings("unchecked")
public final class RfDeviceDao_Impl extends RfDeviceDao {
  /**
   * Every query, transaction and change-tracked stream in this class runs against this database.
   * Each adapter and shared statement receives it in the constructor, so they compile their SQL on
   * the same database that the transactions here begin and end on.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. A row that collides with an existing key or
   * unique value replaces the old row instead of failing. Both insert overloads and
   * insertNotSuspend go through this one adapter, so all three behave the same on duplicates.
   */
  private final EntityInsertionAdapter<RfDeviceEntity> __insertionAdapterOfRfDeviceEntity;

  /**
   * Deletes entities by the houseId and deviceId pair only. Every other field of the passed entity
   * is ignored, so a stale copy with old sensor values still deletes the current row.
   */
  private final EntityDeletionOrUpdateAdapter<RfDeviceEntity> __deletionAdapterOfRfDeviceEntity;

  /**
   * Rewrites all 36 columns of the row found by the entity's own houseId and deviceId. Fields left
   * at defaults in the passed entity overwrite stored values, so callers should pass a fully
   * loaded entity rather than a partial one.
   */
  private final EntityDeletionOrUpdateAdapter<RfDeviceEntity> __updateAdapterOfRfDeviceEntity;

  /**
   * Each of these shared statements belongs to the update method of the same name further down.
   * That method acquires the statement, binds it, executes it and releases it within one call, so
   * a statement is never left holding the previous call's bindings between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAttention;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFlow;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVolume;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSN;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBallValveState;

  /**
   * Of all the shared statements, only favorite, hidden, image, name and room rename also write
   * sync = 2 and syncTime, limit the match to one house, and skip sync 3 rows. The rest match by
   * deviceId alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHidden;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHumidity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastActivity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePrimaryBattery;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSwitch0;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSwitch1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSwitch2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSwitch3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh0;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh4;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh5;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh6;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayCh7;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSecondaryBattery;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSignal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTamper;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTemperature;

  /**
   * Only builds the helper objects and stores the database handle. Nothing is compiled or executed
   * yet, so constructing this class costs no database work, and a mistake in any SQL text here
   * shows up only when that statement is first used.
   */
  public RfDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the binding of one entity. The adapter
    // itself loops over arrays or iterables and reuses the compiled statement for each item.
    this.__insertionAdapterOfRfDeviceEntity = new EntityInsertionAdapter<RfDeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 36 placeholders must stay in the same order as the bind calls
        // below: position 1 is primary_battery and position 36 is syncTime. Adding a column means
        // extending this list, adding a placeholder and adding a bind at the matching index.
        // Otherwise every later value shifts into the neighbouring column with no error, because
        // most columns are integers and accept each other's values.
        return "INSERT OR REPLACE INTO `RfDevices` (`primary_battery`,`secondary_battery`,`type`,`image`,`attention`,`tamper`,`humidity`,`temperature`,`last_activity`,`ball_valve_state`,`signal`,`relay_ch_0`,`relay_ch_1`,`relay_ch_2`,`relay_ch_3`,`relay_ch_4`,`relay_ch_5`,`relay_ch_6`,`relay_ch_7`,`switch_0`,`switch_1`,`switch_2`,`switch_3`,`volume`,`flow`,`sn`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfDeviceEntity value) {
        // Integer entity fields go straight to bindLong; the widening from int to long loses
        // nothing. Primary and secondary battery therefore take positions 1 and 2 without any
        // conversion or range check.
        stmt.bindLong(1, value.getPrimaryBattery());
        stmt.bindLong(2, value.getSecondaryBattery());
        // Nullable text fields bind SQL NULL when absent rather than an empty string. When the row
        // is read back, isNull is then true and the entity gets null again, so null survives the
        // round trip unchanged.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        // Booleans are stored as 1 for true and 0 for false. The readers below treat any nonzero
        // value as true, so a row written by other code with 5 in attention would also read as
        // true.
        final int _tmp;
        _tmp = value.getAttention() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getTamper() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Humidity and temperature start as floats and are widened to double only for binding.
        // Because the readers use getFloat, the value that comes back is the same float that was
        // written; for example 21.5 is stored and returned as 21.5.
        stmt.bindDouble(7, value.getHumidity());
        stmt.bindDouble(8, value.getTemperature());
        // lastActivity is a long and goes in unchanged at position 9, while ball valve state and
        // signal at 10 and 11 are ints widened the same way as the batteries.
        stmt.bindLong(9, value.getLastActivity());
        stmt.bindLong(10, value.getBallValveState());
        stmt.bindLong(11, value.getSignal());
        final int _tmp_2;
        // Relay channels 0 to 7 take positions 12 to 19, so channel n binds at 12 + n; for example
        // relay channel 3 lands at position 15, matching relay_ch_3 in the column list.
        _tmp_2 = value.getRelayCh0() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRelayCh1() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getRelayCh2() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getRelayCh3() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getRelayCh4() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getRelayCh5() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getRelayCh6() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getRelayCh7() ? 1 : 0;
        stmt.bindLong(19, _tmp_9);
        final int _tmp_10;
        // Switches 0 to 3 follow at positions 20 to 23, so switch n binds at 20 + n; switch 2, for
        // example, binds at 22 next to switch_2 in the column list.
        _tmp_10 = value.getSwitch0() ? 1 : 0;
        stmt.bindLong(20, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getSwitch1() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getSwitch2() ? 1 : 0;
        stmt.bindLong(22, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getSwitch3() ? 1 : 0;
        stmt.bindLong(23, _tmp_13);
        // Volume and flow are ints written unchanged at 24 and 25. No scaling or unit conversion
        // happens in this class, so whatever unit the caller uses is what readers see.
        stmt.bindLong(24, value.getVolume());
        stmt.bindLong(25, value.getFlow());
        if (value.getSn() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSn());
        }
        // getId fills the deviceId column, not a column called id. The same field is the device
        // half of the row key used by the delete and update adapters, and readers put deviceId
        // back through setId.
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRoom());
        }
        // getHouseIdV5 fills the text column house_id, which is a separate column from the integer
        // houseId bound at position 33. Nothing in this class derives one from the other, so a
        // caller must set both if both are needed.
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHouseIdV5());
        }
        final int _tmp_14;
        _tmp_14 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(31, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getHidden() ? 1 : 0;
        stmt.bindLong(32, _tmp_15);
        // The integer houseId is the house half of the key that delete, update and most
        // house-scoped queries match on. An entity left at 0 here is stored under house 0.
        stmt.bindLong(33, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getName());
        }
        // sync and syncTime are copied from the entity as they are. Insert does not set them
        // itself, unlike the rename and flag updates that force sync to 2, so the caller decides
        // the sync state of newly inserted rows.
        stmt.bindLong(35, value.getSync());
        stmt.bindLong(36, value.getSyncTime());
      }
    };
    // Deletes by houseId and deviceId together. The same device registered under two houses has
    // two rows, and deleting it through one house's entity leaves the other house's row in place.
    this.__deletionAdapterOfRfDeviceEntity = new EntityDeletionOrUpdateAdapter<RfDeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // The key order in this WHERE clause, houseId first and then deviceId, must match the bind
        // order in the method below.
        return "DELETE FROM `RfDevices` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfDeviceEntity value) {
        // A null id binds NULL, and deviceId = NULL is never true in SQL. An entity without an id
        // therefore deletes nothing and adds 0 to the returned count instead of failing.
        stmt.bindLong(1, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation fail the statement with an exception. The
    // calling methods mark the transaction successful only after all items are handled, so one
    // failing item rolls back the whole batch.
    this.__updateAdapterOfRfDeviceEntity = new EntityDeletionOrUpdateAdapter<RfDeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert column list in the same order, then adds two WHERE
        // placeholders. That gives 38 parameters in all, two more than the insert.
        return "UPDATE OR ABORT `RfDevices` SET `primary_battery` = ?,`secondary_battery` = ?,`type` = ?,`image` = ?,`attention` = ?,`tamper` = ?,`humidity` = ?,`temperature` = ?,`last_activity` = ?,`ball_valve_state` = ?,`signal` = ?,`relay_ch_0` = ?,`relay_ch_1` = ?,`relay_ch_2` = ?,`relay_ch_3` = ?,`relay_ch_4` = ?,`relay_ch_5` = ?,`relay_ch_6` = ?,`relay_ch_7` = ?,`switch_0` = ?,`switch_1` = ?,`switch_2` = ?,`switch_3` = ?,`volume` = ?,`flow` = ?,`sn` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfDeviceEntity value) {
        // Positions 1 to 36 are bound exactly as in the insertion adapter. When a column is added
        // or reordered, both bind methods and both SQL strings have to change together or the
        // update writes values into the wrong columns.
        stmt.bindLong(1, value.getPrimaryBattery());
        stmt.bindLong(2, value.getSecondaryBattery());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        final int _tmp;
        _tmp = value.getAttention() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getTamper() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindDouble(7, value.getHumidity());
        stmt.bindDouble(8, value.getTemperature());
        stmt.bindLong(9, value.getLastActivity());
        stmt.bindLong(10, value.getBallValveState());
        stmt.bindLong(11, value.getSignal());
        final int _tmp_2;
        _tmp_2 = value.getRelayCh0() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRelayCh1() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getRelayCh2() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getRelayCh3() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getRelayCh4() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getRelayCh5() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getRelayCh6() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getRelayCh7() ? 1 : 0;
        stmt.bindLong(19, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getSwitch0() ? 1 : 0;
        stmt.bindLong(20, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getSwitch1() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getSwitch2() ? 1 : 0;
        stmt.bindLong(22, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getSwitch3() ? 1 : 0;
        stmt.bindLong(23, _tmp_13);
        stmt.bindLong(24, value.getVolume());
        stmt.bindLong(25, value.getFlow());
        if (value.getSn() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSn());
        }
        if (value.getId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRoom());
        }
        if (value.getHouseIdV5() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHouseIdV5());
        }
        final int _tmp_14;
        _tmp_14 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(31, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getHidden() ? 1 : 0;
        stmt.bindLong(32, _tmp_15);
        stmt.bindLong(33, value.getHouseId());
        if (value.getName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getName());
        }
        stmt.bindLong(35, value.getSync());
        stmt.bindLong(36, value.getSyncTime());
        // Positions 37 and 38 fill the WHERE clause from the same houseId and id that were also
        // written at 33 and 27. So this adapter cannot move a row to another house or device id:
        // an entity whose key was changed simply matches no row and counts as 0 updated.
        stmt.bindLong(37, value.getHouseId());
        // A null id makes the WHERE clause compare deviceId with NULL, which matches no row. The
        // update then reports 0 for this entity rather than raising an error.
        if (value.getId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getId());
        }
      }
    };
    // Moves every device of one house from one room name to another. Each changed row is also
    // marked with sync 2 and the given syncTime, and rows whose sync is already 3 are left as they
    // are.
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The leading and trailing newlines are only whitespace to SQLite. Parameter order is new
        // room, syncTime, previous room, houseId, and renameRoom binds them in that order as 1 to
        // 4. The == operator behaves like = in SQLite.
        final String _query = "\n"
                + "UPDATE RfDevices\n"
                + "SET room = ?, sync = 2, syncTime = ?\n"
                + "WHERE room == ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Sets attention on every row with this deviceId, in all houses and whatever its sync value,
    // because the WHERE clause has no houseId or sync term. The other single-column updates that
    // follow behave the same way, except favorite, hidden, image and name.
    this.__preparedStmtOfUpdateAttention = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET attention = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Flow is written as the integer the caller passes, with no range check. sync and syncTime are
    // not touched, so this change is not stamped with a sync time.
    this.__preparedStmtOfUpdateFlow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET flow = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Volume is stored unchanged in every house's row for this device; the statement has only the
    // value and deviceId parameters.
    this.__preparedStmtOfUpdateVolume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET volume = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Serial number text. Passing a null sn clears the column to NULL rather than keeping the old
    // value, because the method binds NULL for the value parameter.
    this.__preparedStmtOfUpdateSN = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET sn = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Stores the ball valve state integer as given. This class does not interpret the value; the
    // readers only copy it into setBallValveState.
    this.__preparedStmtOfUpdateBallValveState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET ball_valve_state = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Same four-parameter shape as the rename statement: value, syncTime, deviceId, houseId. It is
    // scoped to one house, so marking a device favorite in one house leaves that device's row in
    // another house unchanged.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE RfDevices \n"
                + "SET favorite = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Matches the favorite statement in shape and scope, with hidden stored as 1 or 0. Like
    // favorite, it does nothing to a row whose sync is 3.
    this.__preparedStmtOfUpdateHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE RfDevices \n"
                + "SET hidden = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Humidity value parameter is bound with bindDouble from a float. The statement matches every
    // house's row for the device.
    this.__preparedStmtOfUpdateHumidity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET humidity = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Writes the image column, which readers pass to setImg. A null image clears it. Because sync
    // becomes 2 and syncTime is stamped, this change is marked the same way as a rename.
    this.__preparedStmtOfUpdateImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE RfDevices \n"
                + "SET image = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Records the last activity long for every row of the device. Nothing else changes, so sync
    // stays at its previous value.
    this.__preparedStmtOfUpdateLastActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET last_activity = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Renames one house's copy of a device and marks it with sync 2 and syncTime; rows with sync 3
    // are skipped, so renaming such a row changes nothing.
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "UPDATE RfDevices \n"
                + "SET name = ?, sync = 2, syncTime = ?\n"
                + "WHERE deviceId = ? AND houseId == ? AND sync != 3\n";
        return _query;
      }
    };
    // Writes primary_battery for the device in all houses. The name matches the column that insert
    // fills at position 1.
    this.__preparedStmtOfUpdatePrimaryBattery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET primary_battery = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Each switch statement writes exactly one of switch_0 to switch_3 and leaves the other three
    // switches alone, so updating switch 0 never resets switch 1.
    this.__preparedStmtOfUpdateSwitch0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET switch_0 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSwitch1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET switch_1 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSwitch2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET switch_2 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSwitch3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET switch_3 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Each relay statement writes exactly one of relay_ch_0 to relay_ch_7; the eight statements
    // differ only in the column name, which ties each one to its updateRelayChN method.
    this.__preparedStmtOfUpdateRelayCh0 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_0 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayCh1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_1 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayCh2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_2 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayCh3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_3 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayCh4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_4 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayCh5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_5 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayCh6 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_6 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayCh7 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET relay_ch_7 = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Writes secondary_battery; its method's parameter is named battery but binds into this
    // column.
    this.__preparedStmtOfUpdateSecondaryBattery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET secondary_battery = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Signal integer for the device in all houses, with no range check and no sync stamp.
    this.__preparedStmtOfUpdateSignal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET signal = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Tamper flag stored as 1 or 0, read back with the same nonzero-is-true rule as the other
    // flags.
    this.__preparedStmtOfUpdateTamper = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET tamper = ? WHERE deviceId = ?";
        return _query;
      }
    };
    // Temperature value parameter is bound with bindDouble from a float, just like humidity, and
    // matched by deviceId only.
    this.__preparedStmtOfUpdateTemperature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RfDevices SET temperature = ? WHERE deviceId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column here maps to a primitive or a String that SQLite
   * stores directly. Callers that ask which type converters this DAO depends on get none.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending insert of an array. CoroutinesRoom.execute with inTransaction true runs the
   * callable on Room's transaction dispatcher, unless the caller is already in a Room transaction,
   * and resumes the continuation with the returned row ids.
   */
  @Override
  public Object insert(final RfDeviceEntity[] items,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        // The explicit transaction makes the whole array atomic. If any row fails,
        // setTransactionSuccessful is never reached, so endTransaction rolls back every row
        // inserted by this call.
        __db.beginTransaction();
        try {
          // Returns one row id per item, in the order given. An empty array returns an empty
          // result without touching the table.
          long[] _result = __insertionAdapterOfRfDeviceEntity.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction sits in finally, so the transaction is always closed: it commits after
          // setTransactionSuccessful and rolls back if the insert threw.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking insert that runs on the caller's thread and returns the row ids directly.
   * assertNotSuspendingTransaction throws if a suspending Room transaction is active but this
   * thread is not inside it. It does not check the sync state of the entities.
   */
  @Override
  public long[] insertNotSuspend(final RfDeviceEntity... devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array reaches the same adapter as the suspending overloads, so duplicates are
      // replaced the same way.
      long[] _result = __insertionAdapterOfRfDeviceEntity.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes each entity's row inside one transaction and returns how many rows were deleted.
   * Entities with no matching row add 0, so the total can be lower than the array length.
   */
  @Override
  public Object delete(final RfDeviceEntity[] items,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _total starts at 0 and receives the single handleMultiple result. handleMultiple adds up
        // the changed-row count of each item in the array.
        int _total = 0;
        __db.beginTransaction();
        try {
          // If deleting one item throws, the exception leaves before setTransactionSuccessful and
          // the earlier deletions in this call are rolled back.
          _total +=__deletionAdapterOfRfDeviceEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites each entity's row in one transaction and returns the number of rows changed. Because
   * the key is taken from the entity itself, an entity whose houseId and id match no row adds 0
   * instead of being inserted.
   */
  @Override
  public Object update(final RfDeviceEntity[] items,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // A constraint failure here aborts this statement, which skips setTransactionSuccessful
          // and undoes the updates already made for earlier items.
          _total +=__updateAdapterOfRfDeviceEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * List form of the suspending insert, with the same transaction and OR REPLACE behaviour. The
   * adapter walks the list in iteration order, so the returned ids line up with the list
   * positions.
   */
  @Override
  public Object insert(final List<? extends RfDeviceEntity> items,
      final Continuation<? super long[]> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfRfDeviceEntity.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * List form of delete; the same key-only match applies, and the count covers every list item.
   */
  @Override
  public Object delete(final List<? extends RfDeviceEntity> items,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfRfDeviceEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * List form of update. As with the array form, an empty list changes nothing and returns 0.
   */
  @Override
  public Object update(final List<? extends RfDeviceEntity> items,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfRfDeviceEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Observable list of one house's devices, leaving out rows whose sync is 3. The argument is
   * bound once here and the same query object is reused on every rerun, so the houseId is fixed
   * for the lifetime of the returned Flow; call again for another house.
   */
  @Override
  public Flow<List<RfDeviceEntity>> actualDevices(final int houseId) {
    final String _sql = "SELECT * FROM RfDevices WHERE sync != 3 AND houseId = ?";
    // Takes a pooled query object sized for one argument. It is released only in finalize below,
    // not after each run, because the Flow may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // createFlow runs the callable when collection starts and again each time Room reports a write
    // to the RfDevices table, emitting a fresh list each time. The false argument means the reads
    // do not open a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RfDevices"}, new Callable<List<RfDeviceEntity>>() {
      @Override
      public List<RfDeviceEntity> call() throws Exception {
        // Opens a cursor on the bound query without a cancellation signal and without copying it
        // first, so the rows are read straight from the database cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if a column is missing, for example if the table lacks
          // one of the 36 names; that fails this emission instead of mapping rows with wrong
          // values.
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // getCount presizes the list. A house with no qualifying rows yields an empty list,
          // never null.
          final List<RfDeviceEntity> _result = new ArrayList<RfDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RfDeviceEntity _item;
            // Each row gets a new entity filled through setters, so every emission contains fresh
            // objects. Changing an emitted entity does not affect the stored row or later
            // emissions.
            _item = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _item.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _item.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            // The isNull check comes before getString so that a NULL column becomes a Java null
            // rather than whatever the cursor would return for it.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            // Stored flags come back as true for any nonzero integer and false only for 0; this is
            // the reverse of the 1/0 binding in the insertion adapter.
            _tmpAttention = _tmp != 0;
            _item.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _item.setTamper(_tmpTamper);
            final float _tmpHumidity;
            // getFloat reads the column that was bound as a double from a float, so the entity
            // receives its original float value.
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _item.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _item.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _item.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _item.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _item.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _item.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _item.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _item.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _item.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _item.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _item.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _item.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _item.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _item.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _item.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // The deviceId column is copied into setId, matching getId on the write side.
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _item.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            // The house_id text column goes to setHouseIdV5, while the integer houseId column is
            // read separately a few lines below.
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          // The list is handed to the Flow and belongs to the collector; the next table change
          // produces a new list rather than changing this one.
          return _result;
        } finally {
          // The cursor is closed in finally, even when mapping a row throws, while the pooled
          // query object stays held so the next rerun can use it.
          _cursor.close();
        }
      }

      // The pooled query object is released only when the garbage collector finalizes this
      // callable, after the Flow can no longer rerun it. The one-shot reads further down release
      // it in finally instead.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * RxJava Flowable over every house's rows except those with sync 3. RxRoom.createFlowable
   * requeries on each RfDevices change. Nothing is bound because the SQL takes no arguments, so
   * acquire is sized 0.
   */
  @Override
  public Flowable<List<RfDeviceEntity>> allDevices() {
    final String _sql = "SELECT * FROM RfDevices WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"RfDevices"}, new Callable<List<RfDeviceEntity>>() {
      // Defining finalize before call is only a matter of order within the anonymous class; the
      // release still happens only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RfDeviceEntity> call() throws Exception {
        // Each emission reruns the full-table query and maps every qualifying row, so the cost
        // grows with the number of devices in all houses.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // The list can be empty when every row has sync 3 or the table is empty.
          final List<RfDeviceEntity> _result = new ArrayList<RfDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RfDeviceEntity _item;
            _item = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _item.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _item.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _item.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _item.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _item.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _item.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _item.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _item.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _item.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _item.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _item.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _item.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _item.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _item.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _item.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _item.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _item.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _item.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _item.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _item.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          // Each emission's list is new; subscribers receive whole snapshots, never per-row
          // changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same stream as actualDevices but without the sync filter, so rows with sync 3 for the house
   * are included in every emission.
   */
  @Override
  public Flow<List<RfDeviceEntity>> allDevices(final int houseId) {
    // Having no sync term is the only difference from the actualDevices query; the column mapping
    // that follows is identical.
    final String _sql = "SELECT * FROM RfDevices WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RfDevices"}, new Callable<List<RfDeviceEntity>>() {
      @Override
      public List<RfDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // The result can include entities with sync 3, so callers that should not show them need
          // to filter on getSync themselves.
          final List<RfDeviceEntity> _result = new ArrayList<RfDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RfDeviceEntity _item;
            _item = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _item.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _item.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _item.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _item.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _item.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _item.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _item.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _item.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _item.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _item.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _item.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _item.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _item.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _item.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _item.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _item.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _item.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _item.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _item.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _item.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            // Every row of the house is added in cursor order; no ORDER BY is given, so callers
            // should not rely on a particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released in finalize for the same reason as in actualDevices: the query object must
      // outlive each single run of the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspending read of one house's rows excluding sync 3. It applies the same filter as
   * actualDevices, but returns a single list and does not react to later changes.
   */
  @Override
  public Object allDevicesWithoutDeleted(int houseId,
      Continuation<? super List<? extends RfDeviceEntity>> $completion) {
    // The two conditions are the same as in actualDevices, written in the opposite order, which
    // does not change the result.
    final String _sql = "SELECT * FROM RfDevices WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Cancelling the calling coroutine triggers this signal through CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so the read runs on Room's query dispatcher without wrapping it in a
    // transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends RfDeviceEntity>>() {
      @Override
      public List<? extends RfDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // A house with no qualifying rows returns an empty list rather than null.
          final List<RfDeviceEntity> _result = new ArrayList<RfDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RfDeviceEntity _item;
            _item = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _item.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _item.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _item.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _item.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _item.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _item.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _item.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _item.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _item.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _item.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _item.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _item.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _item.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _item.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _item.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _item.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _item.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _item.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _item.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _item.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so the pooled statement is released in finally right after
          // the cursor closes. It must not be used again after this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * One-shot read of all of a house's rows, with no sync filter; this is the single-result
   * counterpart of the allDevices(houseId) Flow.
   */
  @Override
  public Object devices(final int houseId,
      final Continuation<? super List<? extends RfDeviceEntity>> $completion) {
    // Without the sync term this includes rows with sync 3; compare allDevicesWithoutDeleted,
    // which adds it.
    final String _sql = "SELECT * FROM RfDevices WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends RfDeviceEntity>>() {
      @Override
      public List<? extends RfDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          // Empty for an unknown house. The list holds one new entity per matching row.
          final List<RfDeviceEntity> _result = new ArrayList<RfDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RfDeviceEntity _item;
            _item = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _item.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _item.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _item.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _item.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _item.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _item.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _item.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _item.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _item.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _item.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _item.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _item.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _item.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _item.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _item.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _item.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _item.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _item.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _item.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _item.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _item.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _item.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor before releasing the statement keeps the pooled object from being
          // reused while its cursor is still open.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Distinct room values among the house's rows whose sync is not 3. A row with no room
   * contributes a null entry, which DISTINCT keeps once. Order is whatever SQLite returns because
   * there is no ORDER BY.
   */
  @Override
  public Object rooms(int houseId, Continuation<? super List<String>> $completion) {
    // Only one column is selected, so the cursor index for room is always 0 and no name lookup is
    // needed.
    final String _sql = "SELECT DISTINCT room FROM RfDevices WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL room becomes a null String in the list instead of being skipped, so callers
            // that show room names must handle null.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the first row with this deviceId whose sync is not 3, or null. No houseId is bound, so
   * when the device has rows in several houses, which row comes back depends on SQLite's row
   * order; the two-argument find picks a house.
   */
  @Override
  public Object find(final String id, final Continuation<? super RfDeviceEntity> $completion) {
    final String _sql = "SELECT * FROM RfDevices WHERE deviceId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which the = comparison never matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RfDeviceEntity>() {
      @Override
      public RfDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final RfDeviceEntity _result;
          // Only the first row is mapped. moveToFirst returning false, meaning no matching row,
          // makes the result null.
          if(_cursor.moveToFirst()) {
            _result = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _result.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _result.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _result.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _result.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _result.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _result.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _result.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _result.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _result.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _result.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _result.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _result.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _result.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _result.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _result.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _result.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _result.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _result.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _result.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _result.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _result.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _result.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _result.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _result.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _result.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _result.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _result.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _result.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
          } else {
            // null is the no-match result that the suspending caller receives, so callers must
            // check for it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same lookup limited to one house by adding houseId, the pair the delete and update adapters
   * also match on, so the returned row is the one those adapters would change.
   */
  @Override
  public Object find(final String id, final int houseId,
      final Continuation<? super RfDeviceEntity> $completion) {
    final String _sql = "SELECT * FROM RfDevices WHERE deviceId = ? AND houseId = ? AND sync != 3";
    // Two arguments in SQL order: deviceId at 1, then houseId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The index is set by hand to 2 for houseId; adding a parameter before it means renumbering
    // these binds to match the placeholders.
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RfDeviceEntity>() {
      @Override
      public RfDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final RfDeviceEntity _result;
          // If the row exists but has sync 3, it is filtered out in SQL and the result is null,
          // exactly as if the row were missing.
          if(_cursor.moveToFirst()) {
            _result = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _result.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _result.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _result.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _result.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _result.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _result.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _result.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _result.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _result.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _result.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _result.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _result.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _result.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _result.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _result.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _result.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _result.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _result.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _result.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _result.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _result.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _result.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _result.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _result.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _result.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _result.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _result.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _result.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Observable single device, ignoring rows with sync 3. It emits null whenever no row matches,
   * for example while the row is absent or its sync is 3, and emits the entity again once a
   * matching row appears.
   */
  @Override
  public Flow<RfDeviceEntity> flowDevice(final String deviceId) {
    final String _sql = "SELECT * FROM RfDevices WHERE deviceId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The device id is bound once for the life of the Flow; a null id makes every emission null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Any write to RfDevices reruns this query, even a write to an unrelated device, so collectors
    // may receive the same entity values repeatedly.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RfDevices"}, new Callable<RfDeviceEntity>() {
      @Override
      public RfDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final RfDeviceEntity _result;
          // As in find, only the first matching row is mapped. With no house filter, a device in
          // several houses gives whichever row SQLite returns first.
          if(_cursor.moveToFirst()) {
            _result = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _result.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _result.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _result.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _result.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _result.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _result.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _result.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _result.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _result.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _result.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _result.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _result.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _result.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _result.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _result.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _result.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _result.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _result.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _result.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _result.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _result.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _result.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _result.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _result.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _result.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _result.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _result.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _result.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
          } else {
            // A null emission reaches collectors as a value; it does not end the Flow.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only on finalization, keeping it usable for every rerun
      // triggered by table changes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * House-scoped form of flowDevice, pairing deviceId with houseId so the emitted row is the same
   * one that the two-argument find returns.
   */
  @Override
  public Flow<RfDeviceEntity> flowDevice(final String deviceId, final int houseId) {
    final String _sql = "SELECT * FROM RfDevices WHERE deviceId = ? AND houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    // houseId is bound at position 2 after the device id, following the order of the placeholders
    // in the SQL.
    _statement.bindLong(_argIndex, houseId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RfDevices"}, new Callable<RfDeviceEntity>() {
      @Override
      public RfDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_battery");
          final int _cursorIndexOfSecondaryBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_battery");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "attention");
          final int _cursorIndexOfTamper = CursorUtil.getColumnIndexOrThrow(_cursor, "tamper");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity");
          final int _cursorIndexOfBallValveState = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_valve_state");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRelayCh0 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_0");
          final int _cursorIndexOfRelayCh1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_1");
          final int _cursorIndexOfRelayCh2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_2");
          final int _cursorIndexOfRelayCh3 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_3");
          final int _cursorIndexOfRelayCh4 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_4");
          final int _cursorIndexOfRelayCh5 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_5");
          final int _cursorIndexOfRelayCh6 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_6");
          final int _cursorIndexOfRelayCh7 = CursorUtil.getColumnIndexOrThrow(_cursor, "relay_ch_7");
          final int _cursorIndexOfSwitch0 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_0");
          final int _cursorIndexOfSwitch1 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_1");
          final int _cursorIndexOfSwitch2 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_2");
          final int _cursorIndexOfSwitch3 = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_3");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfIdInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final RfDeviceEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new RfDeviceEntity();
            final int _tmpPrimaryBattery;
            _tmpPrimaryBattery = _cursor.getInt(_cursorIndexOfPrimaryBattery);
            _result.setPrimaryBattery(_tmpPrimaryBattery);
            final int _tmpSecondaryBattery;
            _tmpSecondaryBattery = _cursor.getInt(_cursorIndexOfSecondaryBattery);
            _result.setSecondaryBattery(_tmpSecondaryBattery);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _result.setImg(_tmpImg);
            final boolean _tmpAttention;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAttention);
            _tmpAttention = _tmp != 0;
            _result.setAttention(_tmpAttention);
            final boolean _tmpTamper;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTamper);
            _tmpTamper = _tmp_1 != 0;
            _result.setTamper(_tmpTamper);
            final float _tmpHumidity;
            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            _result.setHumidity(_tmpHumidity);
            final float _tmpTemperature;
            _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
            _result.setTemperature(_tmpTemperature);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _result.setLastActivity(_tmpLastActivity);
            final int _tmpBallValveState;
            _tmpBallValveState = _cursor.getInt(_cursorIndexOfBallValveState);
            _result.setBallValveState(_tmpBallValveState);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final boolean _tmpRelayCh0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelayCh0);
            _tmpRelayCh0 = _tmp_2 != 0;
            _result.setRelayCh0(_tmpRelayCh0);
            final boolean _tmpRelayCh1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRelayCh1);
            _tmpRelayCh1 = _tmp_3 != 0;
            _result.setRelayCh1(_tmpRelayCh1);
            final boolean _tmpRelayCh2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRelayCh2);
            _tmpRelayCh2 = _tmp_4 != 0;
            _result.setRelayCh2(_tmpRelayCh2);
            final boolean _tmpRelayCh3;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRelayCh3);
            _tmpRelayCh3 = _tmp_5 != 0;
            _result.setRelayCh3(_tmpRelayCh3);
            final boolean _tmpRelayCh4;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRelayCh4);
            _tmpRelayCh4 = _tmp_6 != 0;
            _result.setRelayCh4(_tmpRelayCh4);
            final boolean _tmpRelayCh5;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRelayCh5);
            _tmpRelayCh5 = _tmp_7 != 0;
            _result.setRelayCh5(_tmpRelayCh5);
            final boolean _tmpRelayCh6;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRelayCh6);
            _tmpRelayCh6 = _tmp_8 != 0;
            _result.setRelayCh6(_tmpRelayCh6);
            final boolean _tmpRelayCh7;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRelayCh7);
            _tmpRelayCh7 = _tmp_9 != 0;
            _result.setRelayCh7(_tmpRelayCh7);
            final boolean _tmpSwitch0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSwitch0);
            _tmpSwitch0 = _tmp_10 != 0;
            _result.setSwitch0(_tmpSwitch0);
            final boolean _tmpSwitch1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSwitch1);
            _tmpSwitch1 = _tmp_11 != 0;
            _result.setSwitch1(_tmpSwitch1);
            final boolean _tmpSwitch2;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSwitch2);
            _tmpSwitch2 = _tmp_12 != 0;
            _result.setSwitch2(_tmpSwitch2);
            final boolean _tmpSwitch3;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSwitch3);
            _tmpSwitch3 = _tmp_13 != 0;
            _result.setSwitch3(_tmpSwitch3);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _result.setVolume(_tmpVolume);
            final int _tmpFlow;
            _tmpFlow = _cursor.getInt(_cursorIndexOfFlow);
            _result.setFlow(_tmpFlow);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _result.setSn(_tmpSn);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpIdInHouse;
            if (_cursor.isNull(_cursorIndexOfIdInHouse)) {
              _tmpIdInHouse = null;
            } else {
              _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            }
            _result.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            _result.setRoom(_tmpRoom);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            _result.setHouseIdV5(_tmpHouseIdV5);
            final boolean _tmpFavorite;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_14 != 0;
            _result.setFavorite(_tmpFavorite);
            final boolean _tmpHidden;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_15 != 0;
            _result.setHidden(_tmpHidden);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _result.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
          } else {
            // Becomes null when the device leaves this house or its sync turns to 3, and the Flow
            // keeps running.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns each houseId that has a row for this device whose sync is not 3, each house once
   * because of DISTINCT. A device with no such rows gives an empty list.
   */
  @Override
  public Object getHousesOfDevice(final String deviceId,
      final Continuation<? super List<Integer>> $completion) {
    // DISTINCT removes repeats, so two rows for the same device in the same house would still
    // yield that house only once.
    final String _sql = "SELECT DISTINCT houseId FROM RfDevices WHERE deviceId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL houseId becomes a null Integer entry. Otherwise getInt reads the integer,
            // which is then autoboxed into the list.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Updates one column inside a write transaction. The arguments are bound before
   * beginTransaction, and releasing in finally returns the shared statement so the next call
   * reuses the compiled statement.
   */
  @Override
  public Object updateAttention(final String id, final boolean attention,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement, or a separate new one while another
        // caller is still holding the cached one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttention.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The boolean is converted to 1 or 0 before binding, matching the insert adapter's storage
        // rule.
        _tmp = attention ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of changed rows, but the value is dropped. The
          // caller therefore cannot tell whether any row matched; an unknown id changes nothing
          // and still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release comes after endTransaction in the same finally block, so the statement is
          // returned even when the update throws.
          __preparedStmtOfUpdateAttention.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes flow for the device in every house. Binding follows the SQL order: value first at 1,
   * device id second at 2.
   */
  @Override
  public Object updateFlow(final String id, final int flow,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlow.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flow);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFlow.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Volume update with the same two-parameter layout; a null id matches no row and returns
   * normally.
   */
  @Override
  public Object updateVolume(final String id, final int volume,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVolume.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, volume);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVolume.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Both parameters are nullable text. sn is bound first because the SET clause comes before the
   * WHERE clause, even though the Java signature lists id first.
   */
  @Override
  public Object updateSN(final String id, final String sn,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSN.acquire();
        int _argIndex = 1;
        if (sn == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sn);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSN.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores the integer state in every row of the device. Callers observing flowDevice see the
   * change on its next emission.
   */
  @Override
  public Object updateBallValveState(final String id, final int ballValveState,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBallValveState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ballValveState);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBallValveState.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The Java signature lists id and houseId first, but binding follows the SQL: favorite at 1,
   * syncTime at 2, id at 3, houseId at 4. Example: updateFavorite with id d1, house 7, true and
   * 1000 sets favorite to 1, sync to 2 and syncTime to 1000 on d1's row in house 7, unless that
   * row's sync is 3.
   */
  @Override
  public Object updateFavorite(final String id, final int houseId, final boolean favorite,
      final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = favorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same layout as updateFavorite: hidden flag as 1 or 0, then syncTime, deviceId and houseId. A
   * row with sync 3 is not changed.
   */
  @Override
  public Object updateHidden(final String deviceId, final int houseId, final boolean hidden,
      final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHidden.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = hidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHidden.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The float humidity is widened with bindDouble; because the readers use getFloat, the same
   * float comes back.
   */
  @Override
  public Object updateHumidity(final String id, final float humidity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHumidity.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, humidity);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHumidity.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * image is bound first and may be null, which clears the column. syncTime, deviceId and houseId
   * follow at 2 to 4, matching the SQL.
   */
  @Override
  public Object updateImage(final String deviceId, final int houseId, final String image,
      final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImage.acquire();
        int _argIndex = 1;
        if (image == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, image);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateImage.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes last_activity as the long given, without checking whether it is newer than the stored
   * value.
   */
  @Override
  public Object updateLastActivity(final String id, final long lastActivity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastActivity.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastActivity);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLastActivity.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The name is bound first and may be null, which clears the column. The row is marked with sync
   * 2 and the given syncTime only within the given house.
   */
  @Override
  public Object updateName(final String deviceId, final int houseId, final String name,
      final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes primary_battery in all of the device's rows, leaving sync and syncTime unchanged.
   */
  @Override
  public Object updatePrimaryBattery(final String id, final int primaryBattery,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrimaryBattery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, primaryBattery);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePrimaryBattery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets switch_0 only; the flag becomes 1 or 0. The same deviceId in other houses is updated too,
   * because the statement has no house term.
   */
  @Override
  public Object updateSwitch0(final String id, final boolean switch0,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSwitch0.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = switch0 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSwitch0.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern for switch_1, using its own shared statement, so calls for different switches do
   * not share a compiled statement.
   */
  @Override
  public Object updateSwitch1(final String id, final boolean switch1,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSwitch1.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = switch1 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSwitch1.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern for switch_2, with the id bound at position 2 after the flag.
   */
  @Override
  public Object updateSwitch2(final String id, final boolean switch2,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSwitch2.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = switch2 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSwitch2.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern for switch_3, the last of the four switch columns.
   */
  @Override
  public Object updateSwitch3(final String id, final boolean switch3,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSwitch3.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = switch3 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSwitch3.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets relay_ch_0 for every row of the device. The flag becomes 1 or 0, and the change is not
   * stamped with sync or syncTime.
   */
  @Override
  public Object updateRelayCh0(final String id, final boolean relayCh0,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh0.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh0 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh0.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relay channel 1, using the same layout: flag at 1, id at 2.
   */
  @Override
  public Object updateRelayCh1(final String id, final boolean relayCh1,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh1.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh1 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh1.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relay channel 2, using its own shared statement and release.
   */
  @Override
  public Object updateRelayCh2(final String id, final boolean relayCh2,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh2.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh2 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh2.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relay channel 3, matching column relay_ch_3 that insert binds at position 15.
   */
  @Override
  public Object updateRelayCh3(final String id, final boolean relayCh3,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh3.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh3 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh3.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relay channel 4, matching column relay_ch_4 at insert position 16.
   */
  @Override
  public Object updateRelayCh4(final String id, final boolean relayCh4,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh4.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh4 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh4.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relay channel 5, matching column relay_ch_5 at insert position 17.
   */
  @Override
  public Object updateRelayCh5(final String id, final boolean relayCh5,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh5.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh5 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh5.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relay channel 6, matching column relay_ch_6 at insert position 18.
   */
  @Override
  public Object updateRelayCh6(final String id, final boolean relayCh6,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh6.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh6 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh6.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relay channel 7, the last channel, matching column relay_ch_7 at insert position 19.
   */
  @Override
  public Object updateRelayCh7(final String id, final boolean relayCh7,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayCh7.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = relayCh7 ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayCh7.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The parameter named battery is written to secondary_battery, not primary_battery.
   */
  @Override
  public Object updateSecondaryBattery(final String id, final int battery,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSecondaryBattery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, battery);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSecondaryBattery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes signal for the device in every house. The result of the update is discarded, like that
   * of the other single-column updates.
   */
  @Override
  public Object updateSignal(final String id, final int signal,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSignal.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, signal);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSignal.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Tamper flag stored as 1 or 0; readers turn any nonzero value back into true.
   */
  @Override
  public Object updateTamper(final String id, final boolean tamper,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTamper.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = tamper ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTamper.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Temperature is widened from float for binding and read back with getFloat, so the stored value
   * returns unchanged.
   */
  @Override
  public Object updateTemperature(final String id, final float temperature,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemperature.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, temperature);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTemperature.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Relabels a room within one house: every row of houseId whose room equals previousName gets
   * newName, sync 2 and syncTime, skipping rows with sync 3. Renaming to the same name still
   * rewrites sync and syncTime on those rows.
   */
  @Override
  public Object renameRoom(final int houseId, final String previousName, final String newName,
      final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
        int _argIndex = 1;
        // A null newName binds NULL, which clears the room column on every matched row.
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex = 3;
        // A null previousName binds NULL, and room == NULL is never true in SQL. Rows without a
        // room therefore cannot be renamed through this method, and the call completes with no
        // change.
        if (previousName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, previousName);
        }
        _argIndex = 4;
        // houseId is the last parameter, at 4, after the two room names and syncTime, following
        // the WHERE clause order.
        _stmt.bindLong(_argIndex, houseId);
        __db.beginTransaction();
        try {
          // All matching rows change in this one statement inside the transaction, so observers
          // see either every row renamed or none.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRenameRoom.release(_stmt);
        }
      }
    }, $completion);
  }
}
