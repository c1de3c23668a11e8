/*
 * Supplies the bodies of the DAO's abstract methods against the database held in __db. The
 * constructor builds one statement adapter for each kind of write; each adapter pairs an SQL text
 * with a bind method that copies entity getters into numbered parameters. Write methods run these
 * adapters inside a transaction, which is committed only when no exception escapes. Read methods
 * acquire a pooled query, bind their arguments in order and turn each cursor row into an entity
 * through the two private cursor converter methods. One-shot reads release their query as soon as
 * they finish, while Flow reads keep it for every re-run.
 */
package com.valsavo.client.modules.cameras.yoosee.data;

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
import com.valsavo.client.base.room.converters.DeviceViewConverter;
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity;
import com.valsavo.client.modules.cameras.yoosee.data.YooseeSenserEntity;
import com.valsavo.client.modules.devices.DeviceView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of YooseeCamDao over the YooseeCamEntity, YooseeSenserEntity tables.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YooseeCamDao_Impl extends YooseeCamDao {
  // All adapters, queries and transactions in this class run against this one database.
  private final RoomDatabase __db;

  // Converts a sensor's DeviceView icon to and from the string kept in the icon column. The two
  // sensor adapters and the sensor cursor converter all use this one instance.
  private final DeviceViewConverter __deviceViewConverter = new DeviceViewConverter();

  // Shared by the single, list, array and blocking camera inserts, so all of them use the same
  // REPLACE behaviour.
  private final EntityInsertionAdapter<YooseeCamEntity> __insertionAdapterOfYooseeCamEntity;

  // Finds the row to update by the houseId and deviceId pair, the same key used by the deletion
  // adapter.
  private final EntityDeletionOrUpdateAdapter<YooseeCamEntity> __updateAdapterOfYooseeCamEntity;

  private final EntityDeletionOrUpdateAdapter<YooseeCamEntity> __deletionAdapterOfYooseeCamEntity;

  // Compiled statement behind deleteSensor, reused across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSensor;

  private final EntityInsertionAdapter<YooseeSenserEntity> __insertionAdapterOfYooseeSenserEntity;

  private final EntityDeletionOrUpdateAdapter<YooseeSenserEntity> __updateAdapterOfYooseeSenserEntity;

  // Every adapter gets the same database, so writes made through any of them join that database's
  // current transaction.
  public YooseeCamDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYooseeCamEntity = new EntityInsertionAdapter<YooseeCamEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // The order of these 20 columns sets the parameter numbers used in bind. Adding or
          // moving a column means changing this text and bind together. With OR REPLACE, a row
          // that clashes on a unique key is removed and the new row is written in its place.
          return "INSERT OR REPLACE INTO `YooseeCamEntity` (`password`,`record`,`alarm`,`siren`,`motion_sensor`,`notify`,`quality`,`model`,`p2ptype`,`created_at`,`deviceId`,`idInHouse`,`room`,`house_id`,`favorite`,`hidden`,`houseId`,`name`,`sync`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        // Nullable strings are bound as SQL NULL explicitly. Booleans are bound as 1 or 0; for
        // example, record true becomes 1, and the cursor converter reads any non-zero value back
        // as true.
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final YooseeCamEntity entity) {
          if (entity.getPassword() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getPassword());
          }
          final int _tmp_2 = entity.getRecord() ? 1 : 0;
          stmt.bindLong(2, _tmp_2);
          final int _tmp_3 = entity.getAlarm() ? 1 : 0;
          stmt.bindLong(3, _tmp_3);
          final int _tmp_4 = entity.getSiren() ? 1 : 0;
          stmt.bindLong(4, _tmp_4);
          final int _tmp_5 = entity.getMotionSensor() ? 1 : 0;
          stmt.bindLong(5, _tmp_5);
          if (entity.getNotify() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getNotify());
          }
          stmt.bindLong(7, entity.getQuality());
          if (entity.getModel() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, entity.getModel());
          }
          stmt.bindLong(9, entity.getP2pType());
          stmt.bindLong(10, entity.getCreatedAt());
          // The entity's id is stored in the deviceId column, which is also half of the key used
          // by the update and the delete.
          if (entity.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getRoom());
          }
          // house_id holds the string from getHouseIdV5. It is a separate column from the integer
          // houseId bound at 17, and only houseId is used in the queries' WHERE clauses.
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getHouseIdV5());
          }
          final int _tmp_15 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(15, _tmp_15);
          final int _tmp_16 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(16, _tmp_16);
          stmt.bindLong(17, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, entity.getName());
          }
          stmt.bindLong(19, entity.getSync());
          stmt.bindLong(20, entity.getSyncTime());
        }
      };
    this.__updateAdapterOfYooseeCamEntity = new EntityDeletionOrUpdateAdapter<YooseeCamEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Every column is rewritten, the key columns included, and the row is found by houseId
          // and deviceId. Because the key values in SET and WHERE come from the same entity, the
          // key stays the same. OR ABORT makes a constraint violation throw, and the transaction
          // in update then rolls back.
          return "UPDATE OR ABORT `YooseeCamEntity` SET `password` = ?,`record` = ?,`alarm` = ?,`siren` = ?,`motion_sensor` = ?,`notify` = ?,`quality` = ?,`model` = ?,`p2ptype` = ?,`created_at` = ?,`deviceId` = ?,`idInHouse` = ?,`room` = ?,`house_id` = ?,`favorite` = ?,`hidden` = ?,`houseId` = ?,`name` = ?,`sync` = ?,`syncTime` = ? WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final YooseeCamEntity entity) {
          if (entity.getPassword() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getPassword());
          }
          final int _tmp_2 = entity.getRecord() ? 1 : 0;
          stmt.bindLong(2, _tmp_2);
          final int _tmp_3 = entity.getAlarm() ? 1 : 0;
          stmt.bindLong(3, _tmp_3);
          final int _tmp_4 = entity.getSiren() ? 1 : 0;
          stmt.bindLong(4, _tmp_4);
          final int _tmp_5 = entity.getMotionSensor() ? 1 : 0;
          stmt.bindLong(5, _tmp_5);
          if (entity.getNotify() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getNotify());
          }
          stmt.bindLong(7, entity.getQuality());
          if (entity.getModel() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, entity.getModel());
          }
          stmt.bindLong(9, entity.getP2pType());
          stmt.bindLong(10, entity.getCreatedAt());
          if (entity.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, entity.getId());
          }
          if (entity.getIdInHouse() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, entity.getIdInHouse());
          }
          if (entity.getRoom() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getRoom());
          }
          if (entity.getHouseIdV5() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getHouseIdV5());
          }
          final int _tmp_15 = entity.getFavorite() ? 1 : 0;
          stmt.bindLong(15, _tmp_15);
          final int _tmp_16 = entity.getHidden() ? 1 : 0;
          stmt.bindLong(16, _tmp_16);
          stmt.bindLong(17, entity.getHouseId());
          if (entity.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, entity.getName());
          }
          stmt.bindLong(19, entity.getSync());
          stmt.bindLong(20, entity.getSyncTime());
          // Parameters 21 and 22 repeat houseId and id for the WHERE clause. For example, houseId
          // 7 and id "a" target the row with houseId = 7 AND deviceId = 'a'. A null id binds NULL,
          // and since = NULL never matches in SQL, the update then changes no rows and returns 0.
          stmt.bindLong(21, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, entity.getId());
          }
        }
      };
    this.__deletionAdapterOfYooseeCamEntity = new EntityDeletionOrUpdateAdapter<YooseeCamEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Only the key fields of the entity matter here; all other fields are ignored. A null id
          // binds NULL, so the delete matches no row.
          return "DELETE FROM `YooseeCamEntity` WHERE `houseId` = ? AND `deviceId` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final YooseeCamEntity entity) {
          stmt.bindLong(1, entity.getHouseId());
          if (entity.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getId());
          }
        }
      };
    this.__preparedStmtOfDeleteSensor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // group is quoted because GROUP is an SQL keyword. The parameters run group, item, camId,
        // which is a different order from findSensor's camId, group, item.
        final String _query = "DELETE FROM YooseeSenserEntity WHERE `group` = ? AND item = ? AND camId = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfYooseeSenserEntity = new EntityInsertionAdapter<YooseeSenserEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // primary_id is bound from getId, so with OR REPLACE an insert that reuses an existing
          // primary_id overwrites that sensor row.
          return "INSERT OR REPLACE INTO `YooseeSenserEntity` (`camId`,`primary_id`,`group`,`item`,`icon`,`name`) VALUES (?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final YooseeSenserEntity entity) {
          if (entity.getCamId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getCamId());
          }
          stmt.bindLong(2, entity.getId());
          stmt.bindLong(3, entity.getGroup());
          stmt.bindLong(4, entity.getItem());
          // A null icon skips the converter and is stored as NULL. A non-null icon whose converted
          // string is null is stored as NULL too.
          final String _tmp_5 = entity.getIcon() == null ? null : __deviceViewConverter.fromDeviceView(entity.getIcon());
          if (_tmp_5 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_5);
          }
          if (entity.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getName());
          }
        }
      };
    this.__updateAdapterOfYooseeSenserEntity = new EntityDeletionOrUpdateAdapter<YooseeSenserEntity>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // The row is found by primary_id; parameter 7 repeats getId for the WHERE clause.
          return "UPDATE OR ABORT `YooseeSenserEntity` SET `camId` = ?,`primary_id` = ?,`group` = ?,`item` = ?,`icon` = ?,`name` = ? WHERE `primary_id` = ?";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final YooseeSenserEntity entity) {
          if (entity.getCamId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getCamId());
          }
          stmt.bindLong(2, entity.getId());
          stmt.bindLong(3, entity.getGroup());
          stmt.bindLong(4, entity.getItem());
          final String _tmp_5 = entity.getIcon() == null ? null : __deviceViewConverter.fromDeviceView(entity.getIcon());
          if (_tmp_5 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_5);
          }
          if (entity.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getName());
          }
          stmt.bindLong(7, entity.getId());
        }
      };
  }

  // Runs on Room's write path inside a transaction. insertAndReturnId gives the new row id, and
  // with REPLACE it is the id of the row that took the old one's place.
  @Override
  public Object insert(final YooseeCamEntity camera, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfYooseeCamEntity.insertAndReturnId(camera);
          // The transaction is marked successful before returning; if insertAndReturnId throws,
          // endTransaction in finally rolls the write back instead.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final YooseeCamEntity camera, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns how many rows the statement changed: 0 when no row has this houseId and
          // deviceId, otherwise 1.
          _total += __updateAdapterOfYooseeCamEntity.handle(camera);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final YooseeCamEntity camera, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Returns 1 when the row existed and 0 otherwise, so a caller can tell whether anything
          // was removed.
          _total += __deletionAdapterOfYooseeCamEntity.handle(camera);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The query is acquired and bound once, when the Flow is created, and the same statement is
  // reused on every re-query.
  @Override
  public Flow<List<YooseeCamEntity>> observeAllCameras(final int houseId) {
    final String _sql = "SELECT * FROM YooseeCamEntity WHERE houseId = ? AND sync != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // The table list tells Room which table to watch: any write to YooseeCamEntity makes the Flow
    // run call again and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"YooseeCamEntity"}, new Callable<List<YooseeCamEntity>>() {
      @Override
      public List<YooseeCamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count up front; an empty result gives an empty list,
          // not null.
          final List<YooseeCamEntity> _result = new ArrayList<YooseeCamEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final YooseeCamEntity _item_1 = __entityCursorConverter_YooseeCamEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each emission reuses the statement, so it is only released when this callable is
      // garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<YooseeCamEntity>> observeVisibleCameras(final int houseId) {
    // Differs from observeAllCameras only in the hidden = 0 condition; the mapping and the way the
    // query is reused are the same.
    final String _sql = "SELECT * FROM YooseeCamEntity WHERE houseId = ? AND sync != 3 AND hidden = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"YooseeCamEntity"}, new Callable<List<YooseeCamEntity>>() {
      @Override
      public List<YooseeCamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<YooseeCamEntity> _result = new ArrayList<YooseeCamEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final YooseeCamEntity _item_1 = __entityCursorConverter_YooseeCamEntity(_cursor);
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
  public Object getAllCameras(final Continuation<? super List<YooseeCamEntity>> $completion) {
    final String _sql = "SELECT * FROM YooseeCamEntity WHERE sync != 3";
    // The query takes no parameters, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine cancel a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YooseeCamEntity>>() {
      @Override
      public List<YooseeCamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<YooseeCamEntity> _result = new ArrayList<YooseeCamEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final YooseeCamEntity _item_1 = __entityCursorConverter_YooseeCamEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing in finally returns the query to the pool once per call, whether the read
          // succeeded or threw; this is why one-shot reads never keep their statement.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCamera(final int houseId, final String deviceId, final Continuation<? super YooseeCamEntity> $completion) {
    final String _sql = "SELECT * FROM YooseeCamEntity WHERE houseId = ? AND deviceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    // A null deviceId binds NULL, which matches no row, so the result is null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YooseeCamEntity>() {
      @Override
      public YooseeCamEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final YooseeCamEntity _result;
          // With LIMIT 1 at most one row comes back; an empty cursor gives null, not an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_YooseeCamEntity(_cursor);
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

  @Override
  public Object getCameraById(final String deviceId, final Continuation<? super YooseeCamEntity> $completion) {
    // This query is the same one that getCameraByUuid runs; both look up a camera by deviceId
    // alone, so the first match from any house is returned.
    final String _sql = "SELECT * FROM YooseeCamEntity WHERE deviceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YooseeCamEntity>() {
      @Override
      public YooseeCamEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final YooseeCamEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_YooseeCamEntity(_cursor);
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

  @Override
  public Object getCameraByUuid(final String uuid, final Continuation<? super YooseeCamEntity> $completion) {
    // The uuid argument is matched against the deviceId column.
    final String _sql = "SELECT * FROM YooseeCamEntity WHERE deviceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YooseeCamEntity>() {
      @Override
      public YooseeCamEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final YooseeCamEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_YooseeCamEntity(_cursor);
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

  @Override
  public Object getHouseCameras(final int houseId, final Continuation<? super List<YooseeCamEntity>> $completion) {
    // There is no sync filter, so unlike getAllCameras this also returns rows with sync 3.
    final String _sql = "SELECT * FROM YooseeCamEntity WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YooseeCamEntity>>() {
      @Override
      public List<YooseeCamEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<YooseeCamEntity> _result = new ArrayList<YooseeCamEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final YooseeCamEntity _item_1 = __entityCursorConverter_YooseeCamEntity(_cursor);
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
  public Object findSensor(final String camId, final int group, final int item, final Continuation<? super YooseeSenserEntity> $completion) {
    final String _sql = "SELECT * FROM YooseeSenserEntity WHERE camId = ? AND `group` = ? AND item = ? LIMIT 1";
    // Three parameters are bound in the order camId, group, item, matching the placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (camId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, camId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, group);
    _argIndex++;
    _statement.bindLong(_argIndex, item);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YooseeSenserEntity>() {
      @Override
      public YooseeSenserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final YooseeSenserEntity _result;
          // Returns null when this camera has no sensor with that group and item.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_YooseeSenserEntity(_cursor);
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

  // The shared statement is acquired and bound before the transaction starts. It is released in
  // finally after endTransaction, so the next call can reuse it even if the delete threw.
  @Override
  public Object deleteSensor(final int group, final int item, final String camId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSensor.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, group);
        _argIndex++;
        _stmt.bindLong(_argIndex, item);
        _argIndex++;
        if (camId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, camId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // The count of deleted rows is thrown away; deleting a sensor that does not exist is not
          // an error and still returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSensor.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSensor(final YooseeSenserEntity sensor, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned row id is what addSensor turns into an Int.
          final Long _result = __insertionAdapterOfYooseeSenserEntity.insertAndReturnId(sensor);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSensor(final YooseeSenserEntity sensor, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Returns 0 when no sensor has this primary_id, so the method never creates a row.
          _total += __updateAdapterOfYooseeSenserEntity.handle(sensor);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All rows go in within one transaction, so a failure on any row leaves none of them written.
  // The ids come back in the same order as the input.
  @Override
  public Object insert(final List<? extends YooseeCamEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfYooseeCamEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking variant that runs on the caller's thread. It fails fast when called inside a
  // suspending transaction, and then opens its own transaction like the suspending inserts.
  @Override
  public long[] insertNotSuspend(final YooseeCamEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfYooseeCamEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<? extends YooseeCamEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple adds up the rows changed by each entity, so the total can be smaller
          // than the list size when some keys are missing.
          _total += __updateAdapterOfYooseeCamEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends YooseeCamEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Entities whose key matches no row add 0 to the total.
          _total += __deletionAdapterOfYooseeCamEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final YooseeCamEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Same single-transaction, all-or-nothing behaviour as the list version.
          final long[] _result = __insertionAdapterOfYooseeCamEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final YooseeCamEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Returns the sum of rows changed across the array.
          _total += __updateAdapterOfYooseeCamEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final YooseeCamEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Returns the total number of rows deleted across the array.
          _total += __deletionAdapterOfYooseeCamEntity.handleMultiple(obj);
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
    // No converter has to be supplied from outside; the only converter in use is created directly
    // in the __deviceViewConverter field.
    return Collections.emptyList();
  }

  // Called once per row, so the column indexes are looked up again for each row.
  // getColumnIndexOrThrow throws when a column is missing, which is why every query that uses this
  // converter selects all columns.
  private YooseeCamEntity __entityCursorConverter_YooseeCamEntity(final Cursor _cursor) {
    final int _cursorIndexOf_password = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
    final int _cursorIndexOf_record = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
    final int _cursorIndexOf_alarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
    final int _cursorIndexOf_siren = CursorUtil.getColumnIndexOrThrow(_cursor, "siren");
    final int _cursorIndexOf_motion_sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "motion_sensor");
    final int _cursorIndexOf_notify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
    final int _cursorIndexOf_quality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
    final int _cursorIndexOf_model = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
    final int _cursorIndexOf_p2ptype = CursorUtil.getColumnIndexOrThrow(_cursor, "p2ptype");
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
    final String _tmp_password;
    if (_cursor.isNull(_cursorIndexOf_password)) {
      _tmp_password = null;
    } else {
      _tmp_password = _cursor.getString(_cursorIndexOf_password);
    }
    // Any non-zero value reads as true; for example, a stored 2 gives record true.
    final boolean _tmp_record = _cursor.getInt(_cursorIndexOf_record) != 0;
    final boolean _tmp_alarm = _cursor.getInt(_cursorIndexOf_alarm) != 0;
    final boolean _tmp_siren = _cursor.getInt(_cursorIndexOf_siren) != 0;
    final boolean _tmp_motion_sensor = _cursor.getInt(_cursorIndexOf_motion_sensor) != 0;
    final String _tmp_notify;
    if (_cursor.isNull(_cursorIndexOf_notify)) {
      _tmp_notify = null;
    } else {
      _tmp_notify = _cursor.getString(_cursorIndexOf_notify);
    }
    final int _tmp_quality = _cursor.getInt(_cursorIndexOf_quality);
    final String _tmp_model;
    if (_cursor.isNull(_cursorIndexOf_model)) {
      _tmp_model = null;
    } else {
      _tmp_model = _cursor.getString(_cursorIndexOf_model);
    }
    final int _tmp_p2ptype = _cursor.getInt(_cursorIndexOf_p2ptype);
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
    final YooseeCamEntity _item;
    // The entity is built with its no-argument constructor and then filled through setters, with
    // each column mapped back to the property it was bound from: deviceId to setId, house_id to
    // setHouseIdV5 and houseId to setHouseId.
    _item = new YooseeCamEntity();
    _item.setPassword(_tmp_password);
    _item.setRecord(_tmp_record);
    _item.setAlarm(_tmp_alarm);
    _item.setSiren(_tmp_siren);
    _item.setMotionSensor(_tmp_motion_sensor);
    _item.setNotify(_tmp_notify);
    _item.setQuality(_tmp_quality);
    _item.setModel(_tmp_model);
    _item.setP2pType(_tmp_p2ptype);
    _item.setCreatedAt(_tmp_created_at);
    _item.setId(_tmp_deviceId);
    _item.setIdInHouse(_tmp_idInHouse);
    _item.setRoom(_tmp_room);
    _item.setHouseIdV5(_tmp_house_id);
    _item.setFavorite(_tmp_favorite);
    _item.setHidden(_tmp_hidden);
    _item.setHouseId(_tmp_houseId);
    _item.setName(_tmp_name);
    _item.setSync(_tmp_sync);
    _item.setSyncTime(_tmp_syncTime);
    return _item;
  }

  // Maps a sensor row back to an entity. camId goes through the constructor and every other column
  // through a setter, with primary_id going to setId.
  private YooseeSenserEntity __entityCursorConverter_YooseeSenserEntity(final Cursor _cursor) {
    final int _cursorIndexOf_camId = CursorUtil.getColumnIndexOrThrow(_cursor, "camId");
    final int _cursorIndexOf_primary_id = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
    final int _cursorIndexOf_group = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
    final int _cursorIndexOf_item = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
    final int _cursorIndexOf_icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final String _tmp_camId;
    if (_cursor.isNull(_cursorIndexOf_camId)) {
      _tmp_camId = null;
    } else {
      _tmp_camId = _cursor.getString(_cursorIndexOf_camId);
    }
    final int _tmp_primary_id = _cursor.getInt(_cursorIndexOf_primary_id);
    final int _tmp_group = _cursor.getInt(_cursorIndexOf_group);
    final int _tmp_item = _cursor.getInt(_cursorIndexOf_item);
    final String _tmpS__tmp_icon;
    if (_cursor.isNull(_cursorIndexOf_icon)) {
      _tmpS__tmp_icon = null;
    } else {
      _tmpS__tmp_icon = _cursor.getString(_cursorIndexOf_icon);
    }
    // A NULL icon column stays null without calling the converter; only a stored string is turned
    // back into a DeviceView.
    final DeviceView _tmp_icon = _tmpS__tmp_icon == null ? null : __deviceViewConverter.toDeviceView(_tmpS__tmp_icon);
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final YooseeSenserEntity _item;
    _item = new YooseeSenserEntity(_tmp_camId);
    _item.setId(_tmp_primary_id);
    _item.setGroup(_tmp_group);
    _item.setItem(_tmp_item);
    _item.setIcon(_tmp_icon);
    _item.setName(_tmp_name);
    return _item;
  }
}
