/*
 * Caches face records in the face_cache table through Room. Faces are upserted in batches,
 * counted, fetched one by id, read all together as a live Flow or as a blocking list, and deleted
 * by id or all at once. Suspending writes go through CoroutinesRoom.execute with its transaction
 * flag set, and each opens its own transaction, so a thrown exception commits nothing. One-shot
 * reads run outside a transaction with a cancellation signal. Rows map to FaceLocal through its
 * four-argument constructor: title may be NULL, and the boolean syncStatus is stored as an
 * integer. All members share the RoomDatabase passed to the constructor.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.entities.FaceLocal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the face_cache table. A row is keyed by the face id; putAll replaces rows with the
 * same id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaceDao_Impl implements FaceDao {
  private final RoomDatabase __db;

  // Upsert adapter. INSERT OR REPLACE replaces a row whose id clashes instead of making the insert
  // fail.
  private final EntityInsertionAdapter<FaceLocal> __insertionAdapterOfFaceLocal;

  // Shared statements are compiled once and reused. Each caller acquires one, binds it, runs it
  // and must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs deleteById. Its SQL is the same as __preparedStmtOfDelete, which backs delete, so the
  // two methods remove the same row for a given id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaceLocal = new EntityInsertionAdapter<FaceLocal>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `face_cache` (`id`,`photoUrl`,`title`,`syncStatus`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FaceLocal entity) {
        // Parameters follow the column order in the query; id is bound as a long.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPhotoUrl());
        // title is the only column given a null branch. When the title is absent, bindNull stores
        // SQL NULL.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        // syncStatus is stored as 1 for true and 0 for false. Reads map any nonzero value back to
        // true, so a stored 1 reads as true and 0 as false.
        final int _tmp = entity.getSyncStatus() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM face_cache";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM face_cache WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM face_cache WHERE id = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are registered; the boolean column is converted inline in each bind and read.
    return Collections.emptyList();
  }

  @Override
  public Object putAll(final FaceLocal[] faces, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFaceLocal.insert(faces);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object facesCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM face_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 holds the count. If no row comes back, the result falls back to 0 rather than
          // null.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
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

  @Override
  public Object getById(final int id, final Continuation<? super FaceLocal> $completion) {
    final String _sql = "SELECT * FROM face_cache WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FaceLocal>() {
      @Override
      @Nullable
      public FaceLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final FaceLocal _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            final String _tmpTitle;
            // A NULL title is checked with isNull before getString, so it comes back as a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpSyncStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp != 0;
            _result = new FaceLocal(_tmpId,_tmpPhotoUrl,_tmpTitle,_tmpSyncStatus);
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
  public Flow<List<FaceLocal>> getAll() {
    final String _sql = "SELECT * FROM face_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"face_cache"}, new Callable<List<FaceLocal>>() {
      @Override
      @NonNull
      public List<FaceLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final List<FaceLocal> _result = new ArrayList<FaceLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FaceLocal _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpSyncStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp != 0;
            _item = new FaceLocal(_tmpId,_tmpPhotoUrl,_tmpTitle,_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The pooled statement stays held, because the
          // Flow may execute it any number of times.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized by the garbage
        // collector, not when a collection ends.
        _statement.release();
      }
    });
  }

  @Override
  public List<FaceLocal> getAllSingle() {
    final String _sql = "SELECT * FROM face_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check, made before querying, that guards against calling this blocking method from
    // inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<FaceLocal> _result = new ArrayList<FaceLocal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FaceLocal _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpSyncStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp != 0;
        _item = new FaceLocal(_tmpId,_tmpPhotoUrl,_tmpTitle,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The inner finally ends the transaction. The outer finally hands the shared statement
        // back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound before the try, so both the execution and the release in the finally see
        // the bound value.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }
}
