/*
 * Stores camera records in the SQLite table INewCams through Room and implements the INewCamDao
 * operations on top of one RoomDatabase. The constructor builds three adapters and seven shared
 * statements. The insert adapter writes whole entities, while the delete and update adapters match
 * rows by houseId plus deviceId. Six of the shared statements set a few columns together with
 * syncTime, and the seventh empties the table. Every write acquires its statement, runs inside a
 * database transaction and marks that transaction successful only after the SQL has run, so a
 * thrown exception rolls the change back. Entity reads map each cursor row into a fresh
 * INewCamEntity and turn stored 0/1 integers back into booleans, and two of them return Flowables
 * that query again whenever the table changes.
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

import com.valsavo.client.inewcam.model.entities.INewCamEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are raw-typed, so calls that pass INewCamEntity values or lists into them
 * raise unchecked warnings, which this annotation silences for the whole class.
 */
@SuppressWarnings("unchecked")
public final class INewCamDao_Impl extends INewCamDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and it
   * also supplies the beginTransaction, setTransactionSuccessful and endTransaction calls that
   * wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. Its fifteen placeholders follow the column list
   * in createQuery, so bind must fill positions 1 to 15 in exactly that order or values land in
   * the wrong columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfINewCamEntity;

  /**
   * Removes the row whose houseId and deviceId equal the entity's own; every other field of the
   * passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfINewCamEntity;

  /**
   * Rewrites all fifteen columns of the row located by the entity's houseId and deviceId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfINewCamEntity;

  /**
   * Each shared statement is checked out with acquire and handed back with release, which lets
   * repeated calls reuse one compiled statement; this one deletes every row of the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Parameters in SQL order are password, syncTime, deviceId, houseId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  /**
   * Parameters in SQL order are sync, syncTime, deviceId, houseId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMode;

  private final SharedSQLiteStatement __preparedStmtOfChangeQuality;

  /**
   * Unlike its siblings, this statement matches rows by house and room name rather than by device,
   * so one execution can touch many rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  /**
   * Seven parameters: three booleans, notify, syncTime, then deviceId and houseId for the WHERE
   * clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettings;

  /**
   * Only builds the adapters and statement wrappers around the given database; no SQL is executed
   * here.
   */
  public INewCamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfINewCamEntity = new EntityInsertionAdapter<INewCamEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing one on a unique or
        // primary key constraint makes SQLite delete the old row and insert this one. Inserting an
        // entity that already exists therefore overwrites every column instead of failing.
        return "INSERT OR REPLACE INTO `INewCams`(`password`,`record`,`alarm`,`siren`,`notify`,`quality`,`model`,`deviceId`,`idInHouse`,`room`,`houseId`,`hidden`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, INewCamEntity value) {
        // Nullable strings go through bindNull because Android's bindString rejects a null value,
        // so each string column gets a null check before binding.
        if (value.getPassword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPassword());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers below turn
        // any nonzero value back into true.
        _tmp = value.getRecord() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAlarm() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getSiren() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        if (value.getNotify() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotify());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuality());
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
        // The entity's id property fills the deviceId column at position 8, the same column that
        // the delete and update adapters match on.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRoom());
        }
        // houseId, sync and syncTime are bound with bindLong without a null check, so this adapter
        // never writes NULL into those three columns.
        stmt.bindLong(11, value.getHouseId());
        final int _tmp_3;
        _tmp_3 = value.getHidden() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        stmt.bindLong(14, value.getSync());
        stmt.bindLong(15, value.getSyncTime());
      }
    };
    this.__deletionAdapterOfINewCamEntity = new EntityDeletionOrUpdateAdapter<INewCamEntity>(__db) {
      @Override
      public String createQuery() {
        // Only two placeholders here: position 1 is houseId and position 2 is deviceId, which is
        // the order bind follows below.
        return "DELETE FROM `INewCams` WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, INewCamEntity value) {
        stmt.bindLong(1, value.getHouseId());
        // A null id binds NULL, and `deviceId = NULL` is never true in SQL, so such an entity
        // deletes nothing and adds 0 to the returned count.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfINewCamEntity = new EntityDeletionOrUpdateAdapter<INewCamEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop this statement with an exception. That
        // exception leaves update before setTransactionSuccessful is reached, so the whole batch
        // is rolled back.
        return "UPDATE OR ABORT `INewCams` SET `password` = ?,`record` = ?,`alarm` = ?,`siren` = ?,`notify` = ?,`quality` = ?,`model` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`houseId` = ?,`hidden` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, INewCamEntity value) {
        if (value.getPassword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPassword());
        }
        final int _tmp;
        _tmp = value.getRecord() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAlarm() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getSiren() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        if (value.getNotify() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotify());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuality());
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        if (value.getIdInHouse() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdInHouse());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRoom());
        }
        stmt.bindLong(11, value.getHouseId());
        final int _tmp_3;
        _tmp_3 = value.getHidden() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        stmt.bindLong(14, value.getSync());
        stmt.bindLong(15, value.getSyncTime());
        // Positions 16 and 17 fill the WHERE clause from the same getters as positions 11 and 8,
        // so the row is found by the entity's current houseId and deviceId. Example: an entity
        // read with houseId 5 and then given houseId 6 updates the house-6 row with that deviceId,
        // or nothing if no such row exists.
        stmt.bindLong(16, value.getHouseId());
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes the rows of every house, including those whose
        // sync is 3.
        final String _query = "DELETE FROM INewCams";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The leading newline and indentation are only whitespace inside the SQL. The placeholder
        // order here is password, syncTime, deviceId, houseId, and updatePassword binds in that
        // order even though its own arguments come in a different order.
        final String _query = "\n"
                + "        UPDATE INewCams\n"
                + "         SET password = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?\n"
                + "         ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This sets the sync column, which allCameras, allDevicesFlowable, rooms and renameRoom
        // filter with sync != 3; a row set to 3 here drops out of their results.
        final String _query = "UPDATE INewCams SET sync = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeQuality = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE INewCams SET quality = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the old room name within one house, so every camera in that room is renamed
        // at once, except rows whose sync is 3, which keep the old name.
        final String _query = "UPDATE INewCams SET room = ?, syncTime = ? WHERE houseId == ? AND room = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE INewCams SET name = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run alarm, record, siren, notify, syncTime, deviceId, houseId, and
        // updateSettings binds them by these indexes rather than by its own argument order.
        final String _query = "UPDATE INewCams SET alarm = ?, record = ?, siren = ?, notify = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
  }

  /**
   * All elements are inserted inside one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row written by this
   * call.
   */
  @Override
  public long[] insert(final INewCamEntity... objects) {
    __db.beginTransaction();
    try {
      // Returns one SQLite row id per element, in input order, so an empty input gives an empty
      // array.
      long[] _result = __insertionAdapterOfINewCamEntity.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional insert as the varargs form, taking a list instead; the ids follow the
   * list's iteration order.
   */
  @Override
  public long[] insert(final List<? extends INewCamEntity> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfINewCamEntity.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes inside one transaction so that either all matching rows go or, if an exception is
   * thrown, none do.
   */
  @Override
  public int delete(final INewCamEntity... objects) {
    __db.beginTransaction();
    try {
      // The total starts at zero, and handleMultiple adds the rows affected by each entity. An
      // entity with no matching row adds 0, so the result can be smaller than the number of
      // entities passed.
      int _total = 0;
      _total += __deletionAdapterOfINewCamEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete, with the same transaction and counting behaviour.
   */
  @Override
  public int delete(final List<? extends INewCamEntity> list) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfINewCamEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each entity inside one transaction and returns the number of
   * rows actually changed.
   */
  @Override
  public int update(final INewCamEntity... objects) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // An entity whose houseId and deviceId match no row contributes 0, so a result of 0 means
      // none of the passed entities existed under their current keys.
      _total += __updateAdapterOfINewCamEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of update, with the same transaction, counting and abort behaviour.
   */
  @Override
  public int update(final List<? extends INewCamEntity> list) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfINewCamEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every camera row in one transaction, regardless of house or sync value.
   */
  @Override
  public void clearAll() {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it is handed back even when execution throws; skipping release would
    // leave it marked as in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Binds password first and deviceId third to follow the SQL text, not the parameter list. A null
   * deviceId binds NULL, which matches no row, so the call then changes nothing.
   */
  @Override
  public void updatePassword(String deviceId, String password, int houseId, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassword.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (password == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, password);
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
      // executeUpdateDelete returns the number of affected rows, but that count is discarded here,
      // so the caller cannot tell whether the device existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePassword.release(_stmt);
    }
  }

  /**
   * Writes the given sync value exactly as passed and stamps syncTime. Passing 3 hides the camera
   * from every query that filters with sync != 3.
   */
  @Override
  public void updateMode(String deviceId, int houseId, int sync, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMode.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sync);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMode.release(_stmt);
    }
  }

  /**
   * The arguments arrive as deviceId, houseId, quality, syncTime and are bound as quality,
   * syncTime, deviceId, houseId. A null quality stores NULL, which getQuality later returns as
   * null, just as it does for a missing row.
   */
  @Override
  public void changeQuality(String deviceId, int houseId, String quality, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeQuality.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (quality == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, quality);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeQuality.release(_stmt);
    }
  }

  /**
   * Example: houseId 2, oldRoom "Hall", newRoom "Lobby" sets room to "Lobby" and stamps syncTime
   * on every house-2 row whose room is "Hall" and whose sync is not 3. A null oldRoom binds NULL,
   * and `room = NULL` never matches, so cameras without a room are never renamed here.
   */
  @Override
  public void renameRoom(int houseId, String newRoom, String oldRoom, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (newRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newRoom);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 3;
      // houseId goes to position 3 and oldRoom to position 4, following the WHERE clause rather
      // than the method's argument order.
      _stmt.bindLong(_argIndex, houseId);
      _argIndex = 4;
      if (oldRoom == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldRoom);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameRoom.release(_stmt);
    }
  }

  /**
   * Sets only the name and syncTime of one device in one house; a null name is stored as NULL.
   */
  @Override
  public void updateName(String deviceId, int houseId, String name, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    __db.beginTransaction();
    try {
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  /**
   * Booleans become 1 or 0 before binding. Example: alarm=true, record=false, siren=true binds 1,
   * 0, 1 at positions 1 to 3, then notify, syncTime, deviceId and houseId at positions 4 to 7.
   */
  @Override
  public void updateSettings(String deviceId, int houseId, boolean alarm, boolean record,
      boolean siren, String notify, long syncTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettings.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = alarm ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      final int _tmp_1;
      _tmp_1 = record ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _argIndex = 3;
      final int _tmp_2;
      _tmp_2 = siren ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_2);
      _argIndex = 4;
      if (notify == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notify);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, syncTime);
      _argIndex = 6;
      if (deviceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceId);
      }
      _argIndex = 7;
      _stmt.bindLong(_argIndex, houseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSettings.release(_stmt);
    }
  }

  /**
   * Returns a Flowable that runs the house query and runs it again whenever INewCams is
   * invalidated, emitting a fresh list each time. Unlike allCameras, this includes rows whose sync
   * is 3, and houseId is bound once, before anyone subscribes.
   */
  @Override
  public Flowable<List<INewCamEntity>> getForHouse(int houseId) {
    final String _sql = " SELECT * FROM INewCams\n                     WHERE houseId == ? ";
    // Reserves a pooled query with one argument slot. It is released only in the callable's
    // finalize, not after each run, because the same bound statement is executed again on every
    // emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The table-name array tells Room which table to watch, so writes that touch only other tables
    // do not trigger a new query.
    return RxRoom.createFlowable(__db, new String[]{"INewCams"}, new Callable<List<INewCamEntity>>() {
      @Override
      public List<INewCamEntity> call() throws Exception {
        // Each emission opens a new cursor and closes it in finally, so no cursor outlives a
        // single run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
          // table that lacks any of these fifteen columns fails the query instead of leaving
          // fields unset.
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
          final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
          final int _cursorIndexOfSiren = _cursor.getColumnIndexOrThrow("siren");
          final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
          final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          // getCount sizes the list up front. When no row matches, the loop never runs and an
          // empty list, not null, is returned.
          final List<INewCamEntity> _result = new ArrayList<INewCamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final INewCamEntity _item;
            _item = new INewCamEntity();
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _item.setPassword(_tmpPassword);
            final boolean _tmpRecord;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRecord);
            // Any nonzero integer counts as true; for example a stored 2 comes back as true.
            _tmpRecord = _tmp != 0;
            _item.setRecord(_tmpRecord);
            final boolean _tmpAlarm;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
            _tmpAlarm = _tmp_1 != 0;
            _item.setAlarm(_tmpAlarm);
            final boolean _tmpSiren;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSiren);
            _tmpSiren = _tmp_2 != 0;
            _item.setSiren(_tmpSiren);
            final String _tmpNotify;
            _tmpNotify = _cursor.getString(_cursorIndexOfNotify);
            _item.setNotify(_tmpNotify);
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            _item.setQuality(_tmpQuality);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpId;
            // The deviceId column fills the entity's id property, mirroring position 8 of the
            // insert.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            _item.setRoom(_tmpRoom);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final boolean _tmpHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_3 != 0;
            _item.setHidden(_tmpHidden);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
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
        }
      }

      // Hands the pooled statement back only when the callable itself is finalized, since the
      // Flowable may run the query again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same SQL as getForHouse, but it runs once on the calling thread and returns a plain list; rows
   * whose sync is 3 are included.
   */
  @Override
  public List<INewCamEntity> getCameras(int houseId) {
    final String _sql = " SELECT * FROM INewCams\n                     WHERE houseId == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
      final int _cursorIndexOfSiren = _cursor.getColumnIndexOrThrow("siren");
      final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final List<INewCamEntity> _result = new ArrayList<INewCamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final INewCamEntity _item;
        _item = new INewCamEntity();
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final boolean _tmpRecord;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRecord);
        _tmpRecord = _tmp != 0;
        _item.setRecord(_tmpRecord);
        final boolean _tmpAlarm;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_1 != 0;
        _item.setAlarm(_tmpAlarm);
        final boolean _tmpSiren;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSiren);
        _tmpSiren = _tmp_2 != 0;
        _item.setSiren(_tmpSiren);
        final String _tmpNotify;
        _tmpNotify = _cursor.getString(_cursorIndexOfNotify);
        _item.setNotify(_tmpNotify);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        _item.setQuality(_tmpQuality);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _item.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _item.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        _item.setHidden(_tmpHidden);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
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
      // The statement is released right after the cursor closes, because this one-shot query never
      // runs again.
      _statement.release();
    }
  }

  /**
   * Runs LIMIT 1 and reads with moveToFirst, so it yields at most one entity. The result is null
   * when nothing matches, including when deviceId is null, because `deviceId == NULL` never holds.
   */
  @Override
  public INewCamEntity getCamera(String deviceId, int houseId) {
    final String _sql = " SELECT * FROM INewCams\n                     WHERE houseId == ?\n                      AND deviceId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
      final int _cursorIndexOfSiren = _cursor.getColumnIndexOrThrow("siren");
      final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final INewCamEntity _result;
      // moveToFirst returns false on an empty result, and then the method returns null rather than
      // an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new INewCamEntity();
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final boolean _tmpRecord;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRecord);
        _tmpRecord = _tmp != 0;
        _result.setRecord(_tmpRecord);
        final boolean _tmpAlarm;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_1 != 0;
        _result.setAlarm(_tmpAlarm);
        final boolean _tmpSiren;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSiren);
        _tmpSiren = _tmp_2 != 0;
        _result.setSiren(_tmpSiren);
        final String _tmpNotify;
        _tmpNotify = _cursor.getString(_cursorIndexOfNotify);
        _result.setNotify(_tmpNotify);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        _result.setQuality(_tmpQuality);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _result.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _result.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _result.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        _result.setHidden(_tmpHidden);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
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

  /**
   * Searches every house. With LIMIT 1 and no ORDER BY, a deviceId present in several houses
   * returns one of those rows in no defined order, and rows whose sync is 3 are not excluded.
   */
  @Override
  public INewCamEntity getCamera(String deviceId) {
    final String _sql = " SELECT * FROM INewCams\n                     WHERE deviceId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
      final int _cursorIndexOfSiren = _cursor.getColumnIndexOrThrow("siren");
      final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final INewCamEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new INewCamEntity();
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final boolean _tmpRecord;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRecord);
        _tmpRecord = _tmp != 0;
        _result.setRecord(_tmpRecord);
        final boolean _tmpAlarm;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_1 != 0;
        _result.setAlarm(_tmpAlarm);
        final boolean _tmpSiren;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSiren);
        _tmpSiren = _tmp_2 != 0;
        _result.setSiren(_tmpSiren);
        final String _tmpNotify;
        _tmpNotify = _cursor.getString(_cursorIndexOfNotify);
        _result.setNotify(_tmpNotify);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        _result.setQuality(_tmpQuality);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _result.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _result.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _result.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        _result.setHidden(_tmpHidden);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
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

  /**
   * One-shot read across all houses that skips rows whose sync equals 3; it returns an empty list
   * when every row is filtered out.
   */
  @Override
  public List<INewCamEntity> allCameras() {
    final String _sql = "SELECT * FROM INewCams WHERE sync != 3";
    // The query takes no parameters, so zero argument slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
      final int _cursorIndexOfSiren = _cursor.getColumnIndexOrThrow("siren");
      final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
      final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
      final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
      final List<INewCamEntity> _result = new ArrayList<INewCamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final INewCamEntity _item;
        _item = new INewCamEntity();
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final boolean _tmpRecord;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRecord);
        _tmpRecord = _tmp != 0;
        _item.setRecord(_tmpRecord);
        final boolean _tmpAlarm;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_1 != 0;
        _item.setAlarm(_tmpAlarm);
        final boolean _tmpSiren;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSiren);
        _tmpSiren = _tmp_2 != 0;
        _item.setSiren(_tmpSiren);
        final String _tmpNotify;
        _tmpNotify = _cursor.getString(_cursorIndexOfNotify);
        _item.setNotify(_tmpNotify);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        _item.setQuality(_tmpQuality);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdInHouse;
        _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
        _item.setIdInHouse(_tmpIdInHouse);
        final String _tmpRoom;
        _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        _item.setRoom(_tmpRoom);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        _item.setHidden(_tmpHidden);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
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
      _statement.release();
    }
  }

  /**
   * The observable form of allCameras: same SQL and the same sync filter, queried again on each
   * INewCams invalidation. The statement is held until the callable is finalized.
   */
  @Override
  public Flowable<List<INewCamEntity>> allDevicesFlowable() {
    final String _sql = "SELECT * FROM INewCams WHERE sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"INewCams"}, new Callable<List<INewCamEntity>>() {
      @Override
      public List<INewCamEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
          final int _cursorIndexOfAlarm = _cursor.getColumnIndexOrThrow("alarm");
          final int _cursorIndexOfSiren = _cursor.getColumnIndexOrThrow("siren");
          final int _cursorIndexOfNotify = _cursor.getColumnIndexOrThrow("notify");
          final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("quality");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfIdInHouse = _cursor.getColumnIndexOrThrow("idInHouse");
          final int _cursorIndexOfRoom = _cursor.getColumnIndexOrThrow("room");
          final int _cursorIndexOfHouseId = _cursor.getColumnIndexOrThrow("houseId");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
          final int _cursorIndexOfSyncTime = _cursor.getColumnIndexOrThrow("syncTime");
          final List<INewCamEntity> _result = new ArrayList<INewCamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final INewCamEntity _item;
            _item = new INewCamEntity();
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _item.setPassword(_tmpPassword);
            final boolean _tmpRecord;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRecord);
            _tmpRecord = _tmp != 0;
            _item.setRecord(_tmpRecord);
            final boolean _tmpAlarm;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
            _tmpAlarm = _tmp_1 != 0;
            _item.setAlarm(_tmpAlarm);
            final boolean _tmpSiren;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSiren);
            _tmpSiren = _tmp_2 != 0;
            _item.setSiren(_tmpSiren);
            final String _tmpNotify;
            _tmpNotify = _cursor.getString(_cursorIndexOfNotify);
            _item.setNotify(_tmpNotify);
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            _item.setQuality(_tmpQuality);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIdInHouse;
            _tmpIdInHouse = _cursor.getString(_cursorIndexOfIdInHouse);
            _item.setIdInHouse(_tmpIdInHouse);
            final String _tmpRoom;
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            _item.setRoom(_tmpRoom);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final boolean _tmpHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_3 != 0;
            _item.setHidden(_tmpHidden);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the quality column, hence getString(0). It returns null both when no row matches
   * and when the stored quality is NULL, so a caller cannot tell the two apart. Without LIMIT,
   * only the first row is read.
   */
  @Override
  public String getQuality(String deviceId, int houseId) {
    final String _sql = "SELECT quality FROM INewCams WHERE deviceId == ? AND houseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      String _result = null;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * DISTINCT collapses repeated names: three cameras in "Hall" and one in "Yard" give two entries.
   * Rows whose sync is 3 are excluded, so a room that holds only such rows is not listed. Without
   * ORDER BY the order is unspecified.
   */
  @Override
  public List<String> rooms(int house) {
    final String _sql = "SELECT DISTINCT room FROM INewCams WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, house);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A room stored as NULL comes back as a null element, and SQLite's DISTINCT keeps only one
        // such null.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
