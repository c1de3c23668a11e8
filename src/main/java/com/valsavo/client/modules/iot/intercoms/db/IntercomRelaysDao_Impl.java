/*
 * Keeps intercom relays in the IntercomRelayModel table and reads them back as IntercomRelayModel
 * objects. The constructor compiles the insert and the four fixed write statements once, and each
 * write runs in its own transaction. Each read acquires a fresh RoomSQLiteQuery. Every read maps
 * rows through __entityCursorConverter_IntercomRelayModel, which folds the customName, isFavorite
 * and isHidden columns back into one nested UserSettings, as the insert adapter flattens it. The
 * blocking insert and deleteAll must not be called from a suspending transaction. The suspend and
 * Flow methods hand their work to Room's executors.
 */
package com.valsavo.client.modules.iot.intercoms.db;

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
import com.valsavo.android.iot.api.intercoms.entity.UserSettings;
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implementation of IntercomRelaysDao over the IntercomRelayModel table.
 * Suspending methods run through CoroutinesRoom, and Flow results re-query whenever a table they
 * read changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IntercomRelaysDao_Impl implements IntercomRelaysDao {
  // Every statement and query runs against this database. It also supplies the transactions and
  // the table invalidation that make the Flow re-query.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a row that clashes with an existing unique key replaces the old row
  // instead of aborting the batch.
  private final EntityInsertionAdapter<IntercomRelayModel> __insertionAdapterOfIntercomRelayModel;

  // SharedSQLiteStatement compiles its SQL once and hands the same statement out again. Each
  // acquire must be paired with a release, as every write method does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All three update statements match on both id and houseId, so a relay with the same id in
  // another house is left untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayHidden;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRelayFavorite;

  public IntercomRelaysDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIntercomRelayModel = new EntityInsertionAdapter<IntercomRelayModel>(__db) {
        @Override
        @NonNull
        protected String createQuery() {
          // Thirteen placeholders in column order. bind fills them 1 to 13, and the last three
          // come from the nested UserSettings.
          return "INSERT OR REPLACE INTO `IntercomRelayModel` (`id`,`houseId`,`name`,`liveSnapshotUrl`,`isFaceDetection`,`rtspUrl`,`geoUnitId`,`geoUnitShortName`,`sipAccountProxy`,`sipAccountExUser`,`customName`,`isFavorite`,`isHidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
  
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement stmt, final IntercomRelayModel entity) {
          // Positions 1 (id) and 7 (geoUnitId) are bound without a null check because they are
          // read as ints.
          stmt.bindLong(1, entity.getId());
          if (entity.getHouseId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, entity.getHouseId());
          }
          if (entity.getName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, entity.getName());
          }
          if (entity.getLiveSnapshotUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, entity.getLiveSnapshotUrl());
          }
          // Booleans are stored as integers, true as 1 and false as 0. The read side turns any
          // non-zero value into true.
          final int _tmp_5 = entity.isFaceDetection() ? 1 : 0;
          stmt.bindLong(5, _tmp_5);
          if (entity.getRtspUrl() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, entity.getRtspUrl());
          }
          stmt.bindLong(7, entity.getGeoUnitId());
          if (entity.getGeoUnitShortName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, entity.getGeoUnitShortName());
          }
          if (entity.getSipAccountProxy() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, entity.getSipAccountProxy());
          }
          if (entity.getSipAccountExUser() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, entity.getSipAccountExUser());
          }
          // A missing UserSettings and a null field inside it both bind NULL. A relay without
          // settings therefore stores NULL in columns 11 to 13.
          if ((entity.getUserSettings() == null ? null : entity.getUserSettings().getCustomName()) == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, (entity.getUserSettings() == null ? null : entity.getUserSettings().getCustomName()));
          }
          if ((entity.getUserSettings() == null ? null : entity.getUserSettings().isFavorite()) == null) {
            stmt.bindNull(12);
          } else {
            // The null case was handled above, so only true or false reach this unboxing, giving 1
            // or 0.
            stmt.bindLong(12, (entity.getUserSettings() == null ? null : entity.getUserSettings().isFavorite()) ? 1 : 0);
          }
          if ((entity.getUserSettings() == null ? null : entity.getUserSettings().isHidden()) == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, (entity.getUserSettings() == null ? null : entity.getUserSettings().isHidden()) ? 1 : 0);
          }
        }
      };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM IntercomRelayModel";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // In SQLite, "==" and "=" mean the same, so this matches id equality like the houseId
        // part.
        final String _query = "UPDATE IntercomRelayModel SET name = ? WHERE id == ? AND houseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayHidden = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IntercomRelayModel SET isHidden = ? WHERE id == ? AND houseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRelayFavorite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IntercomRelayModel SET isFavorite = ? WHERE id == ? AND houseId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<IntercomRelayModel> relays) {
    // Room throws here instead of running this blocking write inside a suspending transaction on
    // the same thread.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back. An empty list commits a
    // transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntercomRelayModel.insert(relays);
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getRelaysByHouseId(final String houseId, final Continuation<? super List<IntercomRelayModel>> $completion) {
    final String _sql = "SELECT * FROM IntercomRelayModel WHERE houseId = ?";
    // acquire(sql, 1) takes a pooled query sized for one argument, and the finally block in call
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null houseId binds NULL. In SQL, "houseId = NULL" matches no row, so null gives an empty
    // list rather than the relays that have no house.
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    _argIndex++;
    // The signal lets a cancelled coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction, on Room's query executor. The Callable runs
    // there and its result resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IntercomRelayModel>>() {
      @Override
      public List<IntercomRelayModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list capacity is sized to the row count. No rows gives an empty list, never null.
          final List<IntercomRelayModel> _result = new ArrayList<IntercomRelayModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IntercomRelayModel _item_1 = __entityCursorConverter_IntercomRelayModel(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after its single run, so each call of this method acquires its
          // own.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<IntercomRelayModel>> observeRelaysByHouseId(final String houseId) {
    final String _sql = "SELECT * FROM IntercomRelayModel WHERE houseId = ?";
    // One statement serves the whole life of the returned Flow. It is bound once here, so every
    // re-query uses the same houseId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    _argIndex++;
    // The table list tells Room which changes re-run the Callable. Any write to
    // IntercomRelayModel, in any house, starts a new query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"IntercomRelayModel"}, new Callable<List<IntercomRelayModel>>() {
      @Override
      public List<IntercomRelayModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<IntercomRelayModel> _result = new ArrayList<IntercomRelayModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IntercomRelayModel _item_1 = __entityCursorConverter_IntercomRelayModel(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the same statement is used for every
          // re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when the Callable object is finalized, since
        // the Flow may run it any number of times before that.
        _statement.release();
      }
    });
  }

  @Override
  public Object getRelayByIdAndHouseId(final int id, final String houseId, final Continuation<? super IntercomRelayModel> $completion) {
    // LIMIT 1 stops the scan at the first row that matches both values.
    final String _sql = "SELECT * FROM IntercomRelayModel WHERE id = ? AND houseId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    if (houseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, houseId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IntercomRelayModel>() {
      @Override
      public IntercomRelayModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IntercomRelayModel _result;
          // No matching row gives null, so callers must handle a missing relay.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_IntercomRelayModel(_cursor);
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
  public Object getRelayById(final int id, final Continuation<? super IntercomRelayModel> $completion) {
    // This matches by id alone. When the same id exists in several houses, there is no ORDER BY to
    // choose which row comes back.
    final String _sql = "SELECT * FROM IntercomRelayModel WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IntercomRelayModel>() {
      @Override
      public IntercomRelayModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final IntercomRelayModel _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_IntercomRelayModel(_cursor);
          } else {
            // An unknown id gives null rather than throwing.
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and is released only after the
    // transaction ends, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Every row of every house is removed. Flow observers of the table re-query and emit empty
      // lists.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object updateRelayName(final String name, final String id, final String houseId, final Continuation<? super Unit> $completion) {
    // true runs the Callable on Room's transaction executor, where the beginTransaction below
    // opens.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired on the worker thread and released in the finally block
        // below, even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayName.acquire();
        // Arguments are bound in SQL order: name, then id, then houseId.
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        if (houseId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, houseId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // Zero matched rows is not an error: the call still returns Unit and nothing changes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateRelayHidden(final String id, final String houseId, final boolean isHidden, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayHidden.acquire();
        int _argIndex = 1;
        // The SQL puts the flag first, though it is the last parameter of this method.
        // updateRelayHidden("7", "h1", true) binds 1, "7", "h1".
        final int _tmp_isHidden = isHidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_isHidden);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        if (houseId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, houseId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // Only rows that match both the id and the houseId are changed, so isHidden stays as it
          // was on a relay with the same id in another house.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayHidden.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateRelayFavorite(final String id, final String houseId, final boolean isFavorite, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRelayFavorite.acquire();
        int _argIndex = 1;
        // As in updateRelayHidden, the flag binds first as 1 or 0, matching how insert stores
        // isFavorite.
        final int _tmp_isFavorite = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_isFavorite);
        _argIndex++;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        if (houseId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, houseId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // A relay that has no row yet is not created by this update; it stays missing until
          // insert writes it.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRelayFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object hasFaceDetectionRelays(final Continuation<? super Boolean> $completion) {
    // EXISTS yields one row holding 0 or 1. LIMIT 1 inside lets the search stop at the first
    // face-detection relay.
    final String _sql = "SELECT EXISTS(SELECT * FROM IntercomRelayModel WHERE isFaceDetection = 1 LIMIT 1)";
    // The query has no placeholders, so the statement is acquired for zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            // Any non-zero value in column 0 means at least one matching relay exists.
            final boolean _tmp = _cursor.getInt(0) != 0;
            _result = _tmp;
          } else {
            // EXISTS always returns one row, so this branch is only a fallback.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, since every column is read and written as an integer or text.
    return Collections.emptyList();
  }

  // Column indexes are looked up by name on every row, so the mapping does not depend on SELECT *
  // column order. A missing column makes getColumnIndexOrThrow throw.
  private IntercomRelayModel __entityCursorConverter_IntercomRelayModel(final Cursor _cursor) {
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOf_houseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
    final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOf_liveSnapshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "liveSnapshotUrl");
    final int _cursorIndexOf_isFaceDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaceDetection");
    final int _cursorIndexOf_rtspUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtspUrl");
    final int _cursorIndexOf_geoUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoUnitId");
    final int _cursorIndexOf_geoUnitShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "geoUnitShortName");
    final int _cursorIndexOf_sipAccountProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "sipAccountProxy");
    final int _cursorIndexOf_sipAccountExUser = CursorUtil.getColumnIndexOrThrow(_cursor, "sipAccountExUser");
    final int _cursorIndexOf_customName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
    final int _cursorIndexOf_isFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
    final int _cursorIndexOf_isHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
    // id, isFaceDetection and geoUnitId are read as plain ints without a null check.
    final int _tmp_id = _cursor.getInt(_cursorIndexOf_id);
    final String _tmp_houseId;
    if (_cursor.isNull(_cursorIndexOf_houseId)) {
      _tmp_houseId = null;
    } else {
      _tmp_houseId = _cursor.getString(_cursorIndexOf_houseId);
    }
    final String _tmp_name;
    if (_cursor.isNull(_cursorIndexOf_name)) {
      _tmp_name = null;
    } else {
      _tmp_name = _cursor.getString(_cursorIndexOf_name);
    }
    final String _tmp_liveSnapshotUrl;
    if (_cursor.isNull(_cursorIndexOf_liveSnapshotUrl)) {
      _tmp_liveSnapshotUrl = null;
    } else {
      _tmp_liveSnapshotUrl = _cursor.getString(_cursorIndexOf_liveSnapshotUrl);
    }
    // Any non-zero integer reads as true, so a stored 1 and a stored 2 both give true.
    final boolean _tmp_isFaceDetection = _cursor.getInt(_cursorIndexOf_isFaceDetection) != 0;
    final String _tmp_rtspUrl;
    if (_cursor.isNull(_cursorIndexOf_rtspUrl)) {
      _tmp_rtspUrl = null;
    } else {
      _tmp_rtspUrl = _cursor.getString(_cursorIndexOf_rtspUrl);
    }
    final int _tmp_geoUnitId = _cursor.getInt(_cursorIndexOf_geoUnitId);
    final String _tmp_geoUnitShortName;
    if (_cursor.isNull(_cursorIndexOf_geoUnitShortName)) {
      _tmp_geoUnitShortName = null;
    } else {
      _tmp_geoUnitShortName = _cursor.getString(_cursorIndexOf_geoUnitShortName);
    }
    final String _tmp_sipAccountProxy;
    if (_cursor.isNull(_cursorIndexOf_sipAccountProxy)) {
      _tmp_sipAccountProxy = null;
    } else {
      _tmp_sipAccountProxy = _cursor.getString(_cursorIndexOf_sipAccountProxy);
    }
    final String _tmp_sipAccountExUser;
    if (_cursor.isNull(_cursorIndexOf_sipAccountExUser)) {
      _tmp_sipAccountExUser = null;
    } else {
      _tmp_sipAccountExUser = _cursor.getString(_cursorIndexOf_sipAccountExUser);
    }
    final String _tmp_customName;
    if (_cursor.isNull(_cursorIndexOf_customName)) {
      _tmp_customName = null;
    } else {
      _tmp_customName = _cursor.getString(_cursorIndexOf_customName);
    }
    // isFavorite and isHidden stay Boolean objects, so NULL can be told apart from false.
    final Boolean _tmp_isFavorite;
    if (_cursor.isNull(_cursorIndexOf_isFavorite)) {
      _tmp_isFavorite = null;
    } else {
      _tmp_isFavorite = _cursor.getInt(_cursorIndexOf_isFavorite) != 0;
    }
    final Boolean _tmp_isHidden;
    if (_cursor.isNull(_cursorIndexOf_isHidden)) {
      _tmp_isHidden = null;
    } else {
      _tmp_isHidden = _cursor.getInt(_cursorIndexOf_isHidden) != 0;
    }
    final IntercomRelayModel _item;
    final UserSettings _tmpUserSettings;
    // UserSettings is built when at least one of its three columns is set. All three NULL gives a
    // null UserSettings, the same shape insert stores for a relay without settings. For example,
    // customName "Gate", isFavorite NULL and isHidden 0 give UserSettings("Gate", null, false).
    if (_tmp_customName != null || _tmp_isFavorite != null || _tmp_isHidden != null) {
      _tmpUserSettings = new UserSettings(_tmp_customName, _tmp_isFavorite, _tmp_isHidden);
    } else {
      _tmpUserSettings = null;
    }
    // Arguments follow IntercomRelayModel's constructor order, with the three settings columns
    // passed last as one UserSettings.
    _item = new IntercomRelayModel(_tmp_id, _tmp_houseId, _tmp_name, _tmp_liveSnapshotUrl, _tmp_isFaceDetection, _tmp_rtspUrl, _tmp_geoUnitId, _tmp_geoUnitShortName, _tmp_sipAccountProxy, _tmp_sipAccountExUser, _tmpUserSettings);
    return _item;
  }
}
