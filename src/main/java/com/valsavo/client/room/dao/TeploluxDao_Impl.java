/*
 * Stores TeploluxDevice rows in a Room-backed SQLite table and reads them back as TeploluxDevice
 * objects. Whole-object writes go through three entity adapters that bind the 35 columns in one
 * fixed order, and targeted changes go through four shared statements that are acquired and
 * released around each call. Every write runs in its own transaction and commits only if
 * setTransactionSuccessful is reached, so a failure part-way leaves the table as it was. The
 * reads, renameRoom and setHidden skip rows whose sync column equals 3, except allDevices; the
 * deletes and the entity update apply whatever sync holds. allDevicesFlowable keeps one query
 * alive and re-runs it each time Room reports that the table changed.
 */
package com.valsavo.client.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavo.client.model.entity.teplolux.TeploluxDevice;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract TeploluxDao. All SQL runs through the single RoomDatabase given to the
 * constructor. The adapters and shared statements built there are kept for the life of this object
 * and reused on every call, so they hold no per-call state between calls.
 */
public final class TeploluxDao_Impl extends TeploluxDao {
  /**
   * Handles every query, transaction and statement compile in this class. It is also the source of
   * the table-change notifications that make allDevicesFlowable emit again.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads. Its SQL is INSERT OR REPLACE, so a device that clashes with a
   * stored row on the table's primary or unique key replaces that whole row rather than failing or
   * merging fields.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTeploluxDevice;

  /**
   * Used by both delete overloads that take entities. It matches rows only on deviceId and
   * houseId, so every other field of the passed object is ignored when deciding what to delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTeploluxDevice;

  /**
   * Used by both update overloads. It rewrites all 35 columns of the row whose deviceId and
   * houseId equal the passed object's, including sync and syncTime.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTeploluxDevice;

  /**
   * Backs deleteFromHouse. It removes every row of one house with no condition on sync.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromHouse;

  /**
   * Backs delete(int, String). It removes one device in one house, binding houseId first and
   * deviceId second.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Backs renameRoom. It changes the room text on many rows at once and stamps each changed row
   * with sync 2 and the caller's syncTime.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  /**
   * Backs setHidden. It flips the hidden flag and stamps sync 2 and syncTime in the same
   * statement, so the flag and those columns always change together.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  /**
   * Only builds the adapter and statement objects; no SQL runs here. Each object supplies its SQL
   * text through createQuery, and that text is used when the statement is first needed. The
   * database must therefore be fully constructed before any DAO method is called, not before this
   * constructor.
   */
  public TeploluxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeploluxDevice = new EntityInsertionAdapter<TeploluxDevice>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 35 placeholders must stay in the same order as the bind indices
        // in bind below. Adding a column to the entity means adding a name, a placeholder and a
        // bind call at the matching position. If any of these are out of step, values are written
        // into the wrong columns without any error.
        return "INSERT OR REPLACE INTO `TeploluxDevice`(`deviceId`,`naturalId`,`cloudDeviceId`,`houseId`,`updating`,`type`,`online`,`name`,`room`,`img`,`sync`,`syncTime`,`hidden`,`ownerId`,`loadPower`,`weekdayComfortStartTime`,`weekdayComfortEndTime`,`weekdayComfortStartTime2`,`weekdayComfortEndTime2`,`weekendComfortStartTime`,`weekendComfortEndTime`,`weekendComfortStartTime2`,`weekendComfortEndTime2`,`temperatureComfort`,`temperatureEconom`,`power`,`selfTraining`,`airSelected`,`airCurrentTemperature`,`airTemperatureLimit`,`airTemperatureCorrection`,`floorSelected`,`floorCurrentTemperature`,`floorDetectorType`,`manualTemperature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeploluxDevice value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getNaturalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaturalId());
        }
        if (value.getCloudDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCloudDeviceId());
        }
        // houseId is bound with bindLong at position 4. It is stored as an integer column and read
        // back with getLong in the queries below.
        stmt.bindLong(4, value.getHouseId());
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers below decode any non-zero value as true, so a
        // stored 1 round-trips to true and a stored 0 to false.
        _tmp = value.getUpdating() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        final int _tmp_1;
        _tmp_1 = value.getOnline() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoom());
        }
        if (value.getImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg());
        }
        // sync and syncTime are stored exactly as the object holds them. renameRoom and setHidden
        // later overwrite them with 2 and the caller's time, and the readers compare sync against
        // 3.
        stmt.bindLong(11, value.getSync());
        stmt.bindLong(12, value.getSyncTime());
        final int _tmp_2;
        _tmp_2 = value.getHidden() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getOwnerId());
        stmt.bindLong(15, value.getLoadPower());
        if (value.getWeekdayComfortStartTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWeekdayComfortStartTime());
        }
        if (value.getWeekdayComfortEndTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWeekdayComfortEndTime());
        }
        if (value.getWeekdayComfortStartTime2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWeekdayComfortStartTime2());
        }
        if (value.getWeekdayComfortEndTime2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWeekdayComfortEndTime2());
        }
        if (value.getWeekendComfortStartTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWeekendComfortStartTime());
        }
        if (value.getWeekendComfortEndTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWeekendComfortEndTime());
        }
        if (value.getWeekendComfortStartTime2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWeekendComfortStartTime2());
        }
        if (value.getWeekendComfortEndTime2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWeekendComfortEndTime2());
        }
        // The two temperature settings are stored as integers with bindLong. They come back
        // through getInt in the readers, so values outside the int range would not survive the
        // round trip.
        stmt.bindLong(24, value.getTemperatureComfort());
        stmt.bindLong(25, value.getTemperatureEconom());
        final int _tmp_3;
        _tmp_3 = value.getPower() ? 1 : 0;
        stmt.bindLong(26, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSelfTraining() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getAirSelected() ? 1 : 0;
        stmt.bindLong(28, _tmp_5);
        stmt.bindLong(29, value.getAirCurrentTemperature());
        stmt.bindLong(30, value.getAirTemperatureLimit());
        stmt.bindLong(31, value.getAirTemperatureCorrection());
        final int _tmp_6;
        _tmp_6 = value.getFloorSelected() ? 1 : 0;
        stmt.bindLong(32, _tmp_6);
        stmt.bindLong(33, value.getFloorCurrentTemperature());
        stmt.bindLong(34, value.getFloorDetectorType());
        // Placeholder 35 is the last one in the INSERT. A mismatch between this count and the
        // statement's placeholder count makes SQLite reject the bind.
        stmt.bindLong(35, value.getManualTemperature());
      }
    };
    this.__deletionAdapterOfTeploluxDevice = new EntityDeletionOrUpdateAdapter<TeploluxDevice>(__db) {
      @Override
      public String createQuery() {
        // A device row is identified by the pair deviceId and houseId, so the same deviceId in
        // another house is a different row and is left alone. A null deviceId binds NULL, and SQL
        // `= NULL` is never true, so such an object deletes nothing.
        return "DELETE FROM `TeploluxDevice` WHERE `deviceId` = ? AND `houseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeploluxDevice value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        // houseId goes to placeholder 2 here, after deviceId. This is the reverse of the order
        // used by the shared delete statement further down.
        stmt.bindLong(2, value.getHouseId());
      }
    };
    this.__updateAdapterOfTeploluxDevice = new EntityDeletionOrUpdateAdapter<TeploluxDevice>(__db) {
      @Override
      public String createQuery() {
        // There are 37 placeholders: 35 for SET in the insert's column order, plus two for the
        // WHERE key. OR ABORT means a constraint violation throws, and because update() then never
        // reaches setTransactionSuccessful, the whole batch rolls back.
        return "UPDATE OR ABORT `TeploluxDevice` SET `deviceId` = ?,`naturalId` = ?,`cloudDeviceId` = ?,`houseId` = ?,`updating` = ?,`type` = ?,`online` = ?,`name` = ?,`room` = ?,`img` = ?,`sync` = ?,`syncTime` = ?,`hidden` = ?,`ownerId` = ?,`loadPower` = ?,`weekdayComfortStartTime` = ?,`weekdayComfortEndTime` = ?,`weekdayComfortStartTime2` = ?,`weekdayComfortEndTime2` = ?,`weekendComfortStartTime` = ?,`weekendComfortEndTime` = ?,`weekendComfortStartTime2` = ?,`weekendComfortEndTime2` = ?,`temperatureComfort` = ?,`temperatureEconom` = ?,`power` = ?,`selfTraining` = ?,`airSelected` = ?,`airCurrentTemperature` = ?,`airTemperatureLimit` = ?,`airTemperatureCorrection` = ?,`floorSelected` = ?,`floorCurrentTemperature` = ?,`floorDetectorType` = ?,`manualTemperature` = ? WHERE `deviceId` = ? AND `houseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeploluxDevice value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getNaturalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaturalId());
        }
        if (value.getCloudDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCloudDeviceId());
        }
        stmt.bindLong(4, value.getHouseId());
        final int _tmp;
        _tmp = value.getUpdating() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        final int _tmp_1;
        _tmp_1 = value.getOnline() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoom());
        }
        if (value.getImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg());
        }
        stmt.bindLong(11, value.getSync());
        stmt.bindLong(12, value.getSyncTime());
        final int _tmp_2;
        _tmp_2 = value.getHidden() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getOwnerId());
        stmt.bindLong(15, value.getLoadPower());
        if (value.getWeekdayComfortStartTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWeekdayComfortStartTime());
        }
        if (value.getWeekdayComfortEndTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWeekdayComfortEndTime());
        }
        if (value.getWeekdayComfortStartTime2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWeekdayComfortStartTime2());
        }
        if (value.getWeekdayComfortEndTime2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWeekdayComfortEndTime2());
        }
        if (value.getWeekendComfortStartTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWeekendComfortStartTime());
        }
        if (value.getWeekendComfortEndTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWeekendComfortEndTime());
        }
        if (value.getWeekendComfortStartTime2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWeekendComfortStartTime2());
        }
        if (value.getWeekendComfortEndTime2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWeekendComfortEndTime2());
        }
        stmt.bindLong(24, value.getTemperatureComfort());
        stmt.bindLong(25, value.getTemperatureEconom());
        final int _tmp_3;
        _tmp_3 = value.getPower() ? 1 : 0;
        stmt.bindLong(26, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSelfTraining() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getAirSelected() ? 1 : 0;
        stmt.bindLong(28, _tmp_5);
        stmt.bindLong(29, value.getAirCurrentTemperature());
        stmt.bindLong(30, value.getAirTemperatureLimit());
        stmt.bindLong(31, value.getAirTemperatureCorrection());
        final int _tmp_6;
        _tmp_6 = value.getFloorSelected() ? 1 : 0;
        stmt.bindLong(32, _tmp_6);
        stmt.bindLong(33, value.getFloorCurrentTemperature());
        stmt.bindLong(34, value.getFloorDetectorType());
        stmt.bindLong(35, value.getManualTemperature());
        // The WHERE key is read from the same object as the SET values. The update therefore
        // reaches only the row whose stored deviceId and houseId already equal the object's. An
        // object whose deviceId was changed matches no row and adds 0 to the count; no row is
        // moved to a new key.
        if (value.getDeviceId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDeviceId());
        }
        stmt.bindLong(37, value.getHouseId());
      }
    };
    this.__preparedStmtOfDeleteFromHouse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no sync condition, so rows with sync 3 are removed as well. deleteFromHouse(4)
        // empties every device row of house 4.
        final String _query = "DELETE FROM TeploluxDevice WHERE houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // houseId comes first and deviceId second, and delete(int, String) binds in that same
        // order. A null deviceId binds NULL, which never matches, so no row is removed.
        final String _query = "DELETE FROM TeploluxDevice WHERE houseId == ? AND deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders are bound in this order: new room name, syncTime, old room name,
        // houseId. This is not the order of renameRoom's parameters. Rows with sync 3 keep their
        // old room, sync and syncTime.
        final String _query = "\n"
                + "        UPDATE TeploluxDevice\n"
                + "         SET room = ?, sync = 2, syncTime = ?\n"
                + "         WHERE room == ? AND houseId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfSetHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no houseId condition. Every row carrying this deviceId, in any house, is
        // changed unless its sync equals 3.
        final String _query = "\n"
                + "        UPDATE TeploluxDevice\n"
                + "         SET hidden = ?, sync = 2, syncTime = ?\n"
                + "         WHERE deviceId == ? AND sync != 3\n"
                + "         ";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final TeploluxDevice... devices) {
    // The transaction opens before the adapter runs, so every row of the batch shares one commit
    // instead of one commit per row.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTeploluxDevice.insertAndReturnIdsArray(devices);
      // Marked successful only after every row has been written. endTransaction in the finally
      // block then commits; if this line was never reached, it rolls back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception. Without it, the transaction would stay open on the
      // database after a failure.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends TeploluxDevice> devices) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTeploluxDevice.insertAndReturnIdsArray(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final TeploluxDevice... devices) {
    __db.beginTransaction();
    try {
      // The total starts at 0, so an empty argument commits an empty transaction and returns 0.
      int _total = 0;
      _total += __deletionAdapterOfTeploluxDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends TeploluxDevice> devices) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfTeploluxDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TeploluxDevice... devices) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfTeploluxDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends TeploluxDevice> devices) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfTeploluxDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFromHouse(final int houseId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromHouse.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int houseId is widened to long for binding; no value is lost.
      _stmt.bindLong(_argIndex, houseId);
      // The affected-row count is discarded. Callers cannot tell from this method whether any row
      // existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromHouse.release(_stmt);
    }
  }

  @Override
  public void delete(final int houseId, final String deviceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is houseId because the SQL lists houseId first. The entity deletion adapter
      // above uses the opposite order, so its binds cannot be copied here.
      _stmt.bindLong(_argIndex, houseId);
      _argIndex = 2;
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void renameRoom(final int houseId, final String from, final String to, final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null target name is bound as NULL, so the matched rows end up with no room value.
      if (to == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, to);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // A null source name binds NULL, and `room == NULL` is never true, so rows with no room are
      // never renamed by this method.
      if (from == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, from);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  @Override
  public void setHidden(final String deviceId, final boolean hide, final long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHidden.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The flag is stored as 1 for true and 0 for false, matching how the readers decode it.
      _tmp = hide ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // A null deviceId binds NULL, which matches no row. The call then commits a transaction that
      // changed nothing.
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHidden.release(_stmt);
    }
  }

  @Override
  public TeploluxDevice getDevice(final int houseId, final String deviceId) {
    final String _sql = "\n"
            + "        SELECT * FROM TeploluxDevice\n"
            + "         WHERE sync != 3 AND houseId == ? AND deviceId == ?\n"
            + "          LIMIT 1\n"
            + "         ";
    // The query object is taken from Room's pool with room for two arguments and handed back by
    // release in finally. It must not be used after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Runs synchronously on the caller's thread and outside any transaction, so it sees whatever
    // was last committed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up by name once, before any row is read. The mapping
      // therefore does not depend on the order of the table's columns, and a missing column throws
      // IllegalArgumentException instead of reading wrong data.
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfNaturalId = _cursor.getColumnIndexOrThrow("naturalId");
      final int _cursorIndexOfCloudDeviceId = _cursor.getColumnIndexOrThrow("cloudDeviceId");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfUpdating = _cursor.getColumnIndexOrThrow("updating");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("online");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfLoadPower = _cursor.getColumnIndexOrThrow("loadPower");
      final int _cursorIndexOfWeekdayComfortStartTime = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime");
      final int _cursorIndexOfWeekdayComfortEndTime = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime");
      final int _cursorIndexOfWeekdayComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime2");
      final int _cursorIndexOfWeekdayComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime2");
      final int _cursorIndexOfWeekendComfortStartTime = _cursor.getColumnIndexOrThrow("weekendComfortStartTime");
      final int _cursorIndexOfWeekendComfortEndTime = _cursor.getColumnIndexOrThrow("weekendComfortEndTime");
      final int _cursorIndexOfWeekendComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekendComfortStartTime2");
      final int _cursorIndexOfWeekendComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekendComfortEndTime2");
      final int _cursorIndexOfTemperatureComfort = _cursor.getColumnIndexOrThrow("temperatureComfort");
      final int _cursorIndexOfTemperatureEconom = _cursor.getColumnIndexOrThrow("temperatureEconom");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final int _cursorIndexOfSelfTraining = _cursor.getColumnIndexOrThrow("selfTraining");
      final int _cursorIndexOfAirSelected = _cursor.getColumnIndexOrThrow("airSelected");
      final int _cursorIndexOfAirCurrentTemperature = _cursor.getColumnIndexOrThrow("airCurrentTemperature");
      final int _cursorIndexOfAirTemperatureLimit = _cursor.getColumnIndexOrThrow("airTemperatureLimit");
      final int _cursorIndexOfAirTemperatureCorrection = _cursor.getColumnIndexOrThrow("airTemperatureCorrection");
      final int _cursorIndexOfFloorSelected = _cursor.getColumnIndexOrThrow("floorSelected");
      final int _cursorIndexOfFloorCurrentTemperature = _cursor.getColumnIndexOrThrow("floorCurrentTemperature");
      final int _cursorIndexOfFloorDetectorType = _cursor.getColumnIndexOrThrow("floorDetectorType");
      final int _cursorIndexOfManualTemperature = _cursor.getColumnIndexOrThrow("manualTemperature");
      final TeploluxDevice _result;
      // An empty cursor makes moveToFirst return false, which leads to the null result below
      // instead of a partly filled object.
      if(_cursor.moveToFirst()) {
        _result = new TeploluxDevice();
        final String _tmpDeviceId;
        // A NULL column comes back from getString as null, so absent strings survive the round
        // trip unchanged.
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpNaturalId;
        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
        _result.setNaturalId(_tmpNaturalId);
        final String _tmpCloudDeviceId;
        _tmpCloudDeviceId = _cursor.getString(_cursorIndexOfCloudDeviceId);
        _result.setCloudDeviceId(_tmpCloudDeviceId);
        final long _tmpHouseId;
        // houseId is read as long here, although the query methods take an int houseId.
        _tmpHouseId = _cursor.getLong(_cursorIndexOfHouseId);
        _result.setHouseId(_tmpHouseId);
        final boolean _tmpUpdating;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpdating);
        // Any non-zero stored value decodes as true; a stored 2 would read back as true.
        _tmpUpdating = _tmp != 0;
        _result.setUpdating(_tmpUpdating);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _result.setOnline(_tmpOnline);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _result.setRoom(_tmpRoom);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _result.setImg(_tmpImg);
        final int _tmpSync;
        // sync is copied as stored, so callers can inspect the same value that the WHERE clauses
        // test.
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _result.setSyncTime(_tmpSyncTime);
        final boolean _tmpHidden;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_2 != 0;
        _result.setHidden(_tmpHidden);
        final int _tmpOwnerId;
        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final int _tmpLoadPower;
        _tmpLoadPower = _cursor.getInt(_cursorIndexOfLoadPower);
        _result.setLoadPower(_tmpLoadPower);
        final String _tmpWeekdayComfortStartTime;
        _tmpWeekdayComfortStartTime = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime);
        _result.setWeekdayComfortStartTime(_tmpWeekdayComfortStartTime);
        final String _tmpWeekdayComfortEndTime;
        _tmpWeekdayComfortEndTime = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime);
        _result.setWeekdayComfortEndTime(_tmpWeekdayComfortEndTime);
        final String _tmpWeekdayComfortStartTime2;
        _tmpWeekdayComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime2);
        _result.setWeekdayComfortStartTime2(_tmpWeekdayComfortStartTime2);
        final String _tmpWeekdayComfortEndTime2;
        _tmpWeekdayComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime2);
        _result.setWeekdayComfortEndTime2(_tmpWeekdayComfortEndTime2);
        final String _tmpWeekendComfortStartTime;
        _tmpWeekendComfortStartTime = _cursor.getString(_cursorIndexOfWeekendComfortStartTime);
        _result.setWeekendComfortStartTime(_tmpWeekendComfortStartTime);
        final String _tmpWeekendComfortEndTime;
        _tmpWeekendComfortEndTime = _cursor.getString(_cursorIndexOfWeekendComfortEndTime);
        _result.setWeekendComfortEndTime(_tmpWeekendComfortEndTime);
        final String _tmpWeekendComfortStartTime2;
        _tmpWeekendComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekendComfortStartTime2);
        _result.setWeekendComfortStartTime2(_tmpWeekendComfortStartTime2);
        final String _tmpWeekendComfortEndTime2;
        _tmpWeekendComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekendComfortEndTime2);
        _result.setWeekendComfortEndTime2(_tmpWeekendComfortEndTime2);
        final int _tmpTemperatureComfort;
        _tmpTemperatureComfort = _cursor.getInt(_cursorIndexOfTemperatureComfort);
        _result.setTemperatureComfort(_tmpTemperatureComfort);
        final int _tmpTemperatureEconom;
        _tmpTemperatureEconom = _cursor.getInt(_cursorIndexOfTemperatureEconom);
        _result.setTemperatureEconom(_tmpTemperatureEconom);
        final boolean _tmpPower;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPower);
        _tmpPower = _tmp_3 != 0;
        _result.setPower(_tmpPower);
        final boolean _tmpSelfTraining;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSelfTraining);
        _tmpSelfTraining = _tmp_4 != 0;
        _result.setSelfTraining(_tmpSelfTraining);
        final boolean _tmpAirSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAirSelected);
        _tmpAirSelected = _tmp_5 != 0;
        _result.setAirSelected(_tmpAirSelected);
        final int _tmpAirCurrentTemperature;
        _tmpAirCurrentTemperature = _cursor.getInt(_cursorIndexOfAirCurrentTemperature);
        _result.setAirCurrentTemperature(_tmpAirCurrentTemperature);
        final int _tmpAirTemperatureLimit;
        _tmpAirTemperatureLimit = _cursor.getInt(_cursorIndexOfAirTemperatureLimit);
        _result.setAirTemperatureLimit(_tmpAirTemperatureLimit);
        final int _tmpAirTemperatureCorrection;
        _tmpAirTemperatureCorrection = _cursor.getInt(_cursorIndexOfAirTemperatureCorrection);
        _result.setAirTemperatureCorrection(_tmpAirTemperatureCorrection);
        final boolean _tmpFloorSelected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFloorSelected);
        _tmpFloorSelected = _tmp_6 != 0;
        _result.setFloorSelected(_tmpFloorSelected);
        final int _tmpFloorCurrentTemperature;
        _tmpFloorCurrentTemperature = _cursor.getInt(_cursorIndexOfFloorCurrentTemperature);
        _result.setFloorCurrentTemperature(_tmpFloorCurrentTemperature);
        final int _tmpFloorDetectorType;
        _tmpFloorDetectorType = _cursor.getInt(_cursorIndexOfFloorDetectorType);
        _result.setFloorDetectorType(_tmpFloorDetectorType);
        final int _tmpManualTemperature;
        _tmpManualTemperature = _cursor.getInt(_cursorIndexOfManualTemperature);
        _result.setManualTemperature(_tmpManualTemperature);
      } else {
        // No match leads to null; callers have to check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen in finally, even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countDevices() {
    final String _sql = "SELECT COUNT(*) FROM TeploluxDevice WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> rooms(final int houseId) {
    final String _sql = "SELECT DISTINCT room FROM TeploluxDevice WHERE houseId == ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count to avoid regrowth. An empty result gives an empty
      // list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only column the DISTINCT select returns.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TeploluxDevice> allDevices(final int houseId) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long like every other houseId argument in this class.
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfNaturalId = _cursor.getColumnIndexOrThrow("naturalId");
      final int _cursorIndexOfCloudDeviceId = _cursor.getColumnIndexOrThrow("cloudDeviceId");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfUpdating = _cursor.getColumnIndexOrThrow("updating");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("online");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfLoadPower = _cursor.getColumnIndexOrThrow("loadPower");
      final int _cursorIndexOfWeekdayComfortStartTime = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime");
      final int _cursorIndexOfWeekdayComfortEndTime = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime");
      final int _cursorIndexOfWeekdayComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime2");
      final int _cursorIndexOfWeekdayComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime2");
      final int _cursorIndexOfWeekendComfortStartTime = _cursor.getColumnIndexOrThrow("weekendComfortStartTime");
      final int _cursorIndexOfWeekendComfortEndTime = _cursor.getColumnIndexOrThrow("weekendComfortEndTime");
      final int _cursorIndexOfWeekendComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekendComfortStartTime2");
      final int _cursorIndexOfWeekendComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekendComfortEndTime2");
      final int _cursorIndexOfTemperatureComfort = _cursor.getColumnIndexOrThrow("temperatureComfort");
      final int _cursorIndexOfTemperatureEconom = _cursor.getColumnIndexOrThrow("temperatureEconom");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final int _cursorIndexOfSelfTraining = _cursor.getColumnIndexOrThrow("selfTraining");
      final int _cursorIndexOfAirSelected = _cursor.getColumnIndexOrThrow("airSelected");
      final int _cursorIndexOfAirCurrentTemperature = _cursor.getColumnIndexOrThrow("airCurrentTemperature");
      final int _cursorIndexOfAirTemperatureLimit = _cursor.getColumnIndexOrThrow("airTemperatureLimit");
      final int _cursorIndexOfAirTemperatureCorrection = _cursor.getColumnIndexOrThrow("airTemperatureCorrection");
      final int _cursorIndexOfFloorSelected = _cursor.getColumnIndexOrThrow("floorSelected");
      final int _cursorIndexOfFloorCurrentTemperature = _cursor.getColumnIndexOrThrow("floorCurrentTemperature");
      final int _cursorIndexOfFloorDetectorType = _cursor.getColumnIndexOrThrow("floorDetectorType");
      final int _cursorIndexOfManualTemperature = _cursor.getColumnIndexOrThrow("manualTemperature");
      // The capacity equals the cursor's row count, so each row is added without the list growing.
      final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once. An empty
      // house gives an empty list.
      while(_cursor.moveToNext()) {
        final TeploluxDevice _item;
        // A fresh object is built for every row. Changes to one element never affect another
        // element or the stored row.
        _item = new TeploluxDevice();
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpNaturalId;
        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
        _item.setNaturalId(_tmpNaturalId);
        final String _tmpCloudDeviceId;
        _tmpCloudDeviceId = _cursor.getString(_cursorIndexOfCloudDeviceId);
        _item.setCloudDeviceId(_tmpCloudDeviceId);
        final long _tmpHouseId;
        _tmpHouseId = _cursor.getLong(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final boolean _tmpUpdating;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpdating);
        _tmpUpdating = _tmp != 0;
        _item.setUpdating(_tmpUpdating);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item.setOnline(_tmpOnline);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _item.setRoom(_tmpRoom);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final int _tmpSync;
        // sync is handed back unfiltered here, which is how callers of this method can tell the
        // sync 3 rows apart from the rest.
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _item.setSyncTime(_tmpSyncTime);
        final boolean _tmpHidden;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_2 != 0;
        _item.setHidden(_tmpHidden);
        final int _tmpOwnerId;
        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final int _tmpLoadPower;
        _tmpLoadPower = _cursor.getInt(_cursorIndexOfLoadPower);
        _item.setLoadPower(_tmpLoadPower);
        final String _tmpWeekdayComfortStartTime;
        _tmpWeekdayComfortStartTime = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime);
        _item.setWeekdayComfortStartTime(_tmpWeekdayComfortStartTime);
        final String _tmpWeekdayComfortEndTime;
        _tmpWeekdayComfortEndTime = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime);
        _item.setWeekdayComfortEndTime(_tmpWeekdayComfortEndTime);
        final String _tmpWeekdayComfortStartTime2;
        _tmpWeekdayComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime2);
        _item.setWeekdayComfortStartTime2(_tmpWeekdayComfortStartTime2);
        final String _tmpWeekdayComfortEndTime2;
        _tmpWeekdayComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime2);
        _item.setWeekdayComfortEndTime2(_tmpWeekdayComfortEndTime2);
        final String _tmpWeekendComfortStartTime;
        _tmpWeekendComfortStartTime = _cursor.getString(_cursorIndexOfWeekendComfortStartTime);
        _item.setWeekendComfortStartTime(_tmpWeekendComfortStartTime);
        final String _tmpWeekendComfortEndTime;
        _tmpWeekendComfortEndTime = _cursor.getString(_cursorIndexOfWeekendComfortEndTime);
        _item.setWeekendComfortEndTime(_tmpWeekendComfortEndTime);
        final String _tmpWeekendComfortStartTime2;
        _tmpWeekendComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekendComfortStartTime2);
        _item.setWeekendComfortStartTime2(_tmpWeekendComfortStartTime2);
        final String _tmpWeekendComfortEndTime2;
        _tmpWeekendComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekendComfortEndTime2);
        _item.setWeekendComfortEndTime2(_tmpWeekendComfortEndTime2);
        final int _tmpTemperatureComfort;
        _tmpTemperatureComfort = _cursor.getInt(_cursorIndexOfTemperatureComfort);
        _item.setTemperatureComfort(_tmpTemperatureComfort);
        final int _tmpTemperatureEconom;
        _tmpTemperatureEconom = _cursor.getInt(_cursorIndexOfTemperatureEconom);
        _item.setTemperatureEconom(_tmpTemperatureEconom);
        final boolean _tmpPower;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPower);
        _tmpPower = _tmp_3 != 0;
        _item.setPower(_tmpPower);
        final boolean _tmpSelfTraining;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSelfTraining);
        _tmpSelfTraining = _tmp_4 != 0;
        _item.setSelfTraining(_tmpSelfTraining);
        final boolean _tmpAirSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAirSelected);
        _tmpAirSelected = _tmp_5 != 0;
        _item.setAirSelected(_tmpAirSelected);
        final int _tmpAirCurrentTemperature;
        _tmpAirCurrentTemperature = _cursor.getInt(_cursorIndexOfAirCurrentTemperature);
        _item.setAirCurrentTemperature(_tmpAirCurrentTemperature);
        final int _tmpAirTemperatureLimit;
        _tmpAirTemperatureLimit = _cursor.getInt(_cursorIndexOfAirTemperatureLimit);
        _item.setAirTemperatureLimit(_tmpAirTemperatureLimit);
        final int _tmpAirTemperatureCorrection;
        _tmpAirTemperatureCorrection = _cursor.getInt(_cursorIndexOfAirTemperatureCorrection);
        _item.setAirTemperatureCorrection(_tmpAirTemperatureCorrection);
        final boolean _tmpFloorSelected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFloorSelected);
        _tmpFloorSelected = _tmp_6 != 0;
        _item.setFloorSelected(_tmpFloorSelected);
        final int _tmpFloorCurrentTemperature;
        _tmpFloorCurrentTemperature = _cursor.getInt(_cursorIndexOfFloorCurrentTemperature);
        _item.setFloorCurrentTemperature(_tmpFloorCurrentTemperature);
        final int _tmpFloorDetectorType;
        _tmpFloorDetectorType = _cursor.getInt(_cursorIndexOfFloorDetectorType);
        _item.setFloorDetectorType(_tmpFloorDetectorType);
        final int _tmpManualTemperature;
        _tmpManualTemperature = _cursor.getInt(_cursorIndexOfManualTemperature);
        _item.setManualTemperature(_tmpManualTemperature);
        // The row is added only after all 35 setters have run, so an exception mid-row leaves no
        // half-filled element in the list.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TeploluxDevice> allDevicesWithoutDeleted(final int houseId) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single houseId placeholder; the sync condition is fixed in the SQL text.
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfNaturalId = _cursor.getColumnIndexOrThrow("naturalId");
      final int _cursorIndexOfCloudDeviceId = _cursor.getColumnIndexOrThrow("cloudDeviceId");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfUpdating = _cursor.getColumnIndexOrThrow("updating");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("online");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfLoadPower = _cursor.getColumnIndexOrThrow("loadPower");
      final int _cursorIndexOfWeekdayComfortStartTime = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime");
      final int _cursorIndexOfWeekdayComfortEndTime = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime");
      final int _cursorIndexOfWeekdayComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime2");
      final int _cursorIndexOfWeekdayComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime2");
      final int _cursorIndexOfWeekendComfortStartTime = _cursor.getColumnIndexOrThrow("weekendComfortStartTime");
      final int _cursorIndexOfWeekendComfortEndTime = _cursor.getColumnIndexOrThrow("weekendComfortEndTime");
      final int _cursorIndexOfWeekendComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekendComfortStartTime2");
      final int _cursorIndexOfWeekendComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekendComfortEndTime2");
      final int _cursorIndexOfTemperatureComfort = _cursor.getColumnIndexOrThrow("temperatureComfort");
      final int _cursorIndexOfTemperatureEconom = _cursor.getColumnIndexOrThrow("temperatureEconom");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final int _cursorIndexOfSelfTraining = _cursor.getColumnIndexOrThrow("selfTraining");
      final int _cursorIndexOfAirSelected = _cursor.getColumnIndexOrThrow("airSelected");
      final int _cursorIndexOfAirCurrentTemperature = _cursor.getColumnIndexOrThrow("airCurrentTemperature");
      final int _cursorIndexOfAirTemperatureLimit = _cursor.getColumnIndexOrThrow("airTemperatureLimit");
      final int _cursorIndexOfAirTemperatureCorrection = _cursor.getColumnIndexOrThrow("airTemperatureCorrection");
      final int _cursorIndexOfFloorSelected = _cursor.getColumnIndexOrThrow("floorSelected");
      final int _cursorIndexOfFloorCurrentTemperature = _cursor.getColumnIndexOrThrow("floorCurrentTemperature");
      final int _cursorIndexOfFloorDetectorType = _cursor.getColumnIndexOrThrow("floorDetectorType");
      final int _cursorIndexOfManualTemperature = _cursor.getColumnIndexOrThrow("manualTemperature");
      // The capacity comes from the already filtered row count, so rows with sync 3 take no space
      // in the list.
      final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeploluxDevice _item;
        _item = new TeploluxDevice();
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpNaturalId;
        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
        _item.setNaturalId(_tmpNaturalId);
        final String _tmpCloudDeviceId;
        _tmpCloudDeviceId = _cursor.getString(_cursorIndexOfCloudDeviceId);
        _item.setCloudDeviceId(_tmpCloudDeviceId);
        final long _tmpHouseId;
        _tmpHouseId = _cursor.getLong(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final boolean _tmpUpdating;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpdating);
        _tmpUpdating = _tmp != 0;
        _item.setUpdating(_tmpUpdating);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item.setOnline(_tmpOnline);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _item.setRoom(_tmpRoom);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _item.setSyncTime(_tmpSyncTime);
        final boolean _tmpHidden;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_2 != 0;
        _item.setHidden(_tmpHidden);
        final int _tmpOwnerId;
        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final int _tmpLoadPower;
        _tmpLoadPower = _cursor.getInt(_cursorIndexOfLoadPower);
        _item.setLoadPower(_tmpLoadPower);
        final String _tmpWeekdayComfortStartTime;
        _tmpWeekdayComfortStartTime = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime);
        _item.setWeekdayComfortStartTime(_tmpWeekdayComfortStartTime);
        final String _tmpWeekdayComfortEndTime;
        _tmpWeekdayComfortEndTime = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime);
        _item.setWeekdayComfortEndTime(_tmpWeekdayComfortEndTime);
        final String _tmpWeekdayComfortStartTime2;
        _tmpWeekdayComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime2);
        _item.setWeekdayComfortStartTime2(_tmpWeekdayComfortStartTime2);
        final String _tmpWeekdayComfortEndTime2;
        _tmpWeekdayComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime2);
        _item.setWeekdayComfortEndTime2(_tmpWeekdayComfortEndTime2);
        final String _tmpWeekendComfortStartTime;
        _tmpWeekendComfortStartTime = _cursor.getString(_cursorIndexOfWeekendComfortStartTime);
        _item.setWeekendComfortStartTime(_tmpWeekendComfortStartTime);
        final String _tmpWeekendComfortEndTime;
        _tmpWeekendComfortEndTime = _cursor.getString(_cursorIndexOfWeekendComfortEndTime);
        _item.setWeekendComfortEndTime(_tmpWeekendComfortEndTime);
        final String _tmpWeekendComfortStartTime2;
        _tmpWeekendComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekendComfortStartTime2);
        _item.setWeekendComfortStartTime2(_tmpWeekendComfortStartTime2);
        final String _tmpWeekendComfortEndTime2;
        _tmpWeekendComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekendComfortEndTime2);
        _item.setWeekendComfortEndTime2(_tmpWeekendComfortEndTime2);
        final int _tmpTemperatureComfort;
        _tmpTemperatureComfort = _cursor.getInt(_cursorIndexOfTemperatureComfort);
        _item.setTemperatureComfort(_tmpTemperatureComfort);
        final int _tmpTemperatureEconom;
        _tmpTemperatureEconom = _cursor.getInt(_cursorIndexOfTemperatureEconom);
        _item.setTemperatureEconom(_tmpTemperatureEconom);
        final boolean _tmpPower;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPower);
        _tmpPower = _tmp_3 != 0;
        _item.setPower(_tmpPower);
        final boolean _tmpSelfTraining;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSelfTraining);
        _tmpSelfTraining = _tmp_4 != 0;
        _item.setSelfTraining(_tmpSelfTraining);
        final boolean _tmpAirSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAirSelected);
        _tmpAirSelected = _tmp_5 != 0;
        _item.setAirSelected(_tmpAirSelected);
        final int _tmpAirCurrentTemperature;
        _tmpAirCurrentTemperature = _cursor.getInt(_cursorIndexOfAirCurrentTemperature);
        _item.setAirCurrentTemperature(_tmpAirCurrentTemperature);
        final int _tmpAirTemperatureLimit;
        _tmpAirTemperatureLimit = _cursor.getInt(_cursorIndexOfAirTemperatureLimit);
        _item.setAirTemperatureLimit(_tmpAirTemperatureLimit);
        final int _tmpAirTemperatureCorrection;
        _tmpAirTemperatureCorrection = _cursor.getInt(_cursorIndexOfAirTemperatureCorrection);
        _item.setAirTemperatureCorrection(_tmpAirTemperatureCorrection);
        final boolean _tmpFloorSelected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFloorSelected);
        _tmpFloorSelected = _tmp_6 != 0;
        _item.setFloorSelected(_tmpFloorSelected);
        final int _tmpFloorCurrentTemperature;
        _tmpFloorCurrentTemperature = _cursor.getInt(_cursorIndexOfFloorCurrentTemperature);
        _item.setFloorCurrentTemperature(_tmpFloorCurrentTemperature);
        final int _tmpFloorDetectorType;
        _tmpFloorDetectorType = _cursor.getInt(_cursorIndexOfFloorDetectorType);
        _item.setFloorDetectorType(_tmpFloorDetectorType);
        final int _tmpManualTemperature;
        _tmpManualTemperature = _cursor.getInt(_cursorIndexOfManualTemperature);
        _item.setManualTemperature(_tmpManualTemperature);
        // Rows are added in cursor order. With no ORDER BY in the query, callers should not rely
        // on a particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TeploluxDevice> houseDevices(final int houseId) {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the house filter; rows of other houses never reach the mapping loop.
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfNaturalId = _cursor.getColumnIndexOrThrow("naturalId");
      final int _cursorIndexOfCloudDeviceId = _cursor.getColumnIndexOrThrow("cloudDeviceId");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfUpdating = _cursor.getColumnIndexOrThrow("updating");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("online");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfLoadPower = _cursor.getColumnIndexOrThrow("loadPower");
      final int _cursorIndexOfWeekdayComfortStartTime = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime");
      final int _cursorIndexOfWeekdayComfortEndTime = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime");
      final int _cursorIndexOfWeekdayComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime2");
      final int _cursorIndexOfWeekdayComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime2");
      final int _cursorIndexOfWeekendComfortStartTime = _cursor.getColumnIndexOrThrow("weekendComfortStartTime");
      final int _cursorIndexOfWeekendComfortEndTime = _cursor.getColumnIndexOrThrow("weekendComfortEndTime");
      final int _cursorIndexOfWeekendComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekendComfortStartTime2");
      final int _cursorIndexOfWeekendComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekendComfortEndTime2");
      final int _cursorIndexOfTemperatureComfort = _cursor.getColumnIndexOrThrow("temperatureComfort");
      final int _cursorIndexOfTemperatureEconom = _cursor.getColumnIndexOrThrow("temperatureEconom");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final int _cursorIndexOfSelfTraining = _cursor.getColumnIndexOrThrow("selfTraining");
      final int _cursorIndexOfAirSelected = _cursor.getColumnIndexOrThrow("airSelected");
      final int _cursorIndexOfAirCurrentTemperature = _cursor.getColumnIndexOrThrow("airCurrentTemperature");
      final int _cursorIndexOfAirTemperatureLimit = _cursor.getColumnIndexOrThrow("airTemperatureLimit");
      final int _cursorIndexOfAirTemperatureCorrection = _cursor.getColumnIndexOrThrow("airTemperatureCorrection");
      final int _cursorIndexOfFloorSelected = _cursor.getColumnIndexOrThrow("floorSelected");
      final int _cursorIndexOfFloorCurrentTemperature = _cursor.getColumnIndexOrThrow("floorCurrentTemperature");
      final int _cursorIndexOfFloorDetectorType = _cursor.getColumnIndexOrThrow("floorDetectorType");
      final int _cursorIndexOfManualTemperature = _cursor.getColumnIndexOrThrow("manualTemperature");
      // The list is sized from the filtered cursor and filled in cursor order.
      final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeploluxDevice _item;
        _item = new TeploluxDevice();
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpNaturalId;
        _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
        _item.setNaturalId(_tmpNaturalId);
        final String _tmpCloudDeviceId;
        _tmpCloudDeviceId = _cursor.getString(_cursorIndexOfCloudDeviceId);
        _item.setCloudDeviceId(_tmpCloudDeviceId);
        final long _tmpHouseId;
        _tmpHouseId = _cursor.getLong(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final boolean _tmpUpdating;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpdating);
        _tmpUpdating = _tmp != 0;
        _item.setUpdating(_tmpUpdating);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_1 != 0;
        _item.setOnline(_tmpOnline);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _item.setRoom(_tmpRoom);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        _item.setSyncTime(_tmpSyncTime);
        final boolean _tmpHidden;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_2 != 0;
        _item.setHidden(_tmpHidden);
        final int _tmpOwnerId;
        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final int _tmpLoadPower;
        _tmpLoadPower = _cursor.getInt(_cursorIndexOfLoadPower);
        _item.setLoadPower(_tmpLoadPower);
        final String _tmpWeekdayComfortStartTime;
        _tmpWeekdayComfortStartTime = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime);
        _item.setWeekdayComfortStartTime(_tmpWeekdayComfortStartTime);
        final String _tmpWeekdayComfortEndTime;
        _tmpWeekdayComfortEndTime = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime);
        _item.setWeekdayComfortEndTime(_tmpWeekdayComfortEndTime);
        final String _tmpWeekdayComfortStartTime2;
        _tmpWeekdayComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime2);
        _item.setWeekdayComfortStartTime2(_tmpWeekdayComfortStartTime2);
        final String _tmpWeekdayComfortEndTime2;
        _tmpWeekdayComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime2);
        _item.setWeekdayComfortEndTime2(_tmpWeekdayComfortEndTime2);
        final String _tmpWeekendComfortStartTime;
        _tmpWeekendComfortStartTime = _cursor.getString(_cursorIndexOfWeekendComfortStartTime);
        _item.setWeekendComfortStartTime(_tmpWeekendComfortStartTime);
        final String _tmpWeekendComfortEndTime;
        _tmpWeekendComfortEndTime = _cursor.getString(_cursorIndexOfWeekendComfortEndTime);
        _item.setWeekendComfortEndTime(_tmpWeekendComfortEndTime);
        final String _tmpWeekendComfortStartTime2;
        _tmpWeekendComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekendComfortStartTime2);
        _item.setWeekendComfortStartTime2(_tmpWeekendComfortStartTime2);
        final String _tmpWeekendComfortEndTime2;
        _tmpWeekendComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekendComfortEndTime2);
        _item.setWeekendComfortEndTime2(_tmpWeekendComfortEndTime2);
        final int _tmpTemperatureComfort;
        _tmpTemperatureComfort = _cursor.getInt(_cursorIndexOfTemperatureComfort);
        _item.setTemperatureComfort(_tmpTemperatureComfort);
        final int _tmpTemperatureEconom;
        _tmpTemperatureEconom = _cursor.getInt(_cursorIndexOfTemperatureEconom);
        _item.setTemperatureEconom(_tmpTemperatureEconom);
        final boolean _tmpPower;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPower);
        _tmpPower = _tmp_3 != 0;
        _item.setPower(_tmpPower);
        final boolean _tmpSelfTraining;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSelfTraining);
        _tmpSelfTraining = _tmp_4 != 0;
        _item.setSelfTraining(_tmpSelfTraining);
        final boolean _tmpAirSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAirSelected);
        _tmpAirSelected = _tmp_5 != 0;
        _item.setAirSelected(_tmpAirSelected);
        final int _tmpAirCurrentTemperature;
        _tmpAirCurrentTemperature = _cursor.getInt(_cursorIndexOfAirCurrentTemperature);
        _item.setAirCurrentTemperature(_tmpAirCurrentTemperature);
        final int _tmpAirTemperatureLimit;
        _tmpAirTemperatureLimit = _cursor.getInt(_cursorIndexOfAirTemperatureLimit);
        _item.setAirTemperatureLimit(_tmpAirTemperatureLimit);
        final int _tmpAirTemperatureCorrection;
        _tmpAirTemperatureCorrection = _cursor.getInt(_cursorIndexOfAirTemperatureCorrection);
        _item.setAirTemperatureCorrection(_tmpAirTemperatureCorrection);
        final boolean _tmpFloorSelected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFloorSelected);
        _tmpFloorSelected = _tmp_6 != 0;
        _item.setFloorSelected(_tmpFloorSelected);
        final int _tmpFloorCurrentTemperature;
        _tmpFloorCurrentTemperature = _cursor.getInt(_cursorIndexOfFloorCurrentTemperature);
        _item.setFloorCurrentTemperature(_tmpFloorCurrentTemperature);
        final int _tmpFloorDetectorType;
        _tmpFloorDetectorType = _cursor.getInt(_cursorIndexOfFloorDetectorType);
        _item.setFloorDetectorType(_tmpFloorDetectorType);
        final int _tmpManualTemperature;
        _tmpManualTemperature = _cursor.getInt(_cursorIndexOfManualTemperature);
        _item.setManualTemperature(_tmpManualTemperature);
        // Each mapped device is added once; the list returned to the caller is new on every call.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<TeploluxDevice>> allDevicesFlowable() {
    final String _sql = "SELECT * FROM TeploluxDevice WHERE sync != 3";
    // Acquired once and shared by every run of call below. It is therefore released only when the
    // callable is finalized, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the tables whose changes trigger a new query run. A query that read another
    // table would need that table listed here too, or its changes would not cause a new emission.
    return RxRoom.createFlowable(__db, new String[]{"TeploluxDevice"}, new Callable<List<TeploluxDevice>>() {
      @Override
      public List<TeploluxDevice> call() throws Exception {
        // Each run opens a new cursor and builds a new list. Lists already emitted are not
        // modified by later changes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfNaturalId = _cursor.getColumnIndexOrThrow("naturalId");
          final int _cursorIndexOfCloudDeviceId = _cursor.getColumnIndexOrThrow("cloudDeviceId");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfUpdating = _cursor.getColumnIndexOrThrow("updating");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("online");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
          final int _cursorIndexOfLoadPower = _cursor.getColumnIndexOrThrow("loadPower");
          final int _cursorIndexOfWeekdayComfortStartTime = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime");
          final int _cursorIndexOfWeekdayComfortEndTime = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime");
          final int _cursorIndexOfWeekdayComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortStartTime2");
          final int _cursorIndexOfWeekdayComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekdayComfortEndTime2");
          final int _cursorIndexOfWeekendComfortStartTime = _cursor.getColumnIndexOrThrow("weekendComfortStartTime");
          final int _cursorIndexOfWeekendComfortEndTime = _cursor.getColumnIndexOrThrow("weekendComfortEndTime");
          final int _cursorIndexOfWeekendComfortStartTime2 = _cursor.getColumnIndexOrThrow("weekendComfortStartTime2");
          final int _cursorIndexOfWeekendComfortEndTime2 = _cursor.getColumnIndexOrThrow("weekendComfortEndTime2");
          final int _cursorIndexOfTemperatureComfort = _cursor.getColumnIndexOrThrow("temperatureComfort");
          final int _cursorIndexOfTemperatureEconom = _cursor.getColumnIndexOrThrow("temperatureEconom");
          final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
          final int _cursorIndexOfSelfTraining = _cursor.getColumnIndexOrThrow("selfTraining");
          final int _cursorIndexOfAirSelected = _cursor.getColumnIndexOrThrow("airSelected");
          final int _cursorIndexOfAirCurrentTemperature = _cursor.getColumnIndexOrThrow("airCurrentTemperature");
          final int _cursorIndexOfAirTemperatureLimit = _cursor.getColumnIndexOrThrow("airTemperatureLimit");
          final int _cursorIndexOfAirTemperatureCorrection = _cursor.getColumnIndexOrThrow("airTemperatureCorrection");
          final int _cursorIndexOfFloorSelected = _cursor.getColumnIndexOrThrow("floorSelected");
          final int _cursorIndexOfFloorCurrentTemperature = _cursor.getColumnIndexOrThrow("floorCurrentTemperature");
          final int _cursorIndexOfFloorDetectorType = _cursor.getColumnIndexOrThrow("floorDetectorType");
          final int _cursorIndexOfManualTemperature = _cursor.getColumnIndexOrThrow("manualTemperature");
          // The size comes from this run's cursor, so each emission is sized to the rows present
          // at that moment.
          final List<TeploluxDevice> _result = new ArrayList<TeploluxDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeploluxDevice _item;
            _item = new TeploluxDevice();
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpNaturalId;
            _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
            _item.setNaturalId(_tmpNaturalId);
            final String _tmpCloudDeviceId;
            _tmpCloudDeviceId = _cursor.getString(_cursorIndexOfCloudDeviceId);
            _item.setCloudDeviceId(_tmpCloudDeviceId);
            final long _tmpHouseId;
            _tmpHouseId = _cursor.getLong(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final boolean _tmpUpdating;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUpdating);
            _tmpUpdating = _tmp != 0;
            _item.setUpdating(_tmpUpdating);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final boolean _tmpOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
            _tmpOnline = _tmp_1 != 0;
            _item.setOnline(_tmpOnline);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            _item.setRoom(_tmpRoom);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final int _tmpSync;
            _tmpSync = _cursor.getInt(_cursorIndexOfSync);
            _item.setSync(_tmpSync);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            final boolean _tmpHidden;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_2 != 0;
            _item.setHidden(_tmpHidden);
            final int _tmpOwnerId;
            _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwnerId);
            _item.setOwnerId(_tmpOwnerId);
            final int _tmpLoadPower;
            _tmpLoadPower = _cursor.getInt(_cursorIndexOfLoadPower);
            _item.setLoadPower(_tmpLoadPower);
            final String _tmpWeekdayComfortStartTime;
            _tmpWeekdayComfortStartTime = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime);
            _item.setWeekdayComfortStartTime(_tmpWeekdayComfortStartTime);
            final String _tmpWeekdayComfortEndTime;
            _tmpWeekdayComfortEndTime = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime);
            _item.setWeekdayComfortEndTime(_tmpWeekdayComfortEndTime);
            final String _tmpWeekdayComfortStartTime2;
            _tmpWeekdayComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortStartTime2);
            _item.setWeekdayComfortStartTime2(_tmpWeekdayComfortStartTime2);
            final String _tmpWeekdayComfortEndTime2;
            _tmpWeekdayComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekdayComfortEndTime2);
            _item.setWeekdayComfortEndTime2(_tmpWeekdayComfortEndTime2);
            final String _tmpWeekendComfortStartTime;
            _tmpWeekendComfortStartTime = _cursor.getString(_cursorIndexOfWeekendComfortStartTime);
            _item.setWeekendComfortStartTime(_tmpWeekendComfortStartTime);
            final String _tmpWeekendComfortEndTime;
            _tmpWeekendComfortEndTime = _cursor.getString(_cursorIndexOfWeekendComfortEndTime);
            _item.setWeekendComfortEndTime(_tmpWeekendComfortEndTime);
            final String _tmpWeekendComfortStartTime2;
            _tmpWeekendComfortStartTime2 = _cursor.getString(_cursorIndexOfWeekendComfortStartTime2);
            _item.setWeekendComfortStartTime2(_tmpWeekendComfortStartTime2);
            final String _tmpWeekendComfortEndTime2;
            _tmpWeekendComfortEndTime2 = _cursor.getString(_cursorIndexOfWeekendComfortEndTime2);
            _item.setWeekendComfortEndTime2(_tmpWeekendComfortEndTime2);
            final int _tmpTemperatureComfort;
            _tmpTemperatureComfort = _cursor.getInt(_cursorIndexOfTemperatureComfort);
            _item.setTemperatureComfort(_tmpTemperatureComfort);
            final int _tmpTemperatureEconom;
            _tmpTemperatureEconom = _cursor.getInt(_cursorIndexOfTemperatureEconom);
            _item.setTemperatureEconom(_tmpTemperatureEconom);
            final boolean _tmpPower;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPower);
            _tmpPower = _tmp_3 != 0;
            _item.setPower(_tmpPower);
            final boolean _tmpSelfTraining;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSelfTraining);
            _tmpSelfTraining = _tmp_4 != 0;
            _item.setSelfTraining(_tmpSelfTraining);
            final boolean _tmpAirSelected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAirSelected);
            _tmpAirSelected = _tmp_5 != 0;
            _item.setAirSelected(_tmpAirSelected);
            final int _tmpAirCurrentTemperature;
            _tmpAirCurrentTemperature = _cursor.getInt(_cursorIndexOfAirCurrentTemperature);
            _item.setAirCurrentTemperature(_tmpAirCurrentTemperature);
            final int _tmpAirTemperatureLimit;
            _tmpAirTemperatureLimit = _cursor.getInt(_cursorIndexOfAirTemperatureLimit);
            _item.setAirTemperatureLimit(_tmpAirTemperatureLimit);
            final int _tmpAirTemperatureCorrection;
            _tmpAirTemperatureCorrection = _cursor.getInt(_cursorIndexOfAirTemperatureCorrection);
            _item.setAirTemperatureCorrection(_tmpAirTemperatureCorrection);
            final boolean _tmpFloorSelected;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFloorSelected);
            _tmpFloorSelected = _tmp_6 != 0;
            _item.setFloorSelected(_tmpFloorSelected);
            final int _tmpFloorCurrentTemperature;
            _tmpFloorCurrentTemperature = _cursor.getInt(_cursorIndexOfFloorCurrentTemperature);
            _item.setFloorCurrentTemperature(_tmpFloorCurrentTemperature);
            final int _tmpFloorDetectorType;
            _tmpFloorDetectorType = _cursor.getInt(_cursorIndexOfFloorDetectorType);
            _item.setFloorDetectorType(_tmpFloorDetectorType);
            final int _tmpManualTemperature;
            _tmpManualTemperature = _cursor.getInt(_cursorIndexOfManualTemperature);
            _item.setManualTemperature(_tmpManualTemperature);
            // Every device in the result is a new object, so subscribers can hold on to an emitted
            // list without it changing under them.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays open for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
