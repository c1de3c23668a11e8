/*
 * Stores Groupment objects in the Groupments table of a Room database and reads them back, through
 * suspending calls, one blocking batch insert and Flows that keep emitting. The constructor builds
 * three reusable write adapters (insert-or-replace, delete by id, update by id) and one shared
 * delete-by-id statement. Every write runs inside its own transaction, so a batch is committed or
 * rolled back as a whole. Reads bind their arguments to a pooled query, walk the cursor and
 * rebuild each Groupment column by column, turning 0/1 integers back into Booleans and the
 * customData text back into a map. Flow reads keep one bound statement for as long as the Flow
 * lives and rerun it after each change to the table; one-shot reads release their statement as
 * soon as the cursor is closed.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsavo.client.database.converters.MutableMapConverter;
import com.valsavo.client.database.entities.Groupment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the Groupments table. A row is keyed by id; customData is stored as one text column
 * through MutableMapConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupmentDao_Impl extends GroupmentDao {
  // Every adapter, shared statement and query in this class runs against this database.
  // Transactions are begun and ended on it directly, and the change tracking that drives the Flows
  // belongs to it too.
  private final RoomDatabase __db;

  // Shared by both suspending insert overloads and by insertTransaction, so a change to the insert
  // SQL or its binding reaches all three at once.
  private final EntityInsertionAdapter<Groupment> __insertionAdapterOfGroupment;

  // Matches rows on the id column only. Every other field of the Groupment passed to delete is
  // ignored when the row is chosen.
  private final EntityDeletionOrUpdateAdapter<Groupment> __deletionAdapterOfGroupment;

  // Rewrites all twelve columns of the row whose id equals the entity's id. A Groupment with no
  // stored row is skipped without an error and counts as 0 in update's total.
  private final EntityDeletionOrUpdateAdapter<Groupment> __updateAdapterOfGroupment;

  // One compiled DELETE that deleteById reuses. acquire gives it to one caller at a time, and a
  // caller that arrives while it is taken gets a freshly compiled copy instead.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only creates the adapter objects here. The SQL is compiled later, when an adapter or statement
  // is first acquired, so building the DAO does no database work.
  public GroupmentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupment = new EntityInsertionAdapter<Groupment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a Groupment that collides with a stored row on a unique key removes
        // that row and is then inserted, so insert also serves as an update-or-create. The twelve
        // placeholders are filled by position in bind below.
        return "INSERT OR REPLACE INTO `Groupments` (`id`,`houseId`,`createdAt`,`updatedAt`,`class`,`type`,`image`,`name`,`room`,`hidden`,`favorite`,`customData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Groupment entity) {
        // Positions follow the column list in the SQL: 1 id, 2 houseId, 3 createdAt, 4 updatedAt,
        // 5 class, 6 type, 7 image, 8 name, 9 room, 10 hidden, 11 favorite, 12 customData. id and
        // name are bound without a null check, so the entity must supply non-null values for both.
        statement.bindString(1, entity.getId());
        // A null field is written as SQL NULL, not as an empty string, so on read it comes back as
        // null again. The read code relies on this when it checks isNull first.
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHouseIdV5());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdatedAt());
        }
        if (entity.getDeviceClass() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeviceClass());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImage());
        }
        statement.bindString(8, entity.getName());
        if (entity.getRoom() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRoom());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and a null Boolean
        // stays NULL. All three states survive the round trip.
        final Integer _tmp;
        if (entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        // customData is turned into one text value by MutableMapConverter. A null map is stored as
        // NULL and the converter is not called for it, so the converter only ever sees non-null
        // maps here.
        final String _tmp_2;
        if (entity.getCustomDataLocal() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = MutableMapConverter.INSTANCE.fromMapToString(entity.getCustomDataLocal());
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfGroupment = new EntityDeletionOrUpdateAdapter<Groupment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the entity's id fills the single placeholder, bound in the method below. A
        // Groupment whose id matches nothing deletes no row and adds 0 to the caller's count.
        return "DELETE FROM `Groupments` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Groupment entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfGroupment = new EntityDeletionOrUpdateAdapter<Groupment>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With UPDATE OR ABORT, a constraint violation undoes this statement and raises an error.
        // update lets that error escape before it marks its transaction successful, so the whole
        // batch is rolled back.
        return "UPDATE OR ABORT `Groupments` SET `id` = ?,`houseId` = ?,`createdAt` = ?,`updatedAt` = ?,`class` = ?,`type` = ?,`image` = ?,`name` = ?,`room` = ?,`hidden` = ?,`favorite` = ?,`customData` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Groupment entity) {
        // Positions 1 to 12 repeat the insert binding exactly. A change to the column list or its
        // order has to be made in both adapters, and in every read method, to stay consistent.
        statement.bindString(1, entity.getId());
        if (entity.getHouseIdV5() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHouseIdV5());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUpdatedAt());
        }
        if (entity.getDeviceClass() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeviceClass());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImage());
        }
        statement.bindString(8, entity.getName());
        if (entity.getRoom() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRoom());
        }
        final Integer _tmp;
        if (entity.getHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getFavorite() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getFavorite() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final String _tmp_2;
        if (entity.getCustomDataLocal() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = MutableMapConverter.INSTANCE.fromMapToString(entity.getCustomDataLocal());
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        // Position 13 fills the WHERE clause with the same id that position 1 writes into the row,
        // so this adapter never changes a row's id. Renaming a Groupment's id therefore updates
        // nothing, because no stored row matches the new value.
        statement.bindString(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses ==, which SQLite treats the same as =. Keeping this statement separate from the
        // deletion adapter lets deleteById work from a bare id string, without building a
        // Groupment first.
        final String _query = "DELETE FROM Groupments WHERE id == ?";
        return _query;
      }
    };
  }

  // Returns an empty list because MutableMapConverter is reached through its INSTANCE singleton.
  // The database therefore has no converter object to supply for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the whole array is written, then returns one row id per Groupment in input
  // order. The true argument tells CoroutinesRoom that the block runs as a transaction.
  @Override
  public Object insert(final Groupment[] obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        // The explicit transaction makes the batch all-or-nothing. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch. For example, three Groupments where the third fails leave the table as it was
        // before the call.
        __db.beginTransaction();
        try {
          // The returned array is as long as the input. An empty input returns an empty array and
          // writes no row.
          final long[] _result = __insertionAdapterOfGroupment.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on every path, including exceptions, so no transaction is left open on the
          // database after this call.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction rules and result as the array overload, for callers that hold a List.
  @Override
  public Object insert(final List<? extends Groupment> obj, final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final long[] _result = __insertionAdapterOfGroupment.insertAndReturnIdsArray(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking counterpart of insert: it runs on the calling thread and returns the row ids
  // directly. Room's beginTransaction rejects this on the main thread unless the database allows
  // main-thread queries.
  @Override
  public long[] insertTransaction(final List<? extends Groupment> obj) {
    // Throws when the calling thread carries the coroutine context of a suspending Room
    // transaction without being inside it, so the blocking transaction below cannot be mixed with
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the suspending inserts: the row ids are only returned
      // after the whole list has been written.
      final long[] _result = __insertionAdapterOfGroupment.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows actually changed, summed over all entities. A result smaller than the
  // input size means some Groupments had no stored row with their id.
  @Override
  public Object update(final Groupment[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple binds and runs the UPDATE once per entity and adds up the affected-row
          // counts. For example, three entities of which one has no stored row give 2. _total
          // starts at 0, so an empty array returns 0.
          _total += __updateAdapterOfGroupment.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List overload of update, with the same counting and rollback behaviour as the array form.
  @Override
  public Object update(final List<? extends Groupment> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfGroupment.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns how many rows were removed. The same Groupment passed twice counts once, because the
  // second DELETE finds no row left.
  @Override
  public Object delete(final Groupment[] obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The per-entity counts are summed inside one transaction, so a failure partway through
          // leaves every row of the batch in place.
          _total += __deletionAdapterOfGroupment.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // List overload of delete, with the same count and transaction rules as the array form.
  @Override
  public Object delete(final List<? extends Groupment> obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __deletionAdapterOfGroupment.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits this house's Groupments at once, and again after every change to the Groupments table,
  // even if the change touched a different house. Rows whose houseId is NULL never match, because
  // = against NULL is never true in SQL.
  @Override
  public Flow<List<Groupment>> allGroupments(final String houseIdV5) {
    final String _sql = "SELECT * FROM Groupments WHERE houseId = ?";
    // Taken from Room's query pool with one argument slot. The value bound below stays in place
    // for every rerun, so the Flow keeps filtering by the same house for its whole lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseIdV5 is bound with bindString and no null check, so callers pass a non-null id.
    _statement.bindString(_argIndex, houseIdV5);
    // The table-name array decides which changes make the query run again. The false argument
    // means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Groupments"}, new Callable<List<Groupment>>() {
      @Override
      @NonNull
      public List<Groupment> call() throws Exception {
        // The cursor is neither copied nor given a cancellation signal. It is read to the end and
        // closed within this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run instead of once per row.
          // getColumnIndexOrThrow throws if a column is missing, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          // Sized to the cursor's row count. An empty result gives an empty list, never null.
          final List<Groupment> _result = new ArrayList<Groupment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Groupment _item;
            final String _tmpId;
            // id is read without an isNull check, which matches the non-null binding on insert.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              // Any non-zero integer reads back as true; for example, a stored 2 gives true. NULL
              // gives null rather than false.
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              // The text is turned back into a map only when the column is not NULL. A NULL column
              // gives a null map, mirroring what bind writes for a null map.
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            // Arguments follow the same twelve columns, in the same order, as the insert binding.
            // Changing the Groupment constructor means changing this call in every read method.
            _item = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused for every emission, so it goes back to the pool only when this
        // callable is garbage-collected, not after each run.
        _statement.release();
      }
    });
  }

  // Unfiltered form of the Flow above. It also returns rows with a NULL houseId, which every
  // house-filtered query leaves out.
  @Override
  public Flow<List<Groupment>> allGroupments() {
    final String _sql = "SELECT * FROM Groupments";
    // Zero argument slots, because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Groupments"}, new Callable<List<Groupment>>() {
      @Override
      @NonNull
      public List<Groupment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          // Each run builds a new list from a fresh pass over the cursor, so changes a caller
          // makes to an emitted list do not reach later emissions.
          final List<Groupment> _result = new ArrayList<Groupment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Groupment _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            _item = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
            _result.add(_item);
          }
          // Rows come in whatever order SQLite returns them, because the query has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Deferred release, for the same reason as in the house-filtered Flow: the statement has
        // to outlive each single run.
        _statement.release();
      }
    });
  }

  // Removes the row with this id, if there is one. It returns Unit whether or not a row matched,
  // because the count from executeUpdateDelete is thrown away.
  @Override
  public Object deleteById(final String groupmentId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It has to be released afterwards, or
        // every later caller compiles a new copy.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, groupmentId);
        try {
          // Even a single DELETE is wrapped in a transaction. Room tells its change tracker about
          // the write when the transaction ends, and that is what makes the Groupments Flows run
          // again after the delete.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the statement goes back to its shared slot even if
          // the transaction throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // One-shot read of one house's Groupments. It returns the same rows as houseGroupments, because
  // SQLite treats == as =.
  @Override
  public Object getGroupsForHouse(final String houseIdV5, final Continuation<? super List<Groupment>> $completion) {
    final String _sql = "SELECT * FROM Groupments WHERE houseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, houseIdV5);
    // The signal is passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled while the query is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Groupment>>() {
      @Override
      @NonNull
      public List<Groupment> call() throws Exception {
        // Runs once on Room's query executor. Unlike the Flows, it does not react to later changes
        // to the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          // Sized to the row count, so a house with no Groupments gives an empty list, never null.
          final List<Groupment> _result = new ArrayList<Groupment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Groupment _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            _item = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the cursor is closed, because this statement runs only once.
          // Releasing it earlier would return it to the pool while it is still in use.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the Groupment with this id, or null when none exists, and emits again after any change
  // to the Groupments table. After the row is deleted, the Flow emits null.
  @Override
  public Flow<Groupment> getAsFlow(final String groupmentId) {
    final String _sql = "SELECT * FROM Groupments WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // groupmentId stays bound for the Flow's lifetime, so every emission describes the same id.
    _statement.bindString(_argIndex, groupmentId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Groupments"}, new Callable<Groupment>() {
      @Override
      @Nullable
      public Groupment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final Groupment _result;
          // Only the first row is read. When moveToFirst returns false because no row matches, the
          // result becomes null instead of an error being thrown.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            // Built from the same twelve columns, decoded the same way as in the list reads,
            // including the tri-state Booleans and the customData map.
            _result = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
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
        // Deferred release, as in the list Flows, because the bound statement is shared by every
        // emission.
        _statement.release();
      }
    });
  }

  // One-shot snapshot of every row, whatever its house. Later writes do not show up in the
  // returned list.
  @Override
  public Object getGroups(final Continuation<? super List<Groupment>> $completion) {
    final String _sql = "SELECT * FROM Groupments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal follows the same rule as in getGroupsForHouse: execute cancels it
    // when the caller's coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Groupment>>() {
      @Override
      @NonNull
      public List<Groupment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          // An empty table gives an empty list. The list is sized up front from the cursor's
          // count.
          final List<Groupment> _result = new ArrayList<Groupment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Groupment _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            _item = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement has no bound arguments, but it still has to go back to the pool after
          // this single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and returns the Groupment with this id, or null if there is none. It runs the same
  // query as getGroup, so the two give the same result.
  @Override
  public Object get(final String groupmentId, final Continuation<? super Groupment> $completion) {
    final String _sql = "SELECT * FROM Groupments WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // groupmentId is bound without a null check, so callers supply a non-null id.
    _statement.bindString(_argIndex, groupmentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Groupment>() {
      @Override
      @Nullable
      public Groupment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final Groupment _result;
          // Reads at most one row. A missing id gives null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            // Nullable columns reach the constructor as null when they are stored as NULL. Only id
            // and name are read directly, without an isNull check.
            _result = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so the pooled statement is returned even if reading a column
          // throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same query, binding and null-on-missing result as get.
  @Override
  public Object getGroup(final String groupmentId, final Continuation<? super Groupment> $completion) {
    final String _sql = "SELECT * FROM Groupments WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupmentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Groupment>() {
      @Override
      @Nullable
      public Groupment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          final Groupment _result;
          // moveToFirst returns false when no row matches, which leads to the null branch below
          // instead of an error.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            _result = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
          } else {
            // Null means that no row has this id. Callers have to handle it, because the return
            // type allows null.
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

  // Suspending snapshot of one house's rows. The list is empty, never null, when the house has
  // none, and rows with a NULL houseId are never included.
  @Override
  public Object houseGroupments(final String houseIdV5, final Continuation<? super List<Groupment>> $completion) {
    final String _sql = "SELECT * FROM Groupments WHERE houseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // houseIdV5 is bound with bindString and no null check, as in the other house-filtered reads.
    _statement.bindString(_argIndex, houseIdV5);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Groupment>>() {
      @Override
      @NonNull
      public List<Groupment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHouseIdV5 = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeviceClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfCustomDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
          // Sized from the cursor's count and filled row by row in cursor order.
          final List<Groupment> _result = new ArrayList<Groupment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Groupment _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHouseIdV5;
            if (_cursor.isNull(_cursorIndexOfHouseIdV5)) {
              _tmpHouseIdV5 = null;
            } else {
              _tmpHouseIdV5 = _cursor.getString(_cursorIndexOfHouseIdV5);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeviceClass;
            if (_cursor.isNull(_cursorIndexOfDeviceClass)) {
              _tmpDeviceClass = null;
            } else {
              _tmpDeviceClass = _cursor.getString(_cursorIndexOfDeviceClass);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp != 0;
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_1 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_1 != 0;
            }
            final Map<String, Object> _tmpCustomDataLocal;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCustomDataLocal)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCustomDataLocal);
            }
            if (_tmp_2 == null) {
              _tmpCustomDataLocal = null;
            } else {
              _tmpCustomDataLocal = MutableMapConverter.INSTANCE.fromStringToMap(_tmp_2);
            }
            _item = new Groupment(_tmpId,_tmpHouseIdV5,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeviceClass,_tmpType,_tmpImage,_tmpName,_tmpRoom,_tmpHidden,_tmpFavorite,_tmpCustomDataLocal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after the cursor is closed, matching the other
          // one-shot reads. Only the Flow methods keep their statement alive for longer.
          _statement.release();
        }
      }
    }, $completion);
  }
}
