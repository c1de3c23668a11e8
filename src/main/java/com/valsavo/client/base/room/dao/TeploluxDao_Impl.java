/*
 * Maps TeploluxDevice objects to rows of the TeploluxDevice SQLite table and back. Reads come as
 * one-shot suspending calls, Kotlin Flows and an RxJava Flowable; writes come as single-column
 * updates, bulk entity operations and two transactional wrappers around inherited logic. Every
 * entity read passes its cursor rows through one private converter, and every entity write goes
 * through one of three adapters whose bind methods fill parameters by position. All of them share
 * the one RoomDatabase given to the constructor. Most reads skip rows whose sync column equals 3;
 * devices, the Flow form of allDevices and the delete statements do not.
 */
package com.valsavo.client.base.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.api.models.TeploluxState;
import com.valsavo.client.modules.devices.teplolux.TeploluxDevice;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of TeploluxDao over the TeploluxDevice table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeploluxDao_Impl extends TeploluxDao {
  // The database every statement, adapter and query runs against; it also supplies the transaction
  // calls and the table-change tracking that the Flow and Flowable reads rely on.
  private final RoomDatabase __db;

  // Each SharedSQLiteStatement field holds one fixed UPDATE or DELETE. A method acquires it, binds
  // parameters from index 1, runs it and releases it in a finally block, so the next call reuses
  // the compiled statement instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfSetOnline;

  private final SharedSQLiteStatement __preparedStmtOfSetPower;

  // Used by delete(houseId, id); it matches on both houseId and deviceId, unlike the setters,
  // which match on deviceId alone.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Used by deleteFromHouse; its only parameter is the house number.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromHouse;

  // Used by renameRoom; of the single-column statements, only this one and the hidden statement
  // below also write sync and syncTime.
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  private final SharedSQLiteStatement __preparedStmtOfSetUpdating;

  private final SharedSQLiteStatement __preparedStmtOfSetTemperatureComfort;

  private final SharedSQLiteStatement __preparedStmtOfSetTemperatureEconom;

  // The 0 and 1 suffixes on the weekend and workday statements choose between the plain column and
  // the column ending in 2. For example, SetWeekendComfortStartTime1 writes
  // weekendComfortStartTime2.
  private final SharedSQLiteStatement __preparedStmtOfSetWeekendComfortStartTime0;

  private final SharedSQLiteStatement __preparedStmtOfSetWeekendComfortStartTime1;

  private final SharedSQLiteStatement __preparedStmtOfSetWeekendComfortEndTime0;

  private final SharedSQLiteStatement __preparedStmtOfSetWeekendComfortEndTime1;

  // The Workday statements write the table's weekday columns, so searching the schema for a
  // "workday" column finds nothing.
  private final SharedSQLiteStatement __preparedStmtOfSetWorkdayComfortStartTime0;

  private final SharedSQLiteStatement __preparedStmtOfSetWorkdayComfortStartTime1;

  private final SharedSQLiteStatement __preparedStmtOfSetWorkdayComfortEndTime0;

  private final SharedSQLiteStatement __preparedStmtOfSetWorkdayComfortEndTime1;

  private final SharedSQLiteStatement __preparedStmtOfSetFloorDetectorType;

  private final SharedSQLiteStatement __preparedStmtOfSetFloorSelected;

  private final SharedSQLiteStatement __preparedStmtOfSetFloorTemperatureCurrent;

  private final SharedSQLiteStatement __preparedStmtOfSetLoadPower;

  private final SharedSQLiteStatement __preparedStmtOfSetManualTemperature;

  private final SharedSQLiteStatement __preparedStmtOfSetMode;

  private final SharedSQLiteStatement __preparedStmtOfSetAirSelected;

  private final SharedSQLiteStatement __preparedStmtOfSetAirTemperatureCorrection;

  private final SharedSQLiteStatement __preparedStmtOfSetAirTemperatureCurrent;

  private final SharedSQLiteStatement __preparedStmtOfSetAirTemperatureLimit;

  // Writes whole devices with INSERT OR REPLACE. A row that collides on a key or unique constraint
  // is deleted and the new row is inserted in its place, instead of the insert failing.
  private final EntityInsertionAdapter<TeploluxDevice> __insertionAdapterOfTeploluxDevice;

  // Rewrites every column of existing rows matched by houseId and deviceId. A device with no
  // matching row changes nothing and adds 0 to the returned count.
  private final EntityDeletionOrUpdateAdapter<TeploluxDevice> __updateAdapterOfTeploluxDevice;

  // Deletes rows matched by the same houseId and deviceId pair as the update adapter, ignoring
  // every other field of the entity passed in.
  private final EntityDeletionOrUpdateAdapter<TeploluxDevice> __deletionAdapterOfTeploluxDevice;

  // Builds statement and adapter objects only; their SQL is compiled when each statement is first
  // acquired, not here.
  public TeploluxDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfSetOnline = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the online flag as 1 or 0, and parameter 2 is the deviceId. The filter
        // ignores houseId, so every row with that deviceId in any house is updated.
        final String _query = "UPDATE TeploluxDevice SET online = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPower = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET power = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter order is houseId, then deviceId, matching the binding in delete(houseId, id).
        // Rows are removed whatever their sync value.
        final String _query = "DELETE FROM TeploluxDevice WHERE houseId == ? AND deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromHouse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of the house, including rows with sync 3 that the filtered reads
        // already hide.
        final String _query = "DELETE FROM TeploluxDevice WHERE houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Moves the rows of one house from the old room name to the new one, setting sync to 2 and
        // syncTime to the caller's time. Rows whose sync is 3 are left alone. Because room == NULL
        // is never true in SQL, rows without a room cannot be renamed this way. The surrounding
        // newlines do not change the statement.
        final String _query = "\nUPDATE TeploluxDevice\n SET room = ?, sync = 2, syncTime = ?\n WHERE room == ? AND houseId == ? AND sync != 3\n ";
        return _query;
      }
    };
    this.__preparedStmtOfSetHidden = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the hidden flag, sync to 2 and syncTime in one statement for every row with the
        // deviceId, in any house, except rows whose sync is 3.
        final String _query = "\nUPDATE TeploluxDevice\n SET hidden = ?, sync = 2, syncTime = ?\n WHERE deviceId == ? AND sync != 3\n ";
        return _query;
      }
    };
    this.__preparedStmtOfSetUpdating = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike renameRoom and setHidden, this and the remaining single-column updates leave sync
        // and syncTime unchanged and do not skip rows whose sync is 3.
        final String _query = "UPDATE TeploluxDevice SET updating = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTemperatureComfort = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET temperatureComfort = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTemperatureEconom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET temperatureEconom = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWeekendComfortStartTime0 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Targets the plain weekend start column; the companion statement below targets
        // weekendComfortStartTime2.
        final String _query = "UPDATE TeploluxDevice SET weekendComfortStartTime = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWeekendComfortStartTime1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET weekendComfortStartTime2 = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWeekendComfortEndTime0 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET weekendComfortEndTime = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWeekendComfortEndTime1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET weekendComfortEndTime2 = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWorkdayComfortStartTime0 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Workday setter, weekday column: setWorkdayComfortStartTime0 lands here.
        final String _query = "UPDATE TeploluxDevice SET weekdayComfortStartTime = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWorkdayComfortStartTime1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET weekdayComfortStartTime2 = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWorkdayComfortEndTime0 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET weekdayComfortEndTime = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWorkdayComfortEndTime1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET weekdayComfortEndTime2 = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFloorDetectorType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET floorDetectorType = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFloorSelected = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET floorSelected = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFloorTemperatureCurrent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column is named floorCurrentTemperature, while the setter puts Current last; the
        // same inversion holds for airCurrentTemperature below.
        final String _query = "UPDATE TeploluxDevice SET floorCurrentTemperature = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLoadPower = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET loadPower = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetManualTemperature = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET manualTemperature = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET mode = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAirSelected = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET airSelected = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAirTemperatureCorrection = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET airTemperatureCorrection = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAirTemperatureCurrent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET airCurrentTemperature = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAirTemperatureLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE TeploluxDevice SET airTemperatureLimit = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__insertionAdapterOfTeploluxDevice = new EntityInsertionAdapter<TeploluxDevice>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // The column order here fixes the parameter numbers used in bind: cloudDeviceId is 1,
          // the id stored as deviceId is 29, house_id is 32, houseId is 35 and syncTime is 38.
          // Adding or moving a column means renumbering every later bind call in this adapter and
          // in the update adapter.
          return "INSERT OR REPLACE INTO `TeploluxDevice` (`cloudDeviceId`,`updating`,`type`,`online`,`img`,`ownerId`,`loadPower`,`weekdayComfortStartTime`,`weekdayComfortEndTime`,`weekdayComfortStartTime2`,`weekdayComfortEndTime2`,`weekendComfortStartTime`,`weekendComfortEndTime`,`weekendComfortStartTime2`,`weekendComfortEndTime2`,`temperatureComfort`,`temperatureEconom`,`power`,`mode`,`selfTraining`,`airSelected`,`airCurrentTemperature`,`airTemperatureLimit`,`airTemperatureCorrection`,`floorSelected`,`floorCurrentTemperature`,`floorDetectorType`,`manualTemperature`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final TeploluxDevice entity) {
          // Nullable text fields bind SQL NULL when absent, because Android statements reject a
          // null string passed to bindString.
          if (entity.getCloudDeviceId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getCloudDeviceId());
          }
          // Booleans are stored as integer 1 or 0 because SQLite has no boolean type; the cursor
          // converter reads any non-zero value back as true.
          final int _tmp_2 = entity.getUpdating() ? 1 : 0;
          stmt.bindLong(2, _tmp_2);
          if (entity.getType() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getType());
          }
          final int _tmp_4 = entity.getOnline() ? 1 : 0;
          stmt.bindLong(4, _tmp_4);
          if (entity.getImg() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getImg());
          }
          // Int fields widen to long for bindLong, so every int value is stored unchanged.
          stmt.bindLong(6, entity.getOwnerId());
          stmt.bindLong(7, entity.getLoadPower());
          if (entity.getWeekdayComfortStartTime() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, entity.getWeekdayComfortStartTime());
          }
          if (entity.getWeekdayComfortEndTime() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getWeekdayComfortEndTime());
          }
          if (entity.getWeekdayComfortStartTime2() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, entity.getWeekdayComfortStartTime2());
          }
          if (entity.getWeekdayComfortEndTime2() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getWeekdayComfortEndTime2());
          }
          if (entity.getWeekendComfortStartTime() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getWeekendComfortStartTime());
          }
          if (entity.getWeekendComfortEndTime() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getWeekendComfortEndTime());
          }
          if (entity.getWeekendComfortStartTime2() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getWeekendComfortStartTime2());
          }
          if (entity.getWeekendComfortEndTime2() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, entity.getWeekendComfortEndTime2());
          }
          stmt.bindLong(16, entity.getTemperatureComfort());
          stmt.bindLong(17, entity.getTemperatureEconom());
          final int _tmp_18 = entity.getPower() ? 1 : 0;
          stmt.bindLong(18, _tmp_18);
          if (entity.getMode() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, entity.getMode());
          }
          final int _tmp_20 = entity.getSelfTraining() ? 1 : 0;
          stmt.bindLong(20, _tmp_20);
          final int _tmp_21 = entity.getAirSelected() ? 1 : 0;
          stmt.bindLong(21, _tmp_21);
          stmt.bindLong(22, entity.getAirCurrentTemperature());
          stmt.bindLong(23, entity.getAirTemperatureLimit());
          stmt.bindLong(24, entity.getAirTemperatureCorrection());
          final int _tmp_25 = entity.getFloorSelected() ? 1 : 0;
          stmt.bindLong(25, _tmp_25);
          stmt.bindLong(26, entity.getFloorCurrentTemperature());
          stmt.bindLong(27, entity.getFloorDetectorType());
          stmt.bindLong(28, entity.getManualTemperature());
          // The entity's id is stored in the deviceId column, the column that the update and
          // delete adapters and all single-column setters match on.
          if (entity.getId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, entity.getRoom());
          }
          // getHouseIdV5 is a String stored in house_id, a column separate from the int houseId
          // bound at 35; only houseId appears in any WHERE clause in this class.
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, entity.getHouseIdV5());
          }
          final int _tmp_33 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(33, _tmp_33);
          final int _tmp_34 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(34, _tmp_34);
          stmt.bindLong(35, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, entity.getName());
          }
          stmt.bindLong(37, entity.getSync());
          // syncTime is bound from a long, and it is the only column the converter reads back with
          // getLong.
          stmt.bindLong(38, entity.getSyncTime());
        }
      };
    this.__updateAdapterOfTeploluxDevice = new EntityDeletionOrUpdateAdapter<TeploluxDevice>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Overwrites all 38 columns, including deviceId and houseId, then finds the row through
          // parameters 39 and 40. Because both come from the same entity, the key columns are
          // rewritten with their own values. OR ABORT makes a constraint violation throw, and the
          // calling transaction then ends without being marked successful, rolling back the batch.
          return "UPDATE OR ABORT `TeploluxDevice` SET `cloudDeviceId` = ?,`updating` = ?,`type` = ?,`online` = ?,`img` = ?,`ownerId` = ?,`loadPower` = ?,`weekdayComfortStartTime` = ?,`weekdayComfortEndTime` = ?,`weekdayComfortStartTime2` = ?,`weekdayComfortEndTime2` = ?,`weekendComfortStartTime` = ?,`weekendComfortEndTime` = ?,`weekendComfortStartTime2` = ?,`weekendComfortEndTime2` = ?,`temperatureComfort` = ?,`temperatureEconom` = ?,`power` = ?,`mode` = ?,`selfTraining` = ?,`airSelected` = ?,`airCurrentTemperature` = ?,`airTemperatureLimit` = ?,`airTemperatureCorrection` = ?,`floorSelected` = ?,`floorCurrentTemperature` = ?,`floorDetectorType` = ?,`manualTemperature` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final TeploluxDevice entity) {
          // Parameters 1 to 38 are bound exactly as in the insertion adapter, so the two bind
          // methods must change together whenever a column changes.
          if (entity.getCloudDeviceId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getCloudDeviceId());
          }
          final int _tmp_2 = entity.getUpdating() ? 1 : 0;
          stmt.bindLong(2, _tmp_2);
          if (entity.getType() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getType());
          }
          final int _tmp_4 = entity.getOnline() ? 1 : 0;
          stmt.bindLong(4, _tmp_4);
          if (entity.getImg() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getImg());
          }
          stmt.bindLong(6, entity.getOwnerId());
          stmt.bindLong(7, entity.getLoadPower());
          if (entity.getWeekdayComfortStartTime() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, entity.getWeekdayComfortStartTime());
          }
          if (entity.getWeekdayComfortEndTime() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getWeekdayComfortEndTime());
          }
          if (entity.getWeekdayComfortStartTime2() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, entity.getWeekdayComfortStartTime2());
          }
          if (entity.getWeekdayComfortEndTime2() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getWeekdayComfortEndTime2());
          }
          if (entity.getWeekendComfortStartTime() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getWeekendComfortStartTime());
          }
          if (entity.getWeekendComfortEndTime() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getWeekendComfortEndTime());
          }
          if (entity.getWeekendComfortStartTime2() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getWeekendComfortStartTime2());
          }
          if (entity.getWeekendComfortEndTime2() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, entity.getWeekendComfortEndTime2());
          }
          stmt.bindLong(16, entity.getTemperatureComfort());
          stmt.bindLong(17, entity.getTemperatureEconom());
          final int _tmp_18 = entity.getPower() ? 1 : 0;
          stmt.bindLong(18, _tmp_18);
          if (entity.getMode() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, entity.getMode());
          }
          final int _tmp_20 = entity.getSelfTraining() ? 1 : 0;
          stmt.bindLong(20, _tmp_20);
          final int _tmp_21 = entity.getAirSelected() ? 1 : 0;
          stmt.bindLong(21, _tmp_21);
          stmt.bindLong(22, entity.getAirCurrentTemperature());
          stmt.bindLong(23, entity.getAirTemperatureLimit());
          stmt.bindLong(24, entity.getAirTemperatureCorrection());
          final int _tmp_25 = entity.getFloorSelected() ? 1 : 0;
          stmt.bindLong(25, _tmp_25);
          stmt.bindLong(26, entity.getFloorCurrentTemperature());
          stmt.bindLong(27, entity.getFloorDetectorType());
          stmt.bindLong(28, entity.getManualTemperature());
          if (entity.getId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, entity.getRoom());
          }
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, entity.getHouseIdV5());
          }
          final int _tmp_33 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(33, _tmp_33);
          final int _tmp_34 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(34, _tmp_34);
          stmt.bindLong(35, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, entity.getName());
          }
          stmt.bindLong(37, entity.getSync());
          stmt.bindLong(38, entity.getSyncTime());
          // The WHERE values repeat houseId and id from this entity. An entity with houseId 7 and
          // id "a1" updates only the row where houseId = 7 and deviceId = "a1". A null id matches
          // nothing, since deviceId = NULL is never true.
          stmt.bindLong(39, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, entity.getId());
          }
        }
      };
    this.__deletionAdapterOfTeploluxDevice = new EntityDeletionOrUpdateAdapter<TeploluxDevice>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Deletion matches by houseId and deviceId only, so stale values in the entity's other
          // fields do not affect which row is removed.
          return "DELETE FROM `TeploluxDevice` WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final TeploluxDevice entity) {
          // Binds houseId as 1 and the id as 2, in the order the DELETE lists them.
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getId());
          }
        }
      };
  }

  @Override
  public Object updateStates(final List<TeploluxState> states, final Continuation<? super Unit> $completion) {
    // Runs the inherited updateStates inside a suspending Room transaction, so every write that
    // implementation makes commits together or, if it throws, none does.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TeploluxDao_Impl.super.updateStates(states, __cont), $completion);
  }

  @Override
  public Object setOffline(final List<String> ids, final Continuation<? super Unit> $completion) {
    // Wraps the inherited setOffline the same way: all of its writes for the given ids commit as
    // one transaction or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TeploluxDao_Impl.super.setOffline(ids, __cont), $completion);
  }

  // Returns every row of the house, including rows with sync 3, unlike houseDevices. An unknown
  // houseId yields an empty list, not null.
  @Override
  public Object devices(final int houseId, final Continuation<? super List<TeploluxDevice>> $completion) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE houseId = ?";
    // The query object comes from a shared pool sized by the argument count, 1 here, and goes back
    // to the pool when released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // _argIndex moves forward after each bind so the next value lands on the next ? in the SQL.
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // The cancellation signal lets CoroutinesRoom stop the running query when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction; Room runs the callable off the
    // caller's thread and resumes the caller with the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing with getCount avoids growing the list. Rows are added in cursor order, which
          // this SQL leaves unspecified since it has no ORDER BY.
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeploluxDevice _item_1 = __entityCursorConverter_TeploluxDevice(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released whether conversion succeeds or throws;
          // releasing here is right because this callable runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the house's rows whose sync is not 3, starting when the Flow is collected. A house with
  // no such rows emits an empty list rather than nothing.
  @Override
  public Flow<List<TeploluxDevice>> actualDevices(final int houseId) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE sync != 3 AND houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // The table array names what is watched. A query that also read another table would need that
    // table listed, or changes there would not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TeploluxDevice"}, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        // This callable can run many times with the same bound statement, so only the cursor is
        // closed after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeploluxDevice _item_1 = __entityCursorConverter_TeploluxDevice(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is garbage-collected, because later
      // re-queries still need it. Moving the release into the finally block above would leave
      // those re-runs with a recycled statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot list of the house's rows whose sync is not 3, the same rows actualDevices streams.
  @Override
  public Object houseDevices(final int houseId, final Continuation<? super List<TeploluxDevice>> $completion) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeploluxDevice _item_1 = __entityCursorConverter_TeploluxDevice(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams every row of the house with no sync filter, so rows with sync 3 appear here but not in
  // actualDevices.
  @Override
  public Flow<List<TeploluxDevice>> allDevices(final int houseId) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TeploluxDevice"}, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeploluxDevice _item_1 = __entityCursorConverter_TeploluxDevice(_cursor);
            _result.add(_item_1);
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

  // Reads rows from every house whose sync is not 3. The SQL has no parameters, so the pool is
  // asked for 0 arguments and nothing is bound.
  @Override
  public Object allDevices(final Continuation<? super List<TeploluxDevice>> $completion) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeploluxDevice _item_1 = __entityCursorConverter_TeploluxDevice(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // RxJava counterpart of the all-houses read: RxRoom re-runs the callable when TeploluxDevice
  // changes and emits the fresh list through the Flowable.
  @Override
  public Flowable<List<TeploluxDevice>> allDevicesFlowable() {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[] {"TeploluxDevice"}, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeploluxDevice _item_1 = __entityCursorConverter_TeploluxDevice(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The release waits for garbage collection for the same reason as in the Flow reads: every
      // re-run needs the statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL text as houseDevices, so the two return equal lists for the same houseId and
  // table state.
  @Override
  public Object allDevicesWithoutDeleted(final int houseId, final Continuation<? super List<TeploluxDevice>> $completion) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeploluxDevice _item_1 = __entityCursorConverter_TeploluxDevice(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams one device, or null when no row matches, including after the row's sync becomes 3 or
  // the row is deleted.
  @Override
  public Flow<TeploluxDevice> flowDevice(final int houseId, final String deviceId) {
    final String _sql = "\nSELECT * FROM TeploluxDevice\n WHERE sync != 3 AND houseId == ? AND deviceId == ?\n ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // A null deviceId binds NULL, and deviceId == NULL is never true, so the Flow then emits only
    // null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TeploluxDevice"}, new Callable<TeploluxDevice>() {
      @Override
      public TeploluxDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TeploluxDevice _result;
          // Only the first row is converted. If several rows share houseId and deviceId, the SQL
          // does not fix which one comes first.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_TeploluxDevice(_cursor);
          } else {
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

  @Override
  public Object getDevice(final int houseId, final String deviceId, final Continuation<? super TeploluxDevice> $completion) {
    // Matches like flowDevice, but LIMIT 1 stops after one row and the result is read once. The
    // caller gets null when nothing matches.
    final String _sql = "\nSELECT * FROM TeploluxDevice\n WHERE sync != 3 AND houseId == ? AND deviceId == ?\n  LIMIT 1\n ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TeploluxDevice>() {
      @Override
      public TeploluxDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TeploluxDevice _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_TeploluxDevice(_cursor);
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

  // Writes the online flag for every row with this deviceId, whatever its house or sync value. An
  // unknown or null deviceId changes nothing and raises no error.
  @Override
  public Object setOnline(final String deviceId, final boolean online, final Continuation<? super Unit> $completion) {
    // true makes Room run the callable in its transaction context, matching the explicit
    // transaction opened inside.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetOnline.acquire();
        int _argIndex = 1;
        final int _tmp_online = online ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_online);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        // Binding happens before the transaction opens. setTransactionSuccessful must come before
        // endTransaction, or the update is rolled back.
        __db.beginTransaction();
        try {
          // The affected-row count returned by executeUpdateDelete is dropped, so callers cannot
          // tell whether any device matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, so it returns for reuse even
          // when executeUpdateDelete throws.
          __preparedStmtOfSetOnline.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same sequence as setOnline for the power column: true stores 1, false stores 0, matched on
  // deviceId in any house.
  @Override
  public Object setPower(final String deviceId, final boolean power, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPower.acquire();
        int _argIndex = 1;
        final int _tmp_power = power ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_power);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetPower.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts rows across all houses whose sync is not 3. COUNT(*) returns one row even for an empty
  // table, giving 0; the else branch covers only a cursor with no rows at all.
  @Override
  public Object countDevices(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM TeploluxDevice WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is the single COUNT(*) value; it is read as an int and boxed into the
            // Integer result.
            final int _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists each distinct room name used by the house's rows whose sync is not 3, in no fixed order.
  // Rows without a room contribute a single null entry.
  @Override
  public Object rooms(final int houseId, final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT room FROM TeploluxDevice WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            // The null check keeps a NULL room as null in the list, instead of reading a string
            // the cursor does not have.
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Removes one device of one house by houseId and id, whatever its sync value; a missing row is
  // not an error.
  @Override
  public Object delete(final int houseId, final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears the whole house in one statement inside a transaction, so either all of the house's
  // rows are removed or none are.
  @Override
  public Object deleteFromHouse(final int houseId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromHouse.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFromHouse.release(_stmt);
        }
      }
    }, $completion);
  }

  // For example, renameRoom(5, "Hall", "Lobby", t) sets room to "Lobby", sync to 2 and syncTime to
  // t on house 5's rows whose room is "Hall" and sync is not 3. Rows of other houses keep "Hall".
  @Override
  public Object renameRoom(final int houseId, final String previousName, final String newName, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
        int _argIndex = 1;
        // Parameters follow the order of the ? marks in the SQL, not the method's argument order:
        // newName, time, previousName, houseId.
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newName);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        if (previousName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, previousName);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
        __db.beginTransaction();
        try {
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

  // Changes hidden and stamps sync 2 and the given time, so unlike the plain setters this write
  // touches the sync columns. Rows whose sync is 3 are skipped, and rows in every house with that
  // id are changed.
  @Override
  public Object setHidden(final String id, final boolean hidden, final long time, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHidden.acquire();
        int _argIndex = 1;
        // The binding order is hidden as 1 or 0, then time, then id, following the SQL.
        final int _tmp_hidden = hidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_hidden);
        _argIndex++;
        _stmt.bindLong(_argIndex, time);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetHidden.release(_stmt);
        }
      }
    }, $completion);
  }

  // Updates only the updating flag, stored as 1 or 0; sync and syncTime stay as they were.
  @Override
  public Object setUpdating(final String deviceId, final boolean updating, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUpdating.acquire();
        int _argIndex = 1;
        final int _tmp_updating = updating ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_updating);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetUpdating.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores the comfort temperature int unchanged. There is no range check here, so any int the
  // caller passes is written.
  @Override
  public Object setTemperatureComfort(final String deviceId, final int temperatureComfort, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTemperatureComfort.acquire();
        int _argIndex = 1;
        // The int goes in through bindLong, which widens it without changing its value.
        _stmt.bindLong(_argIndex, temperatureComfort);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetTemperatureComfort.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores temperatureEconom the same way, with no range check and no change to the sync columns.
  @Override
  public Object setTemperatureEconom(final String deviceId, final int temperatureEconom, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTemperatureEconom.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, temperatureEconom);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetTemperatureEconom.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes value into weekendComfortStartTime. A null value stores SQL NULL, which the converter
  // reads back as a null string.
  @Override
  public Object setWeekendComfortStartTime0(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWeekendComfortStartTime0.acquire();
        int _argIndex = 1;
        // The value is bound first and the deviceId second, matching SET before WHERE in the
        // statement.
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWeekendComfortStartTime0.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the second weekend start slot, column weekendComfortStartTime2, with the same null
  // handling.
  @Override
  public Object setWeekendComfortStartTime1(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWeekendComfortStartTime1.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWeekendComfortStartTime1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes weekendComfortEndTime; a null value clears it to NULL.
  @Override
  public Object setWeekendComfortEndTime0(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWeekendComfortEndTime0.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWeekendComfortEndTime0.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes weekendComfortEndTime2, the end of the second weekend slot.
  @Override
  public Object setWeekendComfortEndTime1(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWeekendComfortEndTime1.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWeekendComfortEndTime1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Despite the Workday name, this writes the weekdayComfortStartTime column.
  @Override
  public Object setWorkdayComfortStartTime0(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWorkdayComfortStartTime0.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWorkdayComfortStartTime0.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes weekdayComfortStartTime2, the start of the second weekday slot.
  @Override
  public Object setWorkdayComfortStartTime1(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWorkdayComfortStartTime1.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWorkdayComfortStartTime1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes weekdayComfortEndTime; a null value stores NULL.
  @Override
  public Object setWorkdayComfortEndTime0(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWorkdayComfortEndTime0.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWorkdayComfortEndTime0.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes weekdayComfortEndTime2, the end of the second weekday slot.
  @Override
  public Object setWorkdayComfortEndTime1(final String deviceId, final String value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWorkdayComfortEndTime1.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetWorkdayComfortEndTime1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores the floor detector type int as given; the converter reads it back with getInt.
  @Override
  public Object setFloorDetectorType(final String deviceId, final int value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFloorDetectorType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, value);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFloorDetectorType.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores floorSelected as 1 or 0, matched on deviceId in any house.
  @Override
  public Object setFloorSelected(final String deviceId, final boolean value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFloorSelected.acquire();
        int _argIndex = 1;
        final int _tmp_value = value ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_value);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFloorSelected.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the floorCurrentTemperature column, the one whose name differs in word order from this
  // method's.
  @Override
  public Object setFloorTemperatureCurrent(final String deviceId, final int value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFloorTemperatureCurrent.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, value);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFloorTemperatureCurrent.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores loadPower as given; values are not validated here.
  @Override
  public Object setLoadPower(final String deviceId, final int value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLoadPower.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, value);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetLoadPower.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores manualTemperature as given, leaving mode and the other temperature columns untouched.
  @Override
  public Object setManualTemperature(final String deviceId, final int value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetManualTemperature.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, value);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetManualTemperature.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores the mode text, or NULL when mode is null, in which case the converter yields a null
  // mode.
  @Override
  public Object setMode(final String deviceId, final String mode, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetMode.acquire();
        int _argIndex = 1;
        if (mode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mode);
        }
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetMode.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores airSelected as 1 or 0, matched on deviceId in any house.
  @Override
  public Object setAirSelected(final String deviceId, final boolean airSelected, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAirSelected.acquire();
        int _argIndex = 1;
        final int _tmp_airSelected = airSelected ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_airSelected);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetAirSelected.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores the correction int as given; negative values are written unchanged.
  @Override
  public Object setAirTemperatureCorrection(final String deviceId, final int airTemperatureCorrection, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAirTemperatureCorrection.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, airTemperatureCorrection);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetAirTemperatureCorrection.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the airCurrentTemperature column.
  @Override
  public Object setAirTemperatureCurrent(final String deviceId, final int airTemperatureCurrent, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAirTemperatureCurrent.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, airTemperatureCurrent);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetAirTemperatureCurrent.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes airTemperatureLimit; no comparison with the current temperature happens here.
  @Override
  public Object setAirTemperatureLimit(final String deviceId, final int airTemperatureLimit, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAirTemperatureLimit.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, airTemperatureLimit);
        _argIndex++;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetAirTemperatureLimit.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts or replaces every device in the list in one transaction and returns the SQLite row ids
  // in list order. An exception on any element rolls back the whole batch.
  @Override
  public Object insert(final List<? extends TeploluxDevice> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // With REPLACE, a device that replaced an existing row gets a fresh row id, so ids need
          // not stay the same across re-inserts.
          final long[] _result = __insertionAdapterOfTeploluxDevice.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking variant for callers outside coroutines: it runs on the calling thread and returns
  // once the transaction commits.
  @Override
  public long[] insertNotSuspend(final TeploluxDevice... obj) {
    // Throws when called from inside a suspending Room transaction, where this blocking
    // transaction must not be mixed in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfTeploluxDevice.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each listed device by its houseId and deviceId in one transaction and returns how many
  // rows changed. Devices with no matching row add nothing, so the result can be smaller than the
  // list.
  @Override
  public Object update(final List<? extends TeploluxDevice> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple binds and runs the UPDATE once per element and sums the affected-row
          // counts.
          _total += __updateAdapterOfTeploluxDevice.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the listed devices by houseId and deviceId in one transaction and returns the number
  // of rows removed; an empty list returns 0.
  @Override
  public Object delete(final List<? extends TeploluxDevice> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Each element is bound with only its two key fields before its DELETE runs.
          _total += __deletionAdapterOfTeploluxDevice.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of insert, with the same REPLACE behavior, row id order and all-or-nothing
  // transaction as the list form.
  @Override
  public Object insert(final TeploluxDevice[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfTeploluxDevice.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of update: rows are matched by houseId and deviceId, and the changed-row total is
  // returned.
  @Override
  public Object update(final TeploluxDevice[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfTeploluxDevice.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form of delete: rows are matched by houseId and deviceId, and the removed-row total is
  // returned.
  @Override
  public Object delete(final TeploluxDevice[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfTeploluxDevice.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty because every column maps to a String, int, long or boolean handled directly, so no type
  // converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one TeploluxDevice from the cursor's current row. Callers must position the cursor
  // first with moveToNext or moveToFirst.
  private TeploluxDevice __entityCursorConverter_TeploluxDevice(final Cursor _cursor) {
    // Column positions are looked up by name for each row, and a missing column throws instead of
    // reading the wrong one, so SELECT * works whatever the table's column order.
    final int _cursorIndexOf_cloudDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudDeviceId");
    final int _cursorIndexOf_updating = CursorUtil.getColumnIndexOrThrow(_cursor, "updating");
    final int _cursorIndexOf_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOf_online = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
    final int _cursorIndexOf_img = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
    final int _cursorIndexOf_ownerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
    final int _cursorIndexOf_loadPower = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPower");
    final int _cursorIndexOf_weekdayComfortStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdayComfortStartTime");
    final int _cursorIndexOf_weekdayComfortEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdayComfortEndTime");
    final int _cursorIndexOf_weekdayComfortStartTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdayComfortStartTime2");
    final int _cursorIndexOf_weekdayComfortEndTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdayComfortEndTime2");
    final int _cursorIndexOf_weekendComfortStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "weekendComfortStartTime");
    final int _cursorIndexOf_weekendComfortEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "weekendComfortEndTime");
    final int _cursorIndexOf_weekendComfortStartTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weekendComfortStartTime2");
    final int _cursorIndexOf_weekendComfortEndTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weekendComfortEndTime2");
    final int _cursorIndexOf_temperatureComfort = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureComfort");
    final int _cursorIndexOf_temperatureEconom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureEconom");
    final int _cursorIndexOf_power = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
    final int _cursorIndexOf_mode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
    final int _cursorIndexOf_selfTraining = CursorUtil.getColumnIndexOrThrow(_cursor, "selfTraining");
    final int _cursorIndexOf_airSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "airSelected");
    final int _cursorIndexOf_airCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "airCurrentTemperature");
    final int _cursorIndexOf_airTemperatureLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "airTemperatureLimit");
    final int _cursorIndexOf_airTemperatureCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "airTemperatureCorrection");
    final int _cursorIndexOf_floorSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "floorSelected");
    final int _cursorIndexOf_floorCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "floorCurrentTemperature");
    final int _cursorIndexOf_floorDetectorType = CursorUtil.getColumnIndexOrThrow(_cursor, "floorDetectorType");
    final int _cursorIndexOf_manualTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "manualTemperature");
    final int _cursorIndexOf_deviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
    final int _cursorIndexOf_idInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "idInHouse");
    final int _cursorIndexOf_room = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
    final int _cursorIndexOf_house_id = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
    final int _cursorIndexOf_favorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
    final int _cursorIndexOf_hidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf_sync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
    final int _cursorIndexOf_syncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
    final String _tmp_cloudDeviceId;
    if (_cursor.isNull(_cursorIndexOf_cloudDeviceId)) {
      _tmp_cloudDeviceId = null;
    } else {
      _tmp_cloudDeviceId = _cursor.getString(_cursorIndexOf_cloudDeviceId);
    }
    // Any non-zero integer reads as true, so a value other than 1 written outside this class still
    // maps to true.
    final boolean _tmp_updating = _cursor.getInt(_cursorIndexOf_updating) != 0;
    final String _tmp_type;
    if (_cursor.isNull(_cursorIndexOf_type)) {
      _tmp_type = null;
    } else {
      _tmp_type = _cursor.getString(_cursorIndexOf_type);
    }
    final boolean _tmp_online = _cursor.getInt(_cursorIndexOf_online) != 0;
    final String _tmp_img;
    if (_cursor.isNull(_cursorIndexOf_img)) {
      _tmp_img = null;
    } else {
      _tmp_img = _cursor.getString(_cursorIndexOf_img);
    }
    final int _tmp_ownerId = _cursor.getInt(_cursorIndexOf_ownerId);
    final int _tmp_loadPower = _cursor.getInt(_cursorIndexOf_loadPower);
    final String _tmp_weekdayComfortStartTime;
    if (_cursor.isNull(_cursorIndexOf_weekdayComfortStartTime)) {
      _tmp_weekdayComfortStartTime = null;
    } else {
      _tmp_weekdayComfortStartTime = _cursor.getString(_cursorIndexOf_weekdayComfortStartTime);
    }
    final String _tmp_weekdayComfortEndTime;
    if (_cursor.isNull(_cursorIndexOf_weekdayComfortEndTime)) {
      _tmp_weekdayComfortEndTime = null;
    } else {
      _tmp_weekdayComfortEndTime = _cursor.getString(_cursorIndexOf_weekdayComfortEndTime);
    }
    final String _tmp_weekdayComfortStartTime2;
    if (_cursor.isNull(_cursorIndexOf_weekdayComfortStartTime2)) {
      _tmp_weekdayComfortStartTime2 = null;
    } else {
      _tmp_weekdayComfortStartTime2 = _cursor.getString(_cursorIndexOf_weekdayComfortStartTime2);
    }
    final String _tmp_weekdayComfortEndTime2;
    if (_cursor.isNull(_cursorIndexOf_weekdayComfortEndTime2)) {
      _tmp_weekdayComfortEndTime2 = null;
    } else {
      _tmp_weekdayComfortEndTime2 = _cursor.getString(_cursorIndexOf_weekdayComfortEndTime2);
    }
    final String _tmp_weekendComfortStartTime;
    if (_cursor.isNull(_cursorIndexOf_weekendComfortStartTime)) {
      _tmp_weekendComfortStartTime = null;
    } else {
      _tmp_weekendComfortStartTime = _cursor.getString(_cursorIndexOf_weekendComfortStartTime);
    }
    final String _tmp_weekendComfortEndTime;
    if (_cursor.isNull(_cursorIndexOf_weekendComfortEndTime)) {
      _tmp_weekendComfortEndTime = null;
    } else {
      _tmp_weekendComfortEndTime = _cursor.getString(_cursorIndexOf_weekendComfortEndTime);
    }
    final String _tmp_weekendComfortStartTime2;
    if (_cursor.isNull(_cursorIndexOf_weekendComfortStartTime2)) {
      _tmp_weekendComfortStartTime2 = null;
    } else {
      _tmp_weekendComfortStartTime2 = _cursor.getString(_cursorIndexOf_weekendComfortStartTime2);
    }
    final String _tmp_weekendComfortEndTime2;
    if (_cursor.isNull(_cursorIndexOf_weekendComfortEndTime2)) {
      _tmp_weekendComfortEndTime2 = null;
    } else {
      _tmp_weekendComfortEndTime2 = _cursor.getString(_cursorIndexOf_weekendComfortEndTime2);
    }
    final int _tmp_temperatureComfort = _cursor.getInt(_cursorIndexOf_temperatureComfort);
    final int _tmp_temperatureEconom = _cursor.getInt(_cursorIndexOf_temperatureEconom);
    final boolean _tmp_power = _cursor.getInt(_cursorIndexOf_power) != 0;
    final String _tmp_mode;
    if (_cursor.isNull(_cursorIndexOf_mode)) {
      _tmp_mode = null;
    } else {
      _tmp_mode = _cursor.getString(_cursorIndexOf_mode);
    }
    final boolean _tmp_selfTraining = _cursor.getInt(_cursorIndexOf_selfTraining) != 0;
    final boolean _tmp_airSelected = _cursor.getInt(_cursorIndexOf_airSelected) != 0;
    final int _tmp_airCurrentTemperature = _cursor.getInt(_cursorIndexOf_airCurrentTemperature);
    final int _tmp_airTemperatureLimit = _cursor.getInt(_cursorIndexOf_airTemperatureLimit);
    final int _tmp_airTemperatureCorrection = _cursor.getInt(_cursorIndexOf_airTemperatureCorrection);
    final boolean _tmp_floorSelected = _cursor.getInt(_cursorIndexOf_floorSelected) != 0;
    final int _tmp_floorCurrentTemperature = _cursor.getInt(_cursorIndexOf_floorCurrentTemperature);
    final int _tmp_floorDetectorType = _cursor.getInt(_cursorIndexOf_floorDetectorType);
    final int _tmp_manualTemperature = _cursor.getInt(_cursorIndexOf_manualTemperature);
    final String _tmp_deviceId;
    if (_cursor.isNull(_cursorIndexOf_deviceId)) {
      _tmp_deviceId = null;
    } else {
      _tmp_deviceId = _cursor.getString(_cursorIndexOf_deviceId);
    }
    final String _tmp_idInHouse;
    if (_cursor.isNull(_cursorIndexOf_idInHouse)) {
      _tmp_idInHouse = null;
    } else {
      _tmp_idInHouse = _cursor.getString(_cursorIndexOf_idInHouse);
    }
    final String _tmp_room;
    if (_cursor.isNull(_cursorIndexOf_room)) {
      _tmp_room = null;
    } else {
      _tmp_room = _cursor.getString(_cursorIndexOf_room);
    }
    final String _tmp_house_id;
    if (_cursor.isNull(_cursorIndexOf_house_id)) {
      _tmp_house_id = null;
    } else {
      _tmp_house_id = _cursor.getString(_cursorIndexOf_house_id);
    }
    final boolean _tmp_favorite = _cursor.getInt(_cursorIndexOf_favorite) != 0;
    final boolean _tmp_hidden = _cursor.getInt(_cursorIndexOf_hidden) != 0;
    final int _tmp_houseId = _cursor.getInt(_cursorIndexOf_houseId);
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final int _tmp_sync = _cursor.getInt(_cursorIndexOf_sync);
    // syncTime is read with getLong, so values beyond int range are kept; the other numeric
    // columns are read with getInt.
    final long _tmp_syncTime = _cursor.getLong(_cursorIndexOf_syncTime);
    final TeploluxDevice _item;
    // The entity is built with its no-argument constructor and filled through setters, so every
    // mapped field needs a setter.
    _item = new TeploluxDevice();
    _item.setCloudDeviceId(_tmp_cloudDeviceId);
    _item.setUpdating(_tmp_updating);
    _item.setType(_tmp_type);
    _item.setOnline(_tmp_online);
    _item.setImg(_tmp_img);
    _item.setOwnerId(_tmp_ownerId);
    _item.setLoadPower(_tmp_loadPower);
    _item.setWeekdayComfortStartTime(_tmp_weekdayComfortStartTime);
    _item.setWeekdayComfortEndTime(_tmp_weekdayComfortEndTime);
    _item.setWeekdayComfortStartTime2(_tmp_weekdayComfortStartTime2);
    _item.setWeekdayComfortEndTime2(_tmp_weekdayComfortEndTime2);
    _item.setWeekendComfortStartTime(_tmp_weekendComfortStartTime);
    _item.setWeekendComfortEndTime(_tmp_weekendComfortEndTime);
    _item.setWeekendComfortStartTime2(_tmp_weekendComfortStartTime2);
    _item.setWeekendComfortEndTime2(_tmp_weekendComfortEndTime2);
    _item.setTemperatureComfort(_tmp_temperatureComfort);
    _item.setTemperatureEconom(_tmp_temperatureEconom);
    _item.setPower(_tmp_power);
    _item.setMode(_tmp_mode);
    _item.setSelfTraining(_tmp_selfTraining);
    _item.setAirSelected(_tmp_airSelected);
    _item.setAirCurrentTemperature(_tmp_airCurrentTemperature);
    _item.setAirTemperatureLimit(_tmp_airTemperatureLimit);
    _item.setAirTemperatureCorrection(_tmp_airTemperatureCorrection);
    _item.setFloorSelected(_tmp_floorSelected);
    _item.setFloorCurrentTemperature(_tmp_floorCurrentTemperature);
    _item.setFloorDetectorType(_tmp_floorDetectorType);
    _item.setManualTemperature(_tmp_manualTemperature);
    // The deviceId column fills the entity's id, the reverse of bind position 29.
    _item.setId(_tmp_deviceId);
    _item.setIdInHouse(_tmp_idInHouse);
    _item.setRoom(_tmp_room);
    // house_id fills houseIdV5 as a string, kept apart from the int houseId set below.
    _item.setHouseIdV5(_tmp_house_id);
    _item.setFavorite(_tmp_favorite);
    _item.setHidden(_tmp_hidden);
    _item.setHouseId(_tmp_houseId);
    _item.setName(_tmp_name);
    _item.setSync(_tmp_sync);
    _item.setSyncTime(_tmp_syncTime);
    return _item;
  }
}
