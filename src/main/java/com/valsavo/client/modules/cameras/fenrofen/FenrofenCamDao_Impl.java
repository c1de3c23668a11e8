/*
 * Persists FenrofenCamEntity objects as rows of the MiariCams table and reads them back for
 * FenrofenCamDao. A camera row is identified by the pair houseId and deviceId: the entity update
 * and delete statements match on both, and the single-row reads look up the same pair. The five
 * UPDATE statements are compiled once in the constructor and acquired and released around each
 * call, and every write runs in its own transaction. The reads that return entities map each row
 * through one cursor converter, which is why they select every column. Rows whose sync is 3 are
 * left out of getActiveCams, getRoomNames and renameRoom, but not of the other reads.
 */
package com.valsavo.client.modules.cameras.fenrofen;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.base.room.dao.BaseDao;
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of FenrofenCamDao over the MiariCams table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FenrofenCamDao_Impl extends FenrofenCamDao {
  // The database that every statement, query and transaction in this class runs against; it also
  // serves as the lock and invalidation tracker behind the flows.
  private final RoomDatabase __db;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement to each caller that
  // acquires it; a caller acquiring it while it is in use gets a fresh one. Each method below
  // releases what it acquired in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuality;

  private final SharedSQLiteStatement __preparedStmtOfRenameRoom;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSync;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSettings;

  private final EntityInsertionAdapter<FenrofenCamEntity> __insertionAdapterOfFenrofenCamEntity;

  private final EntityDeletionOrUpdateAdapter<FenrofenCamEntity> __updateAdapterOfFenrofenCamEntity;

  private final EntityDeletionOrUpdateAdapter<FenrofenCamEntity> __deletionAdapterOfFenrofenCamEntity;

  public FenrofenCamDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateQuality = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: quality, syncTime, deviceId, houseId; updateQuality binds them in
        // that order. Only the row of that one camera in that one house changes, and a pair with
        // no row changes nothing.
        final String _query = "UPDATE MiariCams SET quality = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameRoom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: new room, syncTime, houseId, old room. Every row of the house
        // whose room equals the old name is moved to the new name, except rows with sync 3, which
        // keep the old room.
        final String _query = "UPDATE MiariCams SET room = ?, syncTime = ? WHERE houseId == ? AND room = ? AND sync != 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: sync, syncTime, deviceId, houseId. Setting sync to 3 here is what
        // later hides the row from getActiveCams, getRoomNames and renameRoom.
        final String _query = "UPDATE MiariCams SET sync = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: name, syncTime, deviceId, houseId.
        final String _query = "UPDATE MiariCams SET name = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSettings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: alarm, record, siren, notify, syncTime, deviceId, houseId. This
        // puts alarm before record, while the insert statement lists record first; each bind
        // follows its own statement.
        final String _query = "UPDATE MiariCams SET alarm = ?, record = ?, siren = ?, notify = ?, syncTime = ? WHERE deviceId == ? AND houseId == ?";
        return _query;
      }
    };
    this.__insertionAdapterOfFenrofenCamEntity = new EntityInsertionAdapter<FenrofenCamEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Eighteen columns and eighteen placeholders; the bind method below must set positions 1
          // to 18 in exactly this column order. OR REPLACE means a new row that conflicts with an
          // existing one on a key or unique constraint deletes the old row and takes its place,
          // instead of failing.
          return "INSERT OR REPLACE INTO `MiariCams` (`record`,`alarm`,`siren`,`notify`,`mute`,`quality`,`model`,`created_at`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final FenrofenCamEntity entity) {
          // Booleans are stored as 1 or 0; the cursor converter reads any non-zero value back as
          // true.
          final int _tmp_1 = entity.getRecord() ? 1 : 0;
          stmt.bindLong(1, _tmp_1);
          final int _tmp_2 = entity.getAlarm() ? 1 : 0;
          stmt.bindLong(2, _tmp_2);
          final int _tmp_3 = entity.getSiren() ? 1 : 0;
          stmt.bindLong(3, _tmp_3);
          // A null string is bound as SQL NULL, because bindString does not take null.
          if (entity.getNotify() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getNotify());
          }
          final int _tmp_5 = entity.getMute() ? 1 : 0;
          stmt.bindLong(5, _tmp_5);
          if (entity.getQuality() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getQuality());
          }
          if (entity.getModel() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getModel());
          }
          // createdAt, houseId, sync and syncTime are bound without a null check since their
          // getters return primitives.
          stmt.bindLong(8, entity.getCreatedAt());
          if (entity.getId() == null) {
            stmt.bindNull(9);
          } else {
            // The entity's id is what fills the deviceId column, the second half of the row's key.
            stmt.bindString(9, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getRoom());
          }
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(12);
          } else {
            // houseIdV5 goes into the text column house_id, which is separate from the integer
            // houseId column at position 15 that forms part of the key.
            stmt.bindString(12, entity.getHouseIdV5());
          }
          final int _tmp_13 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(13, _tmp_13);
          final int _tmp_14 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(14, _tmp_14);
          stmt.bindLong(15, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, entity.getName());
          }
          stmt.bindLong(17, entity.getSync());
          stmt.bindLong(18, entity.getSyncTime());
        }
      };
    this.__updateAdapterOfFenrofenCamEntity = new EntityDeletionOrUpdateAdapter<FenrofenCamEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Positions 1 to 18 set every column in the insert order, and positions 19 and 20 select
          // the row by houseId and deviceId. OR ABORT makes a constraint violation throw and undo
          // this statement.
          return "UPDATE OR ABORT `MiariCams` SET `record` = ?,`alarm` = ?,`siren` = ?,`notify` = ?,`mute` = ?,`quality` = ?,`model` = ?,`created_at` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final FenrofenCamEntity entity) {
          final int _tmp_1 = entity.getRecord() ? 1 : 0;
          stmt.bindLong(1, _tmp_1);
          final int _tmp_2 = entity.getAlarm() ? 1 : 0;
          stmt.bindLong(2, _tmp_2);
          final int _tmp_3 = entity.getSiren() ? 1 : 0;
          stmt.bindLong(3, _tmp_3);
          if (entity.getNotify() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getNotify());
          }
          final int _tmp_5 = entity.getMute() ? 1 : 0;
          stmt.bindLong(5, _tmp_5);
          if (entity.getQuality() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getQuality());
          }
          if (entity.getModel() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getModel());
          }
          stmt.bindLong(8, entity.getCreatedAt());
          if (entity.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getRoom());
          }
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getHouseIdV5());
          }
          final int _tmp_13 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(13, _tmp_13);
          final int _tmp_14 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(14, _tmp_14);
          stmt.bindLong(15, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, entity.getName());
          }
          stmt.bindLong(17, entity.getSync());
          stmt.bindLong(18, entity.getSyncTime());
          // The WHERE values come from the same entity as the SET values, so an update rewrites a
          // row in place and never moves it to another house or id. An entity with no matching row
          // changes nothing and adds 0 to the count.
          stmt.bindLong(19, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, entity.getId());
          }
        }
      };
    this.__deletionAdapterOfFenrofenCamEntity = new EntityDeletionOrUpdateAdapter<FenrofenCamEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Only houseId and the entity's id are bound; the entity's other fields play no part in
          // which row is deleted.
          return "DELETE FROM `MiariCams` WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final FenrofenCamEntity entity) {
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
  public Flow<List<FenrofenCamEntity>> getActiveCams(final int houseId) {
    // The active list of a house leaves out rows with sync 3.
    final String _sql = "SELECT * FROM MiariCams WHERE sync != 3 AND houseId = ?";
    // The argument count passed to acquire must equal the number of placeholders, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // The flow observes the MiariCams table and runs this Callable again after each change,
    // reusing the same bound statement, so the statement cannot be released after one run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MiariCams"}, new Callable<List<FenrofenCamEntity>>() {
      @Override
      public List<FenrofenCamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count; an empty result gives an empty list, not null.
          final List<FenrofenCamEntity> _result = new ArrayList<FenrofenCamEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FenrofenCamEntity _item_1 = __entityCursorConverter_FenrofenCamEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable itself is garbage collected, because the flow may run it
        // any number of times.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<FenrofenCamEntity>> observeCams(final int houseId) {
    // Unlike getActiveCams, this returns every row of the house, including those with sync 3.
    final String _sql = "SELECT * FROM MiariCams WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MiariCams"}, new Callable<List<FenrofenCamEntity>>() {
      @Override
      public List<FenrofenCamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FenrofenCamEntity> _result = new ArrayList<FenrofenCamEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FenrofenCamEntity _item_1 = __entityCursorConverter_FenrofenCamEntity(_cursor);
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

  @Override
  public Object updateQuality(final String id, final int houseId, final String quality, final long syncTime, final Continuation<? super Unit> $completion) {
    // Passing true runs the call on Room's transaction executor, and the result is delivered to
    // the suspended caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuality.acquire();
        int _argIndex = 1;
        // _argIndex walks the placeholders from 1 to 4 in the order of the SQL text; a null
        // quality is stored as NULL.
        if (quality == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, quality);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
        // The statement runs inside a transaction: setTransactionSuccessful is reached only when
        // executeUpdateDelete returns, so a throw leaves the transaction unmarked and
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          // The number of changed rows is discarded; a camera that is not found still completes
          // normally with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement goes back to the shared holder whether the update succeeded or threw.
          __preparedStmtOfUpdateQuality.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCamByDeviceId(final String id, final int houseId, final Continuation<? super FenrofenCamEntity> $completion) {
    // Here houseId is the first placeholder and deviceId the second, the reverse of the UPDATE
    // statements, and the binds below follow this order.
    final String _sql = " SELECT * FROM MiariCams\n                 WHERE houseId == ?\n                  AND deviceId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    // The signal lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FenrofenCamEntity>() {
      @Override
      public FenrofenCamEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FenrofenCamEntity _result;
          // With no matching row the method returns null; LIMIT 1 means at most one row is ever
          // mapped.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_FenrofenCamEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so its statement is released as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<FenrofenCamEntity> observeCamByDeviceId(final String id, final int houseId) {
    // The flow emits null while the camera has no row. Change tracking covers the whole MiariCams
    // table, so it also re-queries and emits again after changes to other cameras' rows.
    final String _sql = " SELECT * FROM MiariCams WHERE houseId == ? AND deviceId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MiariCams"}, new Callable<FenrofenCamEntity>() {
      @Override
      public FenrofenCamEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FenrofenCamEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_FenrofenCamEntity(_cursor);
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
  public Object getCamsByHouse(final int houseId, final Continuation<? super List<FenrofenCamEntity>> $completion) {
    // All rows of the house, including those with sync 3, read once rather than observed.
    final String _sql = " SELECT * FROM MiariCams WHERE houseId == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FenrofenCamEntity>>() {
      @Override
      public List<FenrofenCamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FenrofenCamEntity> _result = new ArrayList<FenrofenCamEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FenrofenCamEntity _item_1 = __entityCursorConverter_FenrofenCamEntity(_cursor);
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

  @Override
  public Object renameRoom(final int houseId, final String newName, final String oldName, final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Placeholders in order: new name, syncTime, houseId, old name.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameRoom.acquire();
        int _argIndex = 1;
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newName);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex++;
        _stmt.bindLong(_argIndex, houseId);
        _argIndex++;
        // SQL never treats room = NULL as true, so a null old name renames no row, even rows whose
        // room is NULL.
        if (oldName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, oldName);
        }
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

  @Override
  public Object getRoomNames(final int houseId, final Continuation<? super List<String>> $completion) {
    // DISTINCT gives each room name once, and with no ORDER BY the order of the names is not
    // defined.
    final String _sql = "SELECT DISTINCT room FROM MiariCams WHERE houseId = ? AND sync != 3";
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
            // A NULL room is kept as a null element rather than skipped, so the list can contain
            // null.
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              // Column 0 is the only column this query selects, so it is read by position instead
              // of through the converter.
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

  @Override
  public Object updateSync(final String id, final int houseId, final int sync, final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSync.acquire();
        int _argIndex = 1;
        // The sync value is written as given; for example updateSync(id, 5, 3, t) takes that
        // camera out of getActiveCams(5) and out of the names from getRoomNames(5).
        _stmt.bindLong(_argIndex, sync);
        _argIndex++;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateSync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateName(final String id, final int houseId, final String name, final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSettings(final String id, final int houseId, final boolean alarm, final boolean record, final boolean siren, final String notify, final long syncTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettings.acquire();
        int _argIndex = 1;
        // Each boolean becomes 1 or 0 before binding, as in the entity insert.
        final int _tmp_alarm = alarm ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_alarm);
        _argIndex++;
        final int _tmp_record = record ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_record);
        _argIndex++;
        final int _tmp_siren = siren ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_siren);
        _argIndex++;
        // A null notify clears the stored value to NULL.
        if (notify == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, notify);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, syncTime);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateSettings.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends FenrofenCamEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // One row id per entity, in the order of the list. The whole list shares one
          // transaction, so a failure part way rolls back the rows already inserted; an empty list
          // returns an empty array.
          final long[] _result = __insertionAdapterOfFenrofenCamEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long[] insertNotSuspend(final FenrofenCamEntity... obj) {
    // This blocking insert throws when called from inside a suspending transaction, and
    // beginTransaction also refuses the main thread unless the database allows main-thread
    // queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array is inserted like the list form, with one row id per entity.
      final long[] _result = __insertionAdapterOfFenrofenCamEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends FenrofenCamEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple returns how many rows were changed; entities with no matching row add
          // nothing.
          _total += __updateAdapterOfFenrofenCamEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends FenrofenCamEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The total counts only rows that existed and were deleted.
          _total += __deletionAdapterOfFenrofenCamEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final FenrofenCamEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Same as the list insert, for an array.
          final long[] _result = __insertionAdapterOfFenrofenCamEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FenrofenCamEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same as the list update, for an array.
          _total += __updateAdapterOfFenrofenCamEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FenrofenCamEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same as the list delete, for an array.
          _total += __deletionAdapterOfFenrofenCamEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a primitive or a string and needs no type converter.
    return Collections.emptyList();
  }

  // Maps the current cursor row to a new entity. Each column index is looked up by name, and
  // getColumnIndexOrThrow throws when a column is absent, so every query that uses this converter
  // must return all eighteen columns.
  private FenrofenCamEntity __entityCursorConverter_FenrofenCamEntity(final Cursor _cursor) {
    final int _cursorIndexOf_record = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
    final int _cursorIndexOf_alarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
    final int _cursorIndexOf_siren = CursorUtil.getColumnIndexOrThrow(_cursor, "siren");
    final int _cursorIndexOf_notify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
    final int _cursorIndexOf_mute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
    final int _cursorIndexOf_quality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
    final int _cursorIndexOf_model = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
    final int _cursorIndexOf_created_at = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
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
    // Any non-zero integer reads back as true.
    final boolean _tmp_record = _cursor.getInt(_cursorIndexOf_record) != 0;
    final boolean _tmp_alarm = _cursor.getInt(_cursorIndexOf_alarm) != 0;
    final boolean _tmp_siren = _cursor.getInt(_cursorIndexOf_siren) != 0;
    final String _tmp_notify;
    if (_cursor.isNull(_cursorIndexOf_notify)) {
      _tmp_notify = null;
    } else {
      _tmp_notify = _cursor.getString(_cursorIndexOf_notify);
    }
    final boolean _tmp_mute = _cursor.getInt(_cursorIndexOf_mute) != 0;
    final String _tmp_quality;
    if (_cursor.isNull(_cursorIndexOf_quality)) {
      _tmp_quality = null;
    } else {
      _tmp_quality = _cursor.getString(_cursorIndexOf_quality);
    }
    final String _tmp_model;
    if (_cursor.isNull(_cursorIndexOf_model)) {
      _tmp_model = null;
    } else {
      _tmp_model = _cursor.getString(_cursorIndexOf_model);
    }
    // A NULL in a number column reads back as 0 through getInt and getLong.
    final long _tmp_created_at = _cursor.getLong(_cursorIndexOf_created_at);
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
    final long _tmp_syncTime = _cursor.getLong(_cursorIndexOf_syncTime);
    final FenrofenCamEntity _item;
    // The entity is built with its no-argument constructor and then has every field set from the
    // row.
    _item = new FenrofenCamEntity();
    _item.setRecord(_tmp_record);
    _item.setAlarm(_tmp_alarm);
    _item.setSiren(_tmp_siren);
    _item.setNotify(_tmp_notify);
    _item.setMute(_tmp_mute);
    _item.setQuality(_tmp_quality);
    _item.setModel(_tmp_model);
    _item.setCreatedAt(_tmp_created_at);
    // The deviceId column fills the entity's id, mirroring the insert binding.
    _item.setId(_tmp_deviceId);
    _item.setIdInHouse(_tmp_idInHouse);
    _item.setRoom(_tmp_room);
    // The text column house_id fills houseIdV5, while the integer houseId column fills houseId.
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
