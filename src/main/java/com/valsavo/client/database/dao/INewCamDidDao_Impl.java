/*
 * Implements the abstract INewCamDidDao on Room for a table that pairs a sticker id string with a
 * natural id string. The constructor builds three adapters that hold the insert, delete and update
 * SQL and bind an entity's getters to the placeholders. The write methods drive these adapters
 * inside a transaction, and the two read methods build a query on each call. Suspending methods
 * pass a Callable to CoroutinesRoom.execute, while insertTransaction blocks the calling thread. A
 * write commits only once setTransactionSuccessful is reached, so an exception from any entity
 * rolls back the whole batch.
 */
package com.valsavo.client.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.entities.INewCamDidEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the INewCamDidEntity table, which maps a camera sticker id to its natural id. A row
 * is keyed by camera_sticker_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class INewCamDidDao_Impl extends INewCamDidDao {
  // Database shared by every adapter and query here; all transactions begin and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<INewCamDidEntity> __insertionAdapterOfINewCamDidEntity;

  private final EntityDeletionOrUpdateAdapter<INewCamDidEntity> __deletionAdapterOfINewCamDidEntity;

  private final EntityDeletionOrUpdateAdapter<INewCamDidEntity> __updateAdapterOfINewCamDidEntity;

  public INewCamDidDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: if an entity's camera_sticker_id is already stored, the old row is
    // removed and the new one written. Inserting the same sticker id twice therefore leaves one
    // row holding the later natural id.
    this.__insertionAdapterOfINewCamDidEntity = new EntityInsertionAdapter<INewCamDidEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `INewCamDidEntity` (`camera_sticker_id`,`natural_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final INewCamDidEntity entity) {
        // Both columns are bound with bindString, so neither getter may return null at this point.
        statement.bindString(1, entity.getStickerId());
        statement.bindString(2, entity.getNaturalId());
      }
    };
    // Deletes match on camera_sticker_id alone; the natural id of the passed entity plays no part.
    this.__deletionAdapterOfINewCamDidEntity = new EntityDeletionOrUpdateAdapter<INewCamDidEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `INewCamDidEntity` WHERE `camera_sticker_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final INewCamDidEntity entity) {
        statement.bindString(1, entity.getStickerId());
      }
    };
    // The sticker id is bound twice, as the new value (1) and as the WHERE key (3), so an update
    // can change natural_id but never moves a row to another key. An entity with no stored row
    // changes nothing, and OR ABORT makes a constraint conflict throw instead of replacing.
    this.__updateAdapterOfINewCamDidEntity = new EntityDeletionOrUpdateAdapter<INewCamDidEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `INewCamDidEntity` SET `camera_sticker_id` = ?,`natural_id` = ? WHERE `camera_sticker_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final INewCamDidEntity entity) {
        statement.bindString(1, entity.getStickerId());
        statement.bindString(2, entity.getNaturalId());
        statement.bindString(3, entity.getStickerId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs in one write transaction through CoroutinesRoom and returns one row id per entity, in
  // array order. An entity that replaced an existing row still gets the id of the row written, and
  // an empty array yields an empty result.
  @Override
  public Object insert(final INewCamDidEntity[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfINewCamDidEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same as the array form, taking a list instead.
  @Override
  public Object insert(final List<? extends INewCamDidEntity> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfINewCamDidEntity.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking form of the list insert. assertNotSuspendingTransaction rejects calls made from
  // inside a suspending transaction, and the rows are committed all together or not at all.
  @Override
  public long[] insertTransaction(final List<? extends INewCamDidEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfINewCamDidEntity.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows actually changed, summed over the entities by handleMultiple. For
  // example, updating three entities of which one has no stored sticker id returns 2.
  @Override
  public Object update(final INewCamDidEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfINewCamDidEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends INewCamDidEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfINewCamDidEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns how many rows were deleted; an entity whose sticker id is absent adds 0 to the count.
  @Override
  public Object delete(final INewCamDidEntity[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfINewCamDidEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends INewCamDidEntity> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfINewCamDidEntity.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes like insert but calls the adapter's insert without ids and returns Unit, so callers get
  // no per-row result. The whole list is still committed or rolled back together.
  @Override
  public Object saveAll(final List<INewCamDidEntity> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfINewCamDidEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every row, in no defined order and outside a transaction. The CancellationSignal lets a
  // cancelled coroutine stop the query, and an empty table returns an empty list.
  @Override
  public Object getAll(final Continuation<? super List<INewCamDidEntity>> $completion) {
    final String _sql = "SELECT * FROM INewCamDidEntity";
    // Pooled query object; it is released in the finally block after the cursor closes, so nothing
    // may use it once the call has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<INewCamDidEntity>>() {
      @Override
      @NonNull
      public List<INewCamDidEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_sticker_id");
          final int _cursorIndexOfNaturalId = CursorUtil.getColumnIndexOrThrow(_cursor, "natural_id");
          final List<INewCamDidEntity> _result = new ArrayList<INewCamDidEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final INewCamDidEntity _item;
            _item = new INewCamDidEntity();
            final String _tmpStickerId;
            _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            _item.setStickerId(_tmpStickerId);
            final String _tmpNaturalId;
            _tmpNaturalId = _cursor.getString(_cursorIndexOfNaturalId);
            _item.setNaturalId(_tmpNaturalId);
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

  // Returns natural_id for the given sticker id, or null both when no row matches and when the
  // stored value is NULL, so callers cannot tell these cases apart. Column 0 is natural_id, the
  // only selected column.
  @Override
  public Object getNaturalId(final String stickerId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT natural_id FROM INewCamDidEntity WHERE camera_sticker_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, stickerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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
}
