/*
 * Carries out each IOTCamerasDao operation against Room's SQLite database. Writes bind entity
 * fields or arguments into prepared statements by position. Reads map each cursor row back through
 * one converter, which rebuilds IOTCamerasModel with its embedded State and CameraParameters.
 * Write statements are created once in the constructor and shared, so each call acquires and
 * releases them. Blocking writes open and close their own transaction, and replaceAllCameras wraps
 * those inner transactions in an outer one. Queries use pooled RoomSQLiteQuery objects: a one-shot
 * read returns its object after use, while the Flow keeps its object until the callable itself is
 * collected.
 */
package com.valsavo.client.modules.iot.cameras.db;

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
import com.valsavo.android.iot.api.intercoms.entity.iotcameras.State;
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of IOTCamerasDao over the IOTCamerasModel table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IOTCamerasDao_Impl extends IOTCamerasDao {
  // Every statement, cursor and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE used by insert. A row whose id and houseId match a
  // stored row replaces that row instead of failing.
  private final EntityInsertionAdapter<IOTCamerasModel> __insertionAdapterOfIOTCamerasModel;

  // Each SharedSQLiteStatement reuses one compiled statement between calls. Every acquire below is
  // paired with a release in a finally block, so a failed write still frees the statement for the
  // next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByHouse;

  private final SharedSQLiteStatement __preparedStmtOfSetFavorite;

  private final SharedSQLiteStatement __preparedStmtOfSetVisibility;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  public IOTCamerasDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIOTCamerasModel = new EntityInsertionAdapter<IOTCamerasModel>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // This column list fixes bind positions 1 to 19. Adding a column means adding a name, a
          // placeholder and a bind at the matching index in bind.
          return "INSERT OR REPLACE INTO `IOTCamerasModel` (`id`,`houseId`,`natural_id`,`updated_at`,`created_at`,`sh_room_id`,`type`,`status`,`live_snapshot_url`,`rtsp_url`,`isHidden`,`isFavorite`,`name`,`room`,`icon`,`roomOrder`,`favoriteOrder`,`kind`,`pipe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IOTCamerasModel entity) {
          // A null value is bound as SQL NULL rather than skipped, so each of the 19 positions
          // gets a value on every row.
          if (entity.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, entity.getId());
          }
          if (entity.getHouseId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseId());
          }
          if (entity.getNatural_id() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, entity.getNatural_id());
          }
          if (entity.getUpdated_at() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getUpdated_at());
          }
          if (entity.getCreated_at() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, entity.getCreated_at());
          }
          if (entity.getSh_room_id() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getSh_room_id());
          }
          if (entity.getType() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, entity.getType());
          }
          // State is optional. When the camera has none, status, live_snapshot_url and rtsp_url
          // are all bound as NULL. Each expression reads getState() again instead of keeping it in
          // a local.
          if ((entity.getState() == null ? null : entity.getState().getStatus()) == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, (entity.getState() == null ? null : entity.getState().getStatus()));
          }
          if ((entity.getState() == null ? null : entity.getState().getLive_snapshot_url()) == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, (entity.getState() == null ? null : entity.getState().getLive_snapshot_url()));
          }
          if ((entity.getState() == null ? null : entity.getState().getRtsp_url()) == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, (entity.getState() == null ? null : entity.getState().getRtsp_url()));
          }
          // Booleans are stored as integers: true binds 1 and false binds 0. parameters is read
          // without a null check because the model declares it non-nullable.
          final int _tmp_11 = entity.getParameters().isHidden() ? 1 : 0;
          stmt.bindLong(11, _tmp_11);
          final int _tmp_12 = entity.getParameters().isFavorite() ? 1 : 0;
          stmt.bindLong(12, _tmp_12);
          if (entity.getParameters().getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, entity.getParameters().getName());
          }
          if (entity.getParameters().getRoom() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, entity.getParameters().getRoom());
          }
          if (entity.getParameters().getIcon() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, entity.getParameters().getIcon());
          }
          // roomOrder and favoriteOrder are plain ints, so they are bound directly and are never
          // NULL.
          stmt.bindLong(16, entity.getParameters().getRoomOrder());
          stmt.bindLong(17, entity.getParameters().getFavoriteOrder());
          if (entity.getParameters().getKind() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, entity.getParameters().getKind());
          }
          // pipe is a nullable Int. A value such as 3 binds as the integer 3 after widening to
          // long, and null binds NULL.
          if (entity.getParameters().getPipe() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, entity.getParameters().getPipe());
          }
        }
      };
    // The statement text mirrors the @Query on deleteByHouse. The three update statements below
    // follow the same pattern.
    this.__preparedStmtOfDeleteByHouse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM IOTCamerasModel WHERE houseId = ?";
        return _query;
      }
    };
    // Placeholder order is the new isFavorite value, then houseId, then cameraId. setFavorite
    // binds its arguments in exactly that order.
    this.__preparedStmtOfSetFavorite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IOTCamerasModel SET isFavorite = ? WHERE houseId = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetVisibility = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IOTCamerasModel SET isHidden = ? WHERE houseId = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IOTCamerasModel SET name = ? WHERE houseId = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<IOTCamerasModel> cameras) {
    // This Room check rejects blocking access from a coroutine that inherited a suspending
    // transaction's context while running on a different thread.
    __db.assertNotSuspendingTransaction();
    // The whole batch runs in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful, and every row from this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIOTCamerasModel.insert(cameras);
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByHouse(final String houseId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding. It goes back to the shared slot in finally, after
    // the transaction ends, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHouse.acquire();
    int _argIndex = 1;
    if (houseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, houseId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // Removes every row of the house. A house with no rows deletes nothing and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByHouse.release(_stmt);
    }
  }

  @Override
  public void replaceAllCameras(final Pair<String, ? extends List<IOTCamerasModel>>... camerasByHouse) {
    // This outer transaction surrounds the Kotlin loop. deleteByHouse and insert each begin a
    // nested transaction inside it, so a failure in any pair rolls back the work of every pair.
    __db.beginTransaction();
    try {
      // Runs the open implementation declared in IOTCamerasDao, which loops over the pairs.
      IOTCamerasDao_Impl.super.replaceAllCameras(camerasByHouse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object setFavorite(final String houseId, final String cameraId, final boolean value, final Continuation<? super Unit> $completion) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction executor rather
    // than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavorite.acquire();
        int _argIndex = 1;
        // Example: setFavorite("h", "c", true) binds 1, "h" and "c" into positions 1, 2 and 3.
        final int _tmp_value = value ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_value);
        _argIndex++;
        if (houseId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, houseId);
        }
        _argIndex++;
        if (cameraId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cameraId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so updating a camera that is not stored completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setVisibility(final String houseId, final String cameraId, final boolean value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetVisibility.acquire();
        int _argIndex = 1;
        // value goes straight into isHidden. For example, setVisibility("h", "c", true) stores 1
        // in isHidden.
        final int _tmp_value = value ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_value);
        _argIndex++;
        if (houseId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, houseId);
        }
        _argIndex++;
        if (cameraId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cameraId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetVisibility.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateName(final String houseId, final String cameraId, final String name, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        // name is bound first because it is the first placeholder in the UPDATE. houseId and
        // cameraId then fill the WHERE clause.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex++;
        if (houseId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, houseId);
        }
        _argIndex++;
        if (cameraId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cameraId);
        }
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
  public Object getCamera(final String houseId, final String cameraId, final Continuation<? super IOTCamerasModel> $completion) {
    // LIMIT 1 combined with the id and houseId key means at most one row comes back.
    final String _sql = "SELECT * FROM IOTCamerasModel WHERE houseId = ? AND id = ? LIMIT 1";
    // Takes a pooled query object sized for 2 arguments. The callable's finally releases it after
    // its single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    _argIndex++;
    if (cameraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cameraId);
    }
    _argIndex++;
    // This signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false marks this as a read, so it does not go through the transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IOTCamerasModel>() {
      @Override
      public IOTCamerasModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IOTCamerasModel _result;
          // When no row exists the method returns null, so callers see a missing camera as null
          // rather than as an exception.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_IOTCamerasModel(_cursor);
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

  // Blocking variant that reads once on the calling thread. Room's main-thread check applies to it
  // unless the database allows main-thread queries.
  @Override
  public List<IOTCamerasModel> getCamerasByHouse(final String houseId) {
    final String _sql = "SELECT * FROM IOTCamerasModel WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count. An unknown house gives an empty list, never null.
      final List<IOTCamerasModel> _result = new ArrayList<IOTCamerasModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IOTCamerasModel _item_1 = __entityCursorConverter_IOTCamerasModel(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<IOTCamerasModel>> observeCamerasByHouse(final String houseId) {
    final String _sql = "SELECT * FROM IOTCamerasModel WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    _argIndex++;
    // The flow watches the whole IOTCamerasModel table. A write to any house's cameras reruns this
    // query and emits a fresh list, even when this house is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"IOTCamerasModel"}, new Callable<List<IOTCamerasModel>>() {
      @Override
      public List<IOTCamerasModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<IOTCamerasModel> _result = new ArrayList<IOTCamerasModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IOTCamerasModel _item_1 = __entityCursorConverter_IOTCamerasModel(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query object must survive for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private IOTCamerasModel __entityCursorConverter_IOTCamerasModel(final Cursor _cursor) {
    // Column indexes are looked up by name on each call, so the order of columns in the cursor
    // does not matter. A missing column makes the lookup throw.
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_natural_id = CursorUtil.getColumnIndexOrThrow(_cursor, "natural_id");
    final int _cursorIndexOf_updated_at = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _cursorIndexOf_created_at = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOf_sh_room_id = CursorUtil.getColumnIndexOrThrow(_cursor, "sh_room_id");
    final int _cursorIndexOf_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOf_status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOf_live_snapshot_url = CursorUtil.getColumnIndexOrThrow(_cursor, "live_snapshot_url");
    final int _cursorIndexOf_rtsp_url = CursorUtil.getColumnIndexOrThrow(_cursor, "rtsp_url");
    final int _cursorIndexOf_isHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
    final int _cursorIndexOf_isFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf_room = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
    final int _cursorIndexOf_icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOf_roomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "roomOrder");
    final int _cursorIndexOf_favoriteOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteOrder");
    final int _cursorIndexOf_kind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
    final int _cursorIndexOf_pipe = CursorUtil.getColumnIndexOrThrow(_cursor, "pipe");
    final String _tmp_id;
    if (_cursor.isNull(_cursorIndexOf_id)) {
      _tmp_id = null;
    } else {
      _tmp_id = _cursor.getString(_cursorIndexOf_id);
    }
    final String _tmp_houseId;
    if (_cursor.isNull(_cursorIndexOf_houseId)) {
      _tmp_houseId = null;
    } else {
      _tmp_houseId = _cursor.getString(_cursorIndexOf_houseId);
    }
    final Long _tmp_natural_id;
    // natural_id is the only nullable numeric column read here. A stored NULL stays null instead
    // of becoming 0.
    if (_cursor.isNull(_cursorIndexOf_natural_id)) {
      _tmp_natural_id = null;
    } else {
      _tmp_natural_id = _cursor.getLong(_cursorIndexOf_natural_id);
    }
    final String _tmp_updated_at;
    if (_cursor.isNull(_cursorIndexOf_updated_at)) {
      _tmp_updated_at = null;
    } else {
      _tmp_updated_at = _cursor.getString(_cursorIndexOf_updated_at);
    }
    final String _tmp_created_at;
    if (_cursor.isNull(_cursorIndexOf_created_at)) {
      _tmp_created_at = null;
    } else {
      _tmp_created_at = _cursor.getString(_cursorIndexOf_created_at);
    }
    final String _tmp_sh_room_id;
    if (_cursor.isNull(_cursorIndexOf_sh_room_id)) {
      _tmp_sh_room_id = null;
    } else {
      _tmp_sh_room_id = _cursor.getString(_cursorIndexOf_sh_room_id);
    }
    final String _tmp_type;
    if (_cursor.isNull(_cursorIndexOf_type)) {
      _tmp_type = null;
    } else {
      _tmp_type = _cursor.getString(_cursorIndexOf_type);
    }
    final String _tmp_status;
    if (_cursor.isNull(_cursorIndexOf_status)) {
      _tmp_status = null;
    } else {
      _tmp_status = _cursor.getString(_cursorIndexOf_status);
    }
    final String _tmp_live_snapshot_url;
    if (_cursor.isNull(_cursorIndexOf_live_snapshot_url)) {
      _tmp_live_snapshot_url = null;
    } else {
      _tmp_live_snapshot_url = _cursor.getString(_cursorIndexOf_live_snapshot_url);
    }
    final String _tmp_rtsp_url;
    if (_cursor.isNull(_cursorIndexOf_rtsp_url)) {
      _tmp_rtsp_url = null;
    } else {
      _tmp_rtsp_url = _cursor.getString(_cursorIndexOf_rtsp_url);
    }
    // Any non-zero value reads as true. These two columns are read without a NULL check, so a NULL
    // would come back from getInt as 0 and therefore as false.
    final boolean _tmp_isHidden = _cursor.getInt(_cursorIndexOf_isHidden) != 0;
    final boolean _tmp_isFavorite = _cursor.getInt(_cursorIndexOf_isFavorite) != 0;
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final String _tmp_room;
    if (_cursor.isNull(_cursorIndexOf_room)) {
      _tmp_room = null;
    } else {
      _tmp_room = _cursor.getString(_cursorIndexOf_room);
    }
    final String _tmp_icon;
    if (_cursor.isNull(_cursorIndexOf_icon)) {
      _tmp_icon = null;
    } else {
      _tmp_icon = _cursor.getString(_cursorIndexOf_icon);
    }
    final int _tmp_roomOrder = _cursor.getInt(_cursorIndexOf_roomOrder);
    final int _tmp_favoriteOrder = _cursor.getInt(_cursorIndexOf_favoriteOrder);
    final String _tmp_kind;
    if (_cursor.isNull(_cursorIndexOf_kind)) {
      _tmp_kind = null;
    } else {
      _tmp_kind = _cursor.getString(_cursorIndexOf_kind);
    }
    final Integer _tmp_pipe;
    if (_cursor.isNull(_cursorIndexOf_pipe)) {
      _tmp_pipe = null;
    } else {
      _tmp_pipe = _cursor.getInt(_cursorIndexOf_pipe);
    }
    final IOTCamerasModel _item;
    final State _tmpState;
    // State is rebuilt only when at least one of its three columns is non-null. Example: a camera
    // saved with a State whose status, live_snapshot_url and rtsp_url are all null reads back with
    // state null, not with an empty State.
    if (_tmp_status != null || _tmp_live_snapshot_url != null || _tmp_rtsp_url != null) {
      _tmpState = new State(_tmp_status, _tmp_live_snapshot_url, _tmp_rtsp_url);
    } else {
      _tmpState = null;
    }
    // CameraParameters is always rebuilt, with arguments in its constructor order. Reordering its
    // fields requires changing this call to match.
    final IOTCamerasModel.CameraParameters _tmpParameters = new IOTCamerasModel.CameraParameters(_tmp_isHidden, _tmp_isFavorite, _tmp_name, _tmp_room, _tmp_icon, _tmp_roomOrder, _tmp_favoriteOrder, _tmp_kind, _tmp_pipe);
    // The argument order follows IOTCamerasModel's primary constructor.
    _item = new IOTCamerasModel(_tmp_id, _tmp_houseId, _tmp_natural_id, _tmp_updated_at, _tmp_created_at, _tmp_sh_room_id, _tmp_type, _tmpState, _tmpParameters);
    return _item;
  }
}
